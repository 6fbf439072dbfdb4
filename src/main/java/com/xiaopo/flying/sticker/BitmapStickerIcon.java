/*
 * Holds a drawable and a corner number. StickerView draws the icon at that corner of the selected
 * sticker, the draw call records the centre, and touches are later hit-tested against that
 * recorded centre. Each touch phase is forwarded to the attached StickerIconEvent, so one icon
 * class can delete, zoom or rotate depending on the event it is given.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * Icon drawn on one corner of the selected sticker; touches on it go to its icon event.
 */
public class BitmapStickerIcon implements StickerIconEvent {
    /**
     * The corner numbers also serve as indexes: StickerView reads x at position * 2 in the mapped
     * corner array. For example, RIGHT_TOP 1 reads x at 2 and y at 3.
     */
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTOM = 3;

    private final Drawable drawable;
    private final int position;
    private StickerIconEvent iconEvent;
    private float x;
    private float y;

    public BitmapStickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    /** Draws the icon centred on (x, y) in a square of side 2 * radius. */
    public void draw(Canvas canvas, float x, float y, float radius) {
        // Stored so that isHit tests against where the icon was last drawn; before the first draw
        // the centre is 0,0.
        this.x = x;
        this.y = y;
        if (drawable != null) {
            drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
            drawable.draw(canvas);
        }
    }

    public boolean isHit(float touchX, float touchY, float radius) {
        // Circular test on the distance to the centre, with the edge counted as a hit. For
        // example, a touch 3,4 away from the centre is 5 away, which hits for radius 5.
        return Math.hypot(touchX - x, touchY - y) <= radius;
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        // With no event set, touches on the icon are taken without any effect.
        if (iconEvent != null) iconEvent.onActionDown(stickerView, event);
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionMove(stickerView, event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionUp(stickerView, event);
    }
}
