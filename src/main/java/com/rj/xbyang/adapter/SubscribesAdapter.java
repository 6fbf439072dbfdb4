/*
 * Binds each subscription content item to an item_subscribes row showing its formatted creation
 * time, title and image; these rows register no click targets.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.SubscribeContentBean;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.TimeUtils;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class SubscribesAdapter extends BaseRVAdapter<SubscribeContentBean> {

    Context mContext;

    public SubscribesAdapter(Context context) {
        super(R.layout.item_subscribes);
        this.mContext = context;
    }


    @Override
    public void onBindVH(BaseRVHolder helper, SubscribeContentBean item, int position) {

        // Seconds are scaled to milliseconds before formatting, so a createtime of 1600000000 is
        // passed as "1600000000000".
        helper.setText(R.id.tvTime, TimeUtils.timeStr2Str(item.getCreatetime() * 1000L + "", "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tvIntro, item.getTitle());
        ImageView iconIv = helper.getView(R.id.ivImage);
        ImageUtil.loadImage(iconIv, item.getImage());

    }
}
