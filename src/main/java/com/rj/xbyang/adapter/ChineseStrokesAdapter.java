/*
 * Binds each strokes entry to a row with a left image, a middle text and a right image. Both
 * images come from int values on the entry, handed to the same image loader that other rows use
 * for resource ids.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.StrokesBean;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class ChineseStrokesAdapter extends BaseRVAdapter<StrokesBean> {

    Context mContext;

    public ChineseStrokesAdapter(Context mContext) {
        super(R.layout.item_chinese_strokes);
        this.mContext = mContext;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, StrokesBean item, int position) {
        AppCompatImageView ivLeftImager = (AppCompatImageView) holder.getView(R.id.ivLeftImage);
        AppCompatImageView ivRightImager = (AppCompatImageView) holder.getView(R.id.ivRightImage);

        ImageUtil.loadImage(ivLeftImager, item.getLeftInt());
        holder.setText(R.id.tvMiddleText, item.getMiddleString());
        ImageUtil.loadImage(ivRightImager, item.getRightInt());
        // The middle talk view's click is registered on each bind, so taps on it are reported for
        // this row.
        holder.addOnClickListener(R.id.civmiddleTalk);
    }
}
