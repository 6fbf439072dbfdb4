/*
 * Reveals a mosaic bitmap wherever the finger has drawn over a background bitmap. Touches are
 * mapped into background-bitmap pixels and stored as stroke paths. compose() paints the
 * background, renders all paths into an offscreen layer and then draws the mosaic over them with
 * SRC_IN, so mosaic pixels survive only under the strokes. onDraw() scales the canvas so this
 * composition fills the view, and getMosaicBitmap() runs the same composition at full bitmap size.
 * mPaths and mUndone act as undo and redo stacks.
 */
package com.rj.xbyang.widget.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
 * 马赛克涂抹：手指划过的地方露出马赛克图，可撤销（backDraw）和恢复（nextDraw）。
 * 轨迹按原图坐标保存，getMosaicBitmap() 按原图大小合成结果。
 */
public class DrawMosaicView extends View {

    /**
     * Strokes in drawing order; mUndone holds undone strokes with the most recently undone at the
     * end, and starting a new stroke empties it.
     */
    private final List<MosaicPath> mPaths = new ArrayList<>();
    private final List<MosaicPath> mUndone = new ArrayList<>();
    private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMosaicPaint = new Paint();
    private Bitmap mBackground;
    private Bitmap mMosaic;
    private MosaicPath mCurrent;

    public DrawMosaicView(Context context) {
        this(context, null);
    }

    public DrawMosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        // SRC_IN keeps the mosaic only where the layer already holds stroke pixels.
        mMosaicPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public void setMosaicBackgroundResource(Bitmap bitmap) {
        mBackground = bitmap;
        invalidate();
    }

    public void setMosaicResource(Bitmap bitmap) {
        mMosaic = bitmap;
        invalidate();
    }

    /**
     * 换一张马赛克图（改变格子大小），已涂抹的区域也随之改变。
     */
    public void resetMosaicResource(Bitmap bitmap) {
        setMosaicResource(bitmap);
    }

    public void backDraw() {
        if (!mPaths.isEmpty()) {
            mUndone.add(mPaths.remove(mPaths.size() - 1));
            invalidate();
        }
    }

    public void nextDraw() {
        if (!mUndone.isEmpty()) {
            mPaths.add(mUndone.remove(mUndone.size() - 1));
            invalidate();
        }
    }

    public void clear() {
        mPaths.clear();
        mUndone.clear();
        invalidate();
    }

    public Bitmap getMosaicBitmap() {
        // Requires the background to be set; the result has the background's size whatever the
        // view's size is.
        Bitmap result = Bitmap.createBitmap(mBackground.getWidth(), mBackground.getHeight(), Bitmap.Config.ARGB_8888);
        compose(new Canvas(result));
        return result;
    }

    private void compose(Canvas canvas) {
        canvas.drawBitmap(mBackground, 0, 0, null);
        if (mMosaic == null || mPaths.isEmpty()) {
            return;
        }
        int layer = canvas.saveLayer(0, 0, mBackground.getWidth(), mBackground.getHeight(), null);
        for (MosaicPath path : mPaths) {
            mPathPaint.setStrokeWidth(path.paintWidth);
            canvas.drawPath(path.drawPath, mPathPaint);
        }
        // The mosaic is stretched to the background's bounds, so the two bitmaps may differ in
        // size.
        canvas.drawBitmap(mMosaic, null, new Rect(0, 0, mBackground.getWidth(), mBackground.getHeight()), mMosaicPaint);
        canvas.restoreToCount(layer);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBackground == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        canvas.save();
        canvas.scale(getWidth() / (float) mBackground.getWidth(), getHeight() / (float) mBackground.getHeight());
        compose(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBackground == null) {
            return false;
        }
        // Converts view coordinates to bitmap pixels; e.g. a 2000-pixel-wide bitmap in a
        // 1000-pixel-wide view gives sx 2, so a touch at x 300 is stored at 600.
        float sx = mBackground.getWidth() / (float) getWidth();
        float sy = mBackground.getHeight() / (float) getHeight();
        float x = event.getX() * sx;
        float y = event.getY() * sy;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrent = new MosaicPath();
                mCurrent.drawPath = new Path();
                mCurrent.drawPath.moveTo(x, y);
                // This is 24 dp in view pixels times sx, so the stroke looks 24 dp wide on screen;
                // at density 2 and sx 2 it is 96 bitmap pixels.
                mCurrent.paintWidth = (int) (24 * getResources().getDisplayMetrics().density * sx);
                mPaths.add(mCurrent);
                mUndone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (mCurrent != null) {
                    // The small x offset gives every segment a nonzero length, so a tap without
                    // movement still leaves a round dot.
                    mCurrent.drawPath.lineTo(x + 0.1f, y);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
