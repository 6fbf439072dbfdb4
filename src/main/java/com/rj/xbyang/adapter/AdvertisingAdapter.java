/*
 * Fills a message row with its formatted creation time, picture, title and intro text, and sets
 * which of two marker views is visible.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.MessageBean;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.TimeUtils;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class AdvertisingAdapter extends BaseRVAdapter<MessageBean> {

    Context mContext;

    public AdvertisingAdapter(Context mContext) {
        super(R.layout.item_advertising);
        this.mContext = mContext;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, MessageBean item, int position) {

        if (item.getStatus() == 1) {
            holder.setVisible(R.id.mRed, false);
            holder.setVisible(R.id.mBlack, true);
        } else {
            holder.setVisible(R.id.mRed, false);
            holder.setVisible(R.id.mBlack, true);
        }

        // Appending "000" to the numeric string multiplies it by 1000, so 1600000000 becomes
        // "1600000000000" before it is formatted as year-month-day hour:minute:second.
        holder.setText(R.id.tvTime, TimeUtils.timeStr2Str(item.getCreatetime() + "000", "yyyy-MM-dd HH:mm:ss"));
        AppCompatImageView ivImage = (AppCompatImageView) holder.getView(R.id.ivImage);
        // A null image URL is passed to the loader as an empty string instead of null.
        ImageUtil.loadImage(ivImage, item.getImage()==null?"":item.getImage());
        holder.setText(R.id.tvTitle, item.getTitle());
        holder.setText(R.id.tvContent, item.getIntro());
    }
}
