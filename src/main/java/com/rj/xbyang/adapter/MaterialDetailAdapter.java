/*
 * Shows a list of image paths as grid tiles, giving each tile a height of one third of the screen
 * width less 40dp before loading the image into it.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rj.xbyang.R;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.utils.ScreenUtil;

public class MaterialDetailAdapter extends BaseRVAdapter<String> {

    Context mContext;

    public MaterialDetailAdapter(Context context) {
        super(R.layout.item_material_detail);
        mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, String path, int position) {
        RoundedImageView view = holder.getView(R.id.mRoundView);
        // The cast requires the RecyclerView to use a GridLayoutManager; another layout manager's
        // params would make it throw ClassCastException.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Example: a 1080 px wide screen at 3x density turns 40dp into 120 px, so the height is
        // (1080 - 120) / 3 = 320 px; integer division drops any remainder.
        lp.height = (ScreenUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 40)) / 3;
        view.setLayoutParams(lp);

        ImageUtil.loadImage(view, path);
    }
}
