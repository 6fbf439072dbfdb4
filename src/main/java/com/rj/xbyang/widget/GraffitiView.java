/*
 * Records each finger stroke as a DrawPath that carries its own Paint, built at touch-down from
 * the current color, width level and eraser flag. onDraw stretches the background over the view
 * and then draws every stroke in list order inside one offscreen layer. Because of that layer,
 * CLEAR-mode eraser strokes wipe earlier strokes but leave the background untouched. undo and
 * reundo move strokes between mPaths and the mUndone stack, and starting a new stroke empties that
 * stack. getBitmap replays the same strokes scaled up to the background's own pixel size.
 */
package com.rj.xbyang.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 涂鸦：在背景图上用手指画线，可改颜色和粗细、切换橡皮擦（只擦线条不擦背景）、撤销和重做。
 * getBitmap() 按背景图的原始大小合成结果。
 */
public class GraffitiView extends View {

    /**
     * Each stroke keeps the paint it started with, so later color or width changes never restyle
     * strokes already drawn.
     */
    public static class DrawPath {
        public final Path path = new Path();
        public final Paint paint;

        DrawPath(Paint paint) {
            this.paint = paint;
        }
    }

    /**
     * Drawn in list order, so an eraser stroke clears only strokes that come before it.
     */
    private final List<DrawPath> mPaths = new ArrayList<>();
    /**
     * Stack of undone strokes with the most recent at the end; reundo takes from the end.
     */
    private final List<DrawPath> mUndone = new ArrayList<>();
    private Bitmap mBackground;
    private int mColor = Color.BLACK;
    /**
     * Multiplied by 3dp in newPaint; for example, level 2 on a density-3 screen gives 2 × 3 × 3 =
     * 18 px.
     */
    private int mWidthLevel = 1;
    private boolean mEraser;
    private DrawPath mCurrent;

    public GraffitiView(Context context) {
        this(context, null);
    }

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundResource(Bitmap bitmap) {
        mBackground = bitmap;
        invalidate();
    }

    public void resetPaintColor(int color) {
        mColor = color;
        mEraser = false;
    }

    /**
     * 粗细等级，每级 3dp。
     */
    public void resetPaintWidth(int width) {
        mWidthLevel = width;
    }

    public void eraser() {
        mEraser = true;
    }

    /**
     * Returns the live list, so changes made by the caller alter what is drawn and what undo
     * removes.
     */
    public List<DrawPath> getDrawPathList() {
        return mPaths;
    }

    public void undo() {
        // Does nothing when there is no stroke, so extra undo taps are harmless.
        if (!mPaths.isEmpty()) {
            mUndone.add(mPaths.remove(mPaths.size() - 1));
            invalidate();
        }
    }

    public void reundo() {
        if (!mUndone.isEmpty()) {
            mPaths.add(mUndone.remove(mUndone.size() - 1));
            invalidate();
        }
    }

    public void clearAllPath() {
        mPaths.clear();
        // Redo history is dropped too, so reundo has nothing to restore after a clear.
        mUndone.clear();
        invalidate();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(mWidthLevel * 3 * getResources().getDisplayMetrics().density);
        paint.setColor(mColor);
        if (mEraser) {
            // CLEAR turns the covered pixels transparent, so the stroke's color has no visible
            // effect.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Adding the stroke at touch-down lets it render while the finger is still moving.
                mCurrent = new DrawPath(newPaint());
                mCurrent.path.moveTo(x, y);
                mPaths.add(mCurrent);
                // A new stroke makes the undone strokes unreachable, as in usual undo/redo
                // behavior.
                mUndone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move that arrives without a preceding down, or after the stroke ended, is
                // ignored.
                if (mCurrent != null) {
                    mCurrent.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mCurrent != null) {
                    // A tap without moving still leaves a dot.
                    mCurrent.path.lineTo(x + 0.1f, y);
                    mCurrent = null;
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void drawPaths(Canvas canvas, float width, float height) {
        // The offscreen layer confines CLEAR to stroke pixels; restoring it composites the strokes
        // over whatever was drawn before.
        int layer = canvas.saveLayer(0, 0, width, height, null);
        for (DrawPath drawPath : mPaths) {
            canvas.drawPath(drawPath.path, drawPath.paint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBackground != null) {
            // Stretched to the full view bounds, so the aspect ratio is not kept.
            canvas.drawBitmap(mBackground, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        drawPaths(canvas, getWidth(), getHeight());
    }

    public Bitmap getBitmap() {
        // Output takes the background's pixel size, or the view's size when no background is set.
        int w = mBackground != null ? mBackground.getWidth() : getWidth();
        int h = mBackground != null ? mBackground.getHeight() : getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (mBackground != null) {
            canvas.drawBitmap(mBackground, 0, 0, null);
        }
        // Before layout the view size is 0, so scaling is skipped to avoid dividing by zero.
        if (getWidth() > 0 && getHeight() > 0) {
            // Maps view coordinates onto the bitmap; for a 540×960 view and a 1080×1920 background
            // the scale is 2, so a point at (100, 200) lands at (200, 400).
            canvas.scale(w / (float) getWidth(), h / (float) getHeight());
        }
        // Layer bounds are given in view units, which the scale above stretches to the whole
        // bitmap.
        drawPaths(canvas, getWidth(), getHeight());
        return result;
    }
}
