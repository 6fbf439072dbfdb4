/*
 * Adds a check-click notification to the view-holder click callback contract.
 */
package com.rj.xbyang.widget.custom.imaging.widget;

import android.support.v7.widget.RecyclerView;

public interface IMGGalleryHolderCallback extends IMGViewHolderCallback {
    void onCheckClick(RecyclerView.ViewHolder viewHolder);
}
