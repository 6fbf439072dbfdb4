/*
 * Holds the shown flag and a single callback for one sticker view. show and dismiss act only on a
 * real change: they flip the flag, invalidate the view, notify the callback and return true, and
 * otherwise return false. remove leaves the decision to the callback. getFrame reuses one RectF.
 */
package com.rj.xbyang.widget.custom.imaging.core.sticker;

import android.graphics.RectF;
import android.view.View;

/**
 * Keeps a sticker view's shown/dismissed state and reports each change to the registered
 * callback. A sticker starts dismissed.
 */
public class IMGStickerHelper<StickerView extends View & IMGSticker> {

    /**
     * Reused by every getFrame call, so a caller holding the result sees it overwritten by the
     * next call.
     */
    private RectF mFrame = new RectF();

    private StickerView mView;

    /**
     * Only one callback is kept; registering a new one replaces the previous one.
     */
    private IMGStickerPortrait.Callback mCallback;

    private boolean isShowing = false;

    public IMGStickerHelper(StickerView view) {
        mView = view;
    }

    public boolean show() {
        if (isShowing) {
            return false;
        }
        isShowing = true;
        mView.invalidate();
        if (mCallback != null) {
            mCallback.onShowing(mView);
        }
        return true;
    }

    public boolean remove() {
        // Without a callback, remove does nothing and returns false.
        return mCallback != null && mCallback.onRemove(mView);
    }

    public boolean dismiss() {
        if (!isShowing) {
            return false;
        }
        isShowing = false;
        mView.invalidate();
        if (mCallback != null) {
            mCallback.onDismiss(mView);
        }
        return true;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * The sticker's bounds in its parent, translation included.
     */
    public RectF getFrame() {
        mFrame.set(mView.getX(), mView.getY(), mView.getX() + mView.getWidth(), mView.getY() + mView.getHeight());
        return mFrame;
    }

    public void registerCallback(IMGStickerPortrait.Callback callback) {
        mCallback = callback;
    }

    public void unregisterCallback(IMGStickerPortrait.Callback callback) {
        // Clears the callback only when it is the same instance, so unregistering an older
        // callback leaves a newer one in place.
        if (mCallback == callback) {
            mCallback = null;
        }
    }
}
