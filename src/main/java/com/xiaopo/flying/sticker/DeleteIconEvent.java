/*
 * Removes the view's current sticker when the finger lifts from the icon. Down and move do
 * nothing, so a press that slides off the icon still deletes on release.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Icon handler that removes the current sticker when released.
 */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
