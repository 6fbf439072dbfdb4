package com.rj.xbyang.widget.custom.imaging.core;

import android.view.View;

import com.rj.xbyang.widget.custom.imaging.core.sticker.IMGSticker;

/**
 * Sticker bookkeeping of an IMGView: which sticker is in the foreground (shown, taking the
 * editing panels' changes). At most one sticker is shown at a time.
 */
public class IMGImage {

    public IMGSticker mForeSticker;

    public IMGSticker getmForeSticker() {
        return mForeSticker;
    }

    /**
     * Makes the sticker the foreground one, dismissing the previous one.
     */
    public void moveToForeground(IMGSticker sticker) {
        if (mForeSticker == sticker) {
            return;
        }
        IMGSticker old = mForeSticker;
        mForeSticker = sticker;
        if (old != null) {
            old.dismiss();
        }
    }

    /**
     * Raises the sticker to the top of the page's stacking order; the selection is left alone.
     */
    public void moveToForeground2(IMGSticker sticker) {
        if (sticker instanceof View) {
            ((View) sticker).bringToFront();
        }
    }

    /**
     * Dismisses the foreground sticker, so every sticker is drawn as part of the page (no frame,
     * no anchors), as wanted before a capture.
     */
    public void stickAll() {
        if (mForeSticker != null) {
            mForeSticker.dismiss();
        }
    }

    /**
     * Forgets the sticker if it is the foreground one (after it was dismissed or removed).
     */
    public void onDismiss(IMGSticker sticker) {
        if (mForeSticker == sticker) {
            mForeSticker = null;
        }
    }
}
