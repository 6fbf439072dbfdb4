/*
 * Callback contract for reporting that a RecyclerView view holder was clicked.
 */
package com.rj.xbyang.widget.custom.imaging.widget;

import android.support.v7.widget.RecyclerView;

public interface IMGViewHolderCallback {
    void onViewHolderClick(RecyclerView.ViewHolder viewHolder);
}
