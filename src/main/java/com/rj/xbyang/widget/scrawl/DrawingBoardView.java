/*
 * Draws brush-stamped strokes on a transparent layer over a stretched background bitmap.
 * setBrush() chooses the brush image and, for the eraser, a DST_OUT paint. Each ACTION_DOWN starts
 * a Stroke that snapshots both, and moves add evenly spaced points, each stamped into the layer at
 * once. The layer matches the view size and is rebuilt from the stored strokes when the size
 * changes or backDraw() removes a stroke. getDrawBitmap() stretches the layer over a copy of the
 * background.
 */
package com.rj.xbyang.widget.scrawl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔刷画板：背景图上用笔刷图片沿手指轨迹盖章作画，每一笔可用 backDraw() 撤销。
 * 背景和笔刷由 ScrawlTools 设置。
 */
public class DrawingBoardView extends View {

    /**
     * Keeps the brush and paint that were current when the stroke began, so replaying the stroke
     * after a brush change looks the same.
     */
    private static class Stroke {
        Bitmap brush;
        Paint paint;
        final List<PointF> points = new ArrayList<>();
    }

    private final List<Stroke> mStrokes = new ArrayList<>();
    private Bitmap mBackground;
    private Bitmap mBrush;
    private Paint mBrushPaint;
    /**
     * Holds stroke pixels in view coordinates; the eraser clears only this layer and not the
     * background, which is drawn separately.
     */
    private Bitmap mLayer;
    private Canvas mLayerCanvas;

    public DrawingBoardView(Context context) {
        super(context);
    }

    void setBackgroundBitmap(Bitmap background) {
        mBackground = background;
        invalidate();
    }

    void setBrush(DrawAttribute.DrawStatus status, Bitmap brush) {
        mBrush = brush;
        mBrushPaint = null;
        // Every other pen gets a null paint, which draws the brush normally.
        if (status == DrawAttribute.DrawStatus.PEN_ERASER) {
            mBrushPaint = new Paint();
            mBrushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }
    }

    /**
     * 撤销最后一笔。
     */
    public void backDraw() {
        if (!mStrokes.isEmpty()) {
            mStrokes.remove(mStrokes.size() - 1);
            redrawLayer();
            invalidate();
        }
    }

    /**
     * 背景图加上全部笔画，按背景图大小返回。
     */
    public Bitmap getDrawBitmap() {
        Bitmap result = mBackground.copy(Bitmap.Config.ARGB_8888, true);
        if (mLayer != null) {
            new Canvas(result).drawBitmap(mLayer, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            // A new size discards the old layer, so all strokes are replayed onto the new one;
            // their points stay in view pixels.
            mLayer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mLayerCanvas = new Canvas(mLayer);
            redrawLayer();
        }
    }

    private void redrawLayer() {
        if (mLayer == null) {
            return;
        }
        // Clears the layer to transparent, then replays every point of every stroke in order.
        mLayer.eraseColor(0);
        for (Stroke stroke : mStrokes) {
            for (PointF p : stroke.points) {
                stamp(stroke, p);
            }
        }
    }

    private void stamp(Stroke stroke, PointF p) {
        if (mLayerCanvas != null) {
            mLayerCanvas.drawBitmap(stroke.brush, p.x - stroke.brush.getWidth() / 2f,
                    p.y - stroke.brush.getHeight() / 2f, stroke.paint);
        }
    }

    private void addPoint(Stroke stroke, float x, float y) {
        PointF p = new PointF(x, y);
        stroke.points.add(p);
        stamp(stroke, p);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBrush == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Stroke stroke = new Stroke();
                stroke.brush = mBrush;
                stroke.paint = mBrushPaint;
                mStrokes.add(stroke);
                addPoint(stroke, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                Stroke current = mStrokes.get(mStrokes.size() - 1);
                PointF last = current.points.get(current.points.size() - 1);
                float distance = (float) Math.hypot(x - last.x, y - last.y);
                // Stamps are spaced a quarter of the brush width apart, and at least 1 pixel
                // apart; e.g. a brush 40 wide gives gap 10, so moving from x 0 to 35 stamps at 10,
                // 20 and 30, and the next move measures from 30.
                float gap = Math.max(1f, current.brush.getWidth() / 4f);
                for (float d = gap; d <= distance; d += gap) {
                    addPoint(current, last.x + (x - last.x) * d / distance, last.y + (y - last.y) * d / distance);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBackground != null) {
            canvas.drawBitmap(mBackground, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        if (mLayer != null) {
            canvas.drawBitmap(mLayer, 0, 0, null);
        }
    }
}
