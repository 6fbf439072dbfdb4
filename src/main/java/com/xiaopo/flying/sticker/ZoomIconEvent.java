/*
 * Handles drags of a StickerView's zoom icon: every move event goes to zoomSticker, a press does
 * nothing, and on release the view's operation listener hears that zooming finished, provided both
 * a listener and a current sticker exist.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Icon handler that scales the current sticker about its centre while dragged.
 */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (stickerView.getOnStickerOperationListener() != null && stickerView.getCurrentSticker() != null) {
            stickerView.getOnStickerOperationListener().onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }
}
