/*
 * Shows web shortcut tiles, one of which may be an add tile, in a normal or edit mode set from
 * outside; edit mode hides the add icon and shows delete badges on real tiles.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.WebItemBean;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class ItemRecyclerAdapter extends BaseRVAdapter<WebItemBean> {

    Context mContext;

    public ItemRecyclerAdapter(Context context) {
        super(R.layout.item_web);
        mContext = context;
    }

    /**
     * 0 is normal and 1 is edit; any other value behaves as normal.
     */
    int mode = 0;

    /**
     * 0-默认，
     * 1-编辑：隐藏加号，显示删除按钮
     */
    public void setMode(int isSort) {
        // Stores only; existing rows change after they are rebound.
        mode = isSort;
    }

    @Override
    public void onBindVH(BaseRVHolder itemViewHolder, WebItemBean myItem, int position) {
        //加载图标
        AppCompatImageView videoSite = itemViewHolder.getView(R.id.ivItemImage);
        // The add tile always gets an empty name, and its icon is hidden only in edit mode.
        if (myItem.getIsAdd() == 1) {//是加号
            ImageUtil.loadImage(videoSite, R.mipmap.add_web);
            if (mode == 1) {
                videoSite.setVisibility(View.GONE);
            } else {
                videoSite.setVisibility(View.VISIBLE);
            }
            // 设置名称内容
            itemViewHolder.setText(R.id.tvItemName, "");
        } else {
            // Visibility is reset to VISIBLE because a recycled view may have been a hidden add
            // tile.
            ImageUtil.loadImage(videoSite, myItem.getIcon());
            videoSite.setVisibility(View.VISIBLE);
            // 设置名称内容
            itemViewHolder.setText(R.id.tvItemName, myItem.getName());
        }

        // The delete badge appears only on real tiles in edit mode.
        if (mode == 1 && myItem.getIsAdd() != 1) {//编辑模式，不是加号
            itemViewHolder.setVisible(R.id.civItemDelete, true);
        } else {
            itemViewHolder.setVisible(R.id.civItemDelete, false);
        }

        // Taps on both views go to the base adapter's child-click listener; the add icon cannot be
        // tapped while GONE.
        itemViewHolder.addOnClickListener(R.id.ivItemImage);
        itemViewHolder.addOnClickListener(R.id.civItemDelete);
    }
}
