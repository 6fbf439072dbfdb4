/*
 * Draws each chat message in one of two bubbles. Messages from the stored user go in a right-hand
 * bubble and all others go in a left-hand bubble. Each bubble shows the formatted creation time,
 * the sender's avatar and the message image.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.ChatMsgBean;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.utils.TimeUtils;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatAdapter extends BaseRVAdapter<ChatMsgBean> {

    Context mContext;

    public ChatAdapter(Context mContext) {
        super(R.layout.item_chat);
        this.mContext = mContext;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, ChatMsgBean item, int position) {
        holder.setText(R.id.tvTime, TimeUtils.getStandardDate(item.getCreatetime()));

        // The sender id is compared with the stored user's id. The two bubbles are switched
        // together, so a recycled row shows exactly one of them.
        if (item.getSender() == SPManager.getUserInfo().getUser_id()) {
            holder.setVisible(R.id.llRightBubble, true);
            holder.setVisible(R.id.llLeftBubble, false);

            CircleImageView civRightHead = (CircleImageView) holder.getView(R.id.civRightHead);
            ImageUtil.loadImage(civRightHead, item.getAvatar());

            AppCompatImageView ivRightImage = (AppCompatImageView) holder.getView(R.id.ivRightImage);
            ImageUtil.loadImage(ivRightImage, item.getImage());

        } else {
            holder.setVisible(R.id.llRightBubble, false);
            holder.setVisible(R.id.llLeftBubble, true);

            CircleImageView civLeftHead = (CircleImageView) holder.getView(R.id.civLeftHead);
            ImageUtil.loadImage(civLeftHead, item.getAvatar());

            AppCompatImageView ivLeftImage = (AppCompatImageView) holder.getView(R.id.ivLeftImage);

            // A received message with is_encrypt equal to 1 shows a placeholder picture from
            // resources instead of its image. Sent messages always show their own image.
            if (item.getIs_encrypt() == 1) {
                ImageUtil.loadImage(ivLeftImage, R.mipmap.area_pic);
            } else {
                ImageUtil.loadImage(ivLeftImage, item.getImage());
            }
        }
    }
}
