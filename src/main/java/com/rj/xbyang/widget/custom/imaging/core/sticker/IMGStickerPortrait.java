package com.rj.xbyang.widget.custom.imaging.core.sticker;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Selection state of a sticker: shown (selected, with its frame and anchors) or dismissed (drawn
 * into the page by its host), and its removal. The host hears of each change through Callback.
 */
public interface IMGStickerPortrait {

    boolean show();

    boolean remove();

    boolean dismiss();

    boolean isShowing();

    RectF getFrame();

    /**
     * Draws only the sticker's content onto a canvas already placed at the sticker's top-left.
     */
    void onSticker(Canvas canvas);

    void registerCallback(Callback callback);

    void unregisterCallback(Callback callback);

    interface Callback {

        void onDismiss(IMGSticker sticker);

        void onShowing(IMGSticker sticker);

        /**
         * Returns true when the host has taken the sticker away.
         */
        boolean onRemove(IMGSticker sticker);
    }
}
