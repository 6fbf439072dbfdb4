/*
 * Shows a user's MaterialBean items in item_my_material rows, each with its first image as a cover
 * and its tag as the title.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.MaterialBean;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;
import com.softgarden.baselibrary.utils.EmptyUtil;

public class MaterialListAdapter extends BaseRVAdapter<MaterialBean> {

    Context mContext;

    public MaterialListAdapter(Context context) {
        super(R.layout.item_my_material);
        mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, MaterialBean bean, int position) {
        // When EmptyUtil reports the image list empty, an empty path is passed instead of reading
        // get(0), so an empty list does not throw IndexOutOfBoundsException.
        ImageUtil.loadImage((ImageView) holder.getView(R.id.ivCover), EmptyUtil.isEmpty(bean.getImages()) ? "" : bean.getImages().get(0));
        holder.setText(R.id.tvTagName, bean.getTag());
    }
}
