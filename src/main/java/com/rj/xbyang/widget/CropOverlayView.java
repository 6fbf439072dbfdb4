/*
 * A crop frame drawn over an image. It keeps one rectangle in view coordinates inside the bounds
 * given by setRatioCropRect. A touch down uses hit() to pick a corner, the inside or nothing.
 * Moves then either shift the whole frame, clamped to the bounds, or resize it through moveCorner,
 * which holds the opposite corner fixed and applies the minimum size and the aspect ratio. onDraw
 * shades everything outside the frame and outlines it.
 */
package com.rj.xbyang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪框：框外变暗，拖动四角改变大小、拖动框内移动，框始终留在图片范围内。
 * 比例大于 0 时按宽:高固定比例缩放，否则自由裁剪。
 */
public class CropOverlayView extends View {

    /**
     * Corners use 0 to 3, so MOVE (4) and NONE (-1) cannot clash with a corner index.
     */
    private static final int NONE = -1, MOVE = 4;

    private final Paint mShadePaint = new Paint();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private final RectF mCrop = new RectF();
    /**
     * The touch area reaches 24 dp from each corner. The handle dots are drawn at a fifth of that,
     * about 4.8 dp.
     */
    private final float mTouchRadius;
    private final float mMinSize;
    private float mRatio;
    private int mDragging = NONE;
    private float mLastX, mLastY;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchRadius = 24 * density;
        mMinSize = 40 * density;
        mShadePaint.setColor(0x99000000);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * density);
    }

    /**
     * rect 为可裁剪的范围；ratio 为宽/高，小于等于 0 表示自由比例。初始框为范围内最大的该比例框并居中。
     */
    public void setRatioCropRect(RectF rect, float ratio) {
        mBounds.set(rect);
        mRatio = ratio;
        if (ratio > 0) {
            // For example, bounds 1000x600 with ratio 1 give w = min(1000, 600) = 600 and h = 600.
            // With ratio 2, w = min(1000, 1200) = 1000 and h = 500.
            float w = Math.min(rect.width(), rect.height() * ratio);
            float h = w / ratio;
            mCrop.set(rect.centerX() - w / 2, rect.centerY() - h / 2, rect.centerX() + w / 2, rect.centerY() + h / 2);
        } else {
            mCrop.set(rect);
        }
        invalidate();
    }

    public RectF getCropRect() {
        // The caller gets a copy, so changing it does not move the frame.
        return new RectF(mCrop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before setRatioCropRect the frame is empty, so nothing is drawn.
        if (mCrop.isEmpty()) {
            return;
        }
        // Four strips: the top and bottom span the full width, while the left and right lie only
        // between the frame's top and bottom, so no area is darkened twice.
        canvas.drawRect(0, 0, getWidth(), mCrop.top, mShadePaint);
        canvas.drawRect(0, mCrop.bottom, getWidth(), getHeight(), mShadePaint);
        canvas.drawRect(0, mCrop.top, mCrop.left, mCrop.bottom, mShadePaint);
        canvas.drawRect(mCrop.right, mCrop.top, getWidth(), mCrop.bottom, mShadePaint);
        canvas.drawRect(mCrop, mLinePaint);
        // The shared paint switches to fill for the dots and back to stroke afterward, so the next
        // frame outline is not filled.
        mLinePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(i % 2 == 0 ? mCrop.left : mCrop.right, i < 2 ? mCrop.top : mCrop.bottom,
                    mTouchRadius / 5, mLinePaint);
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 0 左上、1 右上、2 左下、3 右下，框内为 MOVE。
     */
    private int hit(float x, float y) {
        // Corners are tested before the inside, so a touch near a corner resizes instead of
        // moving. The test is a square of side 2 × mTouchRadius.
        for (int i = 0; i < 4; i++) {
            float cx = i % 2 == 0 ? mCrop.left : mCrop.right;
            float cy = i < 2 ? mCrop.top : mCrop.bottom;
            if (Math.abs(x - cx) <= mTouchRadius && Math.abs(y - cy) <= mTouchRadius) {
                return i;
            }
        }
        return mCrop.contains(x, y) ? MOVE : NONE;
    }

    private void moveCorner(int corner, float x, float y) {
        // The opposite corner stays put.
        float ax = corner % 2 == 0 ? mCrop.right : mCrop.left;
        float ay = corner < 2 ? mCrop.bottom : mCrop.top;
        // The room from the fixed corner to the bounds edge caps the size, so the frame cannot
        // leave the bounds.
        float maxW = corner % 2 == 0 ? ax - mBounds.left : mBounds.right - ax;
        float maxH = corner < 2 ? ay - mBounds.top : mBounds.bottom - ay;
        // The distance is taken as absolute, so a finger dragged past the fixed corner still grows
        // the frame on the handle's original side. When maxW is under mMinSize, the bounds win.
        float w = Math.min(maxW, Math.max(mMinSize, Math.abs(x - ax)));
        float h = Math.min(maxH, Math.max(mMinSize, Math.abs(y - ay)));
        if (mRatio > 0) {
            // For example, with ratio 2 and w = 600, h becomes 300. If maxH is 200, h becomes 200
            // and w is recomputed as 400.
            h = w / mRatio;
            if (h > maxH) {
                h = maxH;
                w = h * mRatio;
            }
        }
        float left = corner % 2 == 0 ? ax - w : ax;
        float top = corner < 2 ? ay - h : ay;
        mCrop.set(left, top, left + w, top + h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = hit(x, y);
                mLastX = x;
                mLastY = y;
                // A touch outside the frame and its handles returns false, so this view gets no
                // MOVE events for that gesture.
                return mDragging != NONE;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == MOVE) {
                    // dx is clamped to the room left on each side. For example, with the frame 10
                    // px from the left bound, a drag of -30 moves it only -10.
                    float dx = Math.max(mBounds.left - mCrop.left, Math.min(mBounds.right - mCrop.right, x - mLastX));
                    float dy = Math.max(mBounds.top - mCrop.top, Math.min(mBounds.bottom - mCrop.bottom, y - mLastY));
                    mCrop.offset(dx, dy);
                } else if (mDragging != NONE) {
                    moveCorner(mDragging, x, y);
                }
                // The last position is updated on every move, so each delta is measured from the
                // previous event.
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = NONE;
                return true;
        }
        // Other actions, such as a second pointer, go to the default View handling.
        return super.onTouchEvent(event);
    }
}
