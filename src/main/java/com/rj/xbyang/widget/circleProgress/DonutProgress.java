/*
 * Draws a progress ring in the largest centred square: a grey full circle, and on top a blue
 * round-capped arc starting at 12 o'clock whose sweep is progress as a share of mMax. setProgress
 * clamps the value and invalidates.
 */
package com.rj.xbyang.widget.circleProgress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：灰色底环上从 12 点方向顺时针画出已完成部分。最大值取 android:max，默认 100。
 */
public class DonutProgress extends View {

    private final Paint mUnfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mProgress;
    private int mMax;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:max from the XML attributes; when it is absent, 100 is used.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max});
        mMax = a.getInt(0, 100);
        a.recycle();
        // Both rings are 6dp thick.
        float stroke = Utils.dp2px(getResources(), 6);
        mUnfinishedPaint.setStyle(Paint.Style.STROKE);
        mUnfinishedPaint.setStrokeWidth(stroke);
        mUnfinishedPaint.setColor(0xFFDDDDDD);
        mFinishedPaint.setStyle(Paint.Style.STROKE);
        mFinishedPaint.setStrokeWidth(stroke);
        mFinishedPaint.setStrokeCap(Paint.Cap.ROUND);
        mFinishedPaint.setColor(0xFF3F8CFF);
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        // Clamps to 0..mMax; e.g. with max 100, 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(mMax, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke width, so the outer edge of the stroke stays inside
        // the square.
        float half = mFinishedPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        mRect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawOval(mRect, mUnfinishedPaint);
        // The sweep is in degrees; e.g. progress 25 of 100 gives 90, an arc from 12 to 3 o'clock.
        canvas.drawArc(mRect, -90, 360f * mProgress / mMax, false, mFinishedPaint);
    }
}
