/*
 * Binds each reply in a subscription list to an item_subscribe_reply row showing the avatar,
 * nickname, like icon and count, time and text. The like count and avatar are registered as
 * clickable children, so the owning screen handles those taps.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.SubscribeReplyBean;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.TimeUtils;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubscribeReplyAdapter extends BaseRVAdapter<SubscribeReplyBean> {

    Context mContext;

    public SubscribeReplyAdapter(Context context) {
        super(R.layout.item_subscribe_reply);
        this.mContext = context;
    }


    @Override
    public void onBindVH(BaseRVHolder helper, SubscribeReplyBean item, int position) {
        CircleImageView iconCiv = helper.getView(R.id.civHead);
        TextView zanTv = helper.getView(R.id.tvZan);

        ImageUtil.loadImage(iconCiv, item.getAvatar());
        helper.setText(R.id.tvName, item.getNickname());
        // Only an is_like of exactly 1 shows the filled icon; 0 or any other value shows the
        // unfilled one.
        if (item.getIs_like() == 1) {
            zanTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zan, 0, 0, 0);
        } else {
            zanTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.un_zan, 0, 0, 0);
        }
        // Concatenating with an empty string matters, because TextView.setText(int) would treat
        // the count as a resource id.
        zanTv.setText(item.getLikes_num() + "");
        // createtime is in seconds and is scaled to milliseconds before formatting, so 1600000000
        // is passed as "1600000000000".
        helper.setText(R.id.tvTime, TimeUtils.timeStr2Str(item.getCreatetime() * 1000L + "", "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tvContent, item.getContent());

        helper.addOnClickListener(R.id.tvZan);
        helper.addOnClickListener(R.id.civHead);

    }
}
