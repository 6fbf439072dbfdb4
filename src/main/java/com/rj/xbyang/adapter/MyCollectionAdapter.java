/*
 * Binds CollectionBean items into item_my_collection rows showing the collection name and up to
 * four cover images. An empty image list hides the whole cover area. Otherwise the first cover is
 * shown and the others are revealed one by one by nested size checks. Edit, delete and the first
 * three covers are registered as child clicks for the screen that owns the adapter.
 */
package com.rj.xbyang.adapter;

import android.widget.ImageView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.CollectionBean;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;
import com.softgarden.baselibrary.utils.EmptyUtil;

public class MyCollectionAdapter extends BaseRVAdapter<CollectionBean> {

    public MyCollectionAdapter() {
        super(R.layout.item_my_collection);
    }

    @Override
    public void onBindVH(BaseRVHolder holder, CollectionBean bean, int position) {

        // For a collection with no images the whole cover block is hidden and no image is loaded.
        if (EmptyUtil.isEmpty(bean.getImages())) {
            holder.setVisible(R.id.llCover, false);
        } else {
            holder.setVisible(R.id.llCover, true);

            // Covers 2 to 4 and tvMore are hidden before the size checks, so a recycled row that
            // once showed four images drops the extra ones.
            holder.setVisible(R.id.ivCover, true);
            holder.setVisible(R.id.ivCover2, false);

            holder.setVisible(R.id.ivCover3, false);
            holder.setVisible(R.id.ivCover4, false);
            holder.setVisible(R.id.tvMore, false);

            ImageUtil.loadImage((ImageView) holder.getView(R.id.ivCover), bean.getImages().get(0));
            int size = bean.getImages().size();

            // The nested checks reveal one more slot per extra image: size 2 shows covers 1 and 2,
            // size 3 adds cover 3.
            if (size > 1) {
                holder.setVisible(R.id.ivCover2, true);
                ImageUtil.loadImage((ImageView) holder.getView(R.id.ivCover2), bean.getImages().get(1));

                if (size > 2) {
                    holder.setVisible(R.id.ivCover3, true);
                    ImageUtil.loadImage((ImageView) holder.getView(R.id.ivCover3), bean.getImages().get(2));

                    // tvMore appears as soon as there are four images, not only above four; images
                    // beyond index 3 are never loaded.
                    if (size > 3) {
                        holder.setVisible(R.id.ivCover4, true);
                        holder.setVisible(R.id.tvMore, true);

                        ImageUtil.loadImage((ImageView) holder.getView(R.id.ivCover4), bean.getImages().get(3));
                    }
                }
            }
        }

        holder.setText(R.id.tvName, bean.getName());

        // The calls are chained because each addOnClickListener returns the holder.
        holder.addOnClickListener(R.id.ivEdit).addOnClickListener(R.id.ivDelete).addOnClickListener(R.id.ivCover)
                .addOnClickListener(R.id.ivCover2).addOnClickListener(R.id.ivCover3);
    }
}
