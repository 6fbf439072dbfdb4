/*
 * Binds AttentionBean items into item_my_fans rows with avatar, nickname, signature and a follow
 * button whose text, colour and selected state all come from is_attention. Taps on the avatar and
 * the follow button are registered as child clicks, so following and opening a profile are handled
 * outside the adapter.
 */
package com.rj.xbyang.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.AttentionBean;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class MyFansAdapter extends BaseRVAdapter<AttentionBean> {

    public MyFansAdapter() {
        super(R.layout.item_my_fans);
    }

    @Override
    public void onBindVH(BaseRVHolder holder, AttentionBean bean, int position) {
        ImageUtil.loadImage((ImageView) holder.getView(R.id.ivHeader), bean.getAvatar());

        holder.setText(R.id.tvName, bean.getNickname()).setText(R.id.tvSign, bean.getSignature()).addOnClickListener(R.id.tvAttention);
        // The selected state, text and colour are all driven by is_attention == 1 and set on both
        // paths, so a recycled row always shows its current bean's state.
        holder.setSelected(R.id.tvAttention, bean.getIs_attention() == 1);
        if (bean.getIs_attention() == 1) {
            // A followed user shows "已关注" (following) in the lighter grey #666666; otherwise the
            // button shows "关注" (follow) in the darker #333333.
            holder.setText(R.id.tvAttention, "已关注");
            holder.setTextColor(R.id.tvAttention, Color.parseColor("#666666"));
        } else {
            holder.setText(R.id.tvAttention, "关注");
            holder.setTextColor(R.id.tvAttention, Color.parseColor("#333333"));
        }

        // The avatar becomes a child-click target, so whatever listens on the adapter can react to
        // taps on a fan's picture.
        holder.addOnClickListener(R.id.ivHeader);
        holder.addOnClickListener(R.id.tvAttention);
    }

}
