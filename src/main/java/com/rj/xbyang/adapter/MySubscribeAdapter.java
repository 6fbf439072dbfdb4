/*
 * Binds each SubScribeBean into an item_my_subscribe row with the logo as the header image plus
 * name and intro. It registers tvAttention as a child click target, so the host's child click
 * listener receives taps on it.
 */
package com.rj.xbyang.adapter;

import android.widget.ImageView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.SubScribeBean;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

/**
 * 我的订阅
 */

public class MySubscribeAdapter extends BaseRVAdapter<SubScribeBean> {

    public MySubscribeAdapter() {
        super(R.layout.item_my_subscribe);
    }

    @Override
    public void onBindVH(BaseRVHolder holder, SubScribeBean bean, int position) {
        ImageUtil.loadImage((ImageView) holder.getView(R.id.ivHeader), bean.getLogo());
        holder.setText(R.id.tvName, bean.getName())
                .setText(R.id.tvSign, bean.getIntro())
                .addOnClickListener(R.id.tvAttention);


    }
}
