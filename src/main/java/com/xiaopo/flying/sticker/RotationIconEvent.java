/*
 * Handles drags on the rotation icon of a StickerView: DOWN does nothing, each MOVE rotates the
 * current sticker from the event, and UP notifies the operation listener, when set, through its
 * zoom-finished callback.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class RotationIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(final StickerView stickerView, final MotionEvent event) {

    }

    @Override
    public void onActionMove(final StickerView stickerView, final MotionEvent event) {
        stickerView.rotateSticker(event);
    }

    @Override
    public void onActionUp(final StickerView stickerView, final MotionEvent event) {
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }
}
