/*
 * Callback that a handle helper uses to report whether a drag on it is active.
 */
package com.rj.xbyang.widget.custom.imaging.view.excel;

/**
 * 调整状态监听器
 */

public interface OnAdjustingListener {

    void onAdjusting(boolean isAdjusting);

}
