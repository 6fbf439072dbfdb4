/*
 * Wraps a bitmap in a BitmapDrawable and draws it through the sticker's matrix inside realBounds,
 * a rect at the drawable's intrinsic size, so only the matrix decides placement, scale and
 * rotation. setDrawable swaps the content, resizes realBounds to match and keeps the bitmap field
 * in step when the new drawable holds a bitmap.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

/**
 * Sticker showing a bitmap at its own pixel size.
 */
public class BitmapSticker extends Sticker {
    protected Drawable drawable;
    protected final Rect realBounds;
    private Bitmap bitmap;

    public BitmapSticker(Context context, Bitmap drawableRes) {
        this.bitmap = drawableRes;
        this.drawable = new BitmapDrawable(context.getResources(), drawableRes);
        // getWidth and getHeight read the drawable, so the drawable must be assigned before
        // realBounds is built.
        this.realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        // concat joins the sticker matrix to the canvas state; save and restore keep it from
        // reaching the next sticker's drawing.
        canvas.concat(getMatrix());
        drawable.setBounds(realBounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @NonNull
    @Override
    public BitmapSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        if (drawable instanceof BitmapDrawable) {
            // For any other kind of drawable the previous bitmap stays, and getBitmap still
            // returns it.
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        // Resized in place because realBounds is final; for example, a 200x100 drawable gives
        // bounds 0,0,200,100.
        realBounds.set(0, 0, getWidth(), getHeight());
        return this;
    }

    @NonNull
    @Override
    public BitmapSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }
}
