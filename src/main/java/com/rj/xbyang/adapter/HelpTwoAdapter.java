/*
 * Shows picked images plus an add tile, puts a close icon on every real picture, and leaves taps
 * on the image and close icon to the base adapter's child-click handling.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.HelpAndBackBean;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.LogUtils;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class HelpTwoAdapter extends BaseRVAdapter<HelpAndBackBean> {

    Context mContext;

    public HelpTwoAdapter(Context context) {
        super(R.layout.item_help_and_back);
        this.mContext = context;
    }

    @Override
    public void onBindVH(final BaseRVHolder holder, HelpAndBackBean picPath, final int position) {

        LogUtils.i("onBindVH", "onBindVH = " + picPath.getPicPath());

        AppCompatImageView ivImage = holder.getView(R.id.ivImage);

        // A path equal to "add" marks the placeholder tile, which shows the add picture and hides
        // the close icon; any other path, null included, is loaded as an image.
        if ("add".equals(picPath.getPicPath())) {
            ImageUtil.loadImage(ivImage, R.mipmap.add_picture);
            holder.setVisible(R.id.ivClose, false);
        } else {
            ImageUtil.loadImageNone(ivImage, picPath.getPicPath());
            holder.setVisible(R.id.ivClose, true);
        }

        // Both views are registered on every row, so the placeholder also reports taps on ivImage.
        holder.addOnClickListener(R.id.ivImage);
        holder.addOnClickListener(R.id.ivClose);

    }

}
