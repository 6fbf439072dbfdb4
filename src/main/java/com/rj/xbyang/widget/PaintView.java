/*
 * Collects every finger stroke into one Path drawn with a fixed black 5dp pen. Each finger-up
 * schedules mCreate one second later, and each new finger-down cancels it, so the listener fires
 * once the writer pauses. getPaintBitmap then crops the ink to its bounds and scales it to a
 * 32dp-high bitmap. clear cancels any pending callback and empties the path.
 */
package com.rj.xbyang.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写板：手指写完停顿一秒后回调 createBitmap()，getPaintBitmap() 返回裁掉空白、
 * 缩放到一行文字高度的笔迹图。
 */
public class PaintView extends View {

    public interface OnCreateBitmapListener {
        void createBitmap();
    }

    private static final long CREATE_DELAY = 1000;

    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set on the first touch-down and reset only by clear; it keeps getPaintBitmap from measuring
     * an empty path.
     */
    private boolean mHasStroke;
    private OnCreateBitmapListener mListener;

    private final Runnable mCreate = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.createBitmap();
            }
        }
    };

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(5 * getResources().getDisplayMetrics().density);
    }

    public void setOnCreateBitmapListener(OnCreateBitmapListener listener) {
        mListener = listener;
    }

    public void clear() {
        // Cancelling first stops a board that was just cleared from still reporting a bitmap.
        removeCallbacks(mCreate);
        mPath.reset();
        mHasStroke = false;
        invalidate();
    }

    /**
     * 没有笔迹时返回 null。
     */
    public Bitmap getPaintBitmap() {
        if (!mHasStroke) {
            return null;
        }
        RectF bounds = new RectF();
        mPath.computeBounds(bounds, true);
        float pad = mPaint.getStrokeWidth();
        // Negative inset grows the box by one stroke width on each side, so round caps at the
        // edges are not cut off and even a single dot has nonzero height.
        bounds.inset(-pad, -pad);
        float lineHeight = 32 * getResources().getDisplayMetrics().density;
        // Example: a 10 px stroke width and 200×50 px path bounds give a 220×70 box; with a 64 px
        // line height the scale is 64 / 70 ≈ 0.914, so the bitmap is round(220 × 0.914) = 201 px
        // wide.
        float scale = lineHeight / bounds.height();
        // Clamped to at least 1 px, since createBitmap needs a positive width.
        int w = Math.max(1, Math.round(bounds.width() * scale));
        Bitmap bitmap = Bitmap.createBitmap(w, Math.round(lineHeight), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        // Applied after scale, so the offset is in unscaled path units and moves the box's
        // top-left corner to (0, 0).
        canvas.translate(-bounds.left, -bounds.top);
        canvas.drawPath(mPath, mPaint);
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Writing again postpones the callback until the next pause.
                removeCallbacks(mCreate);
                // moveTo starts a new subpath in the same Path, so strokes accumulate rather than
                // replacing each other.
                mPath.moveTo(x, y);
                mHasStroke = true;
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // The 0.1 px nudge gives a tap a round-capped dot to draw.
                mPath.lineTo(x + 0.1f, y);
                postDelayed(mCreate, CREATE_DELAY);
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }
}
