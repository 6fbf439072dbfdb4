/*
 * Binds each MaterialTagsBean into an item_material_tags row: the cover image comes from getImage,
 * a count label is the fixed text 目录 followed by the bean's num, and the tag name goes into
 * tvTagName.
 */
package com.rj.xbyang.adapter;

import android.widget.ImageView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.MaterialTagsBean;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

/**
 * 我的素材
 */

public class MyMaterialAdapter extends BaseRVAdapter<MaterialTagsBean> {

    public MyMaterialAdapter() {
        super(R.layout.item_material_tags);
    }

    @Override
    public void onBindVH(BaseRVHolder holder, MaterialTagsBean bean, int position) {
        ImageUtil.loadImage((ImageView) holder.getView(R.id.ivCover), bean.getImage());
        // The number is appended as text, so a num of 3 shows as 目录3.
        holder.setText(R.id.tvCount, "目录" + bean.getNum());
        holder.setText(R.id.tvTagName, bean.getTag());


    }
}
