package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

/**
 * One item on a StickerView: content of getWidth() x getHeight() placed on the view by its matrix.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];

    public abstract void draw(@NonNull Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    @NonNull
    public abstract Drawable getDrawable();

    @NonNull
    public abstract Sticker setDrawable(@NonNull Drawable drawable);

    @NonNull
    public abstract Sticker setAlpha(@IntRange(from = 0, to = 255) int alpha);

    /**
     * Touches on the selected sticker are passed here first; true on a move keeps the view from
     * dragging the sticker.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void release() {
    }

    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    public Sticker setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    private float value(int index) {
        matrix.getValues(values);
        return values[index];
    }

    /** Where the sticker's top left corner lands on the view. */
    public float getPositionX() {
        return value(Matrix.MTRANS_X);
    }

    public float getPositionY() {
        return value(Matrix.MTRANS_Y);
    }

    public float getCurrentScale() {
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        matrix.getValues(values);
        return (float) Math.toDegrees(Math.atan2(-values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }

    public float getCurrentWidth() {
        return getWidth() * getCurrentScale();
    }

    public float getCurrentHeight() {
        return getHeight() * getCurrentScale();
    }

    /** Corners on the view in the order left top, right top, left bottom, right bottom (x, y pairs). */
    public float[] getMappedBoundPoints() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public PointF getMappedCenterPoint() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /** Lowest y the sticker reaches on the view. */
    public float getMappedBottom() {
        float[] p = getMappedBoundPoints();
        return Math.max(Math.max(p[1], p[3]), Math.max(p[5], p[7]));
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
