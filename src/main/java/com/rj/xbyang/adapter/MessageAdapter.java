/*
 * Binds MessageListBean items into item_message rows: the sender's avatar and nickname, a
 * formatted time, a highlighted background for pinned entries and a new-note marker. Every visual
 * state is set on both branches, so recycled rows never keep the previous item's look.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.MessageListBean;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.TimeUtils;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;
import com.softgarden.baselibrary.utils.ContextUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageAdapter extends BaseRVAdapter<MessageListBean> {

    Context mContext;

    public MessageAdapter(Context context) {
        super(R.layout.item_message);
        mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, MessageListBean bean, int position) {
        LinearLayout llLayout = holder.getView(R.id.llLayout);
        CircleImageView ivFace = holder.getView(R.id.ivFace);
        CircleImageView civIsNew = holder.getView(R.id.civIsNew);
        TextView tvIsNew = holder.getView(R.id.tvIsNew);

        // A row with is_top of 1 gets the viewLine colour and every other row gets white; setting
        // white explicitly resets a recycled row that was pinned.
        if (bean.getIs_top() == 1) {
            llLayout.setBackgroundColor(ContextUtil.getColor(R.color.viewLine));
        } else {
            llLayout.setBackgroundColor(ContextUtil.getColor(R.color.white));
        }

        ImageUtil.loadImage(ivFace, bean.getAvatar());
        holder.setText(R.id.tvName, bean.getNickname());
        // Appending "000" to createtime multiplies its value by 1000 as text, e.g. 1500000000
        // becomes "1500000000000", before TimeUtils formats it as year-month-day hour:minute.
        holder.setText(R.id.tvTime, TimeUtils.timeStr2Str(bean.getCreatetime() + "000", "yyyy-MM-dd HH:mm"));

        // is_new of 1 shows the dot and the text "有新的纸条" (there are new notes); otherwise the dot
        // is hidden with INVISIBLE, keeping its space, and the text reads "无新的纸条" (no new notes).
        if (bean.getIs_new() == 1) {
            civIsNew.setVisibility(View.VISIBLE);
            tvIsNew.setText("有新的纸条");
        } else {
            civIsNew.setVisibility(View.INVISIBLE);
            tvIsNew.setText("无新的纸条");
        }
    }
}
