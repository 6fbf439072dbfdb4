/*
 * Draws one step of a character's stroke order in a 田字格 square that is fitted to the padded view
 * and centred. setBihua supplies the parsed strokes and setCurrentStep picks the step, and each
 * setter invalidates so that onDraw repaints. The static helpers initPaints and drawGrid are
 * shared with HanzipinyinAnimateView, so both views draw the grid and strokes the same way.
 */
package com.rj.xbyang.widget.chinese.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rj.xbyang.widget.chinese.utils.BihuaParser;

/**
 * 田字格里显示笔顺的一步：之前的笔画为黑色，当前一笔为红色，之后的笔画为浅灰。
 */
public class HanzibihuaCurrentView extends View {

    /**
     * Dashes of 8px with gaps of 6px. The effect is set on the grid paint only while the cross
     * lines are drawn.
     */
    private static final DashPathEffect DASH = new DashPathEffect(new float[]{8, 6}, 0);

    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BihuaParser.Bihua mBihua;
    /**
     * Index of the red stroke, 0 by default. A step equal to or past the stroke count draws every
     * stroke black and none red.
     */
    private int mCurrentStep;

    public HanzibihuaCurrentView(Context context) {
        this(context, null);
    }

    public HanzibihuaCurrentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(mGridPaint, mStrokePaint);
    }

    /**
     * Sets style only. The stroke paint's width and colour are set on each draw, because the width
     * depends on the square's size.
     */
    static void initPaints(Paint gridPaint, Paint strokePaint) {
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0xFFD05050);
        gridPaint.setStrokeWidth(2);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setBihua(BihuaParser.Bihua bihua) {
        mBihua = bihua;
        invalidate();
    }

    public void setCurrentStep(int step) {
        mCurrentStep = step;
        invalidate();
    }

    /**
     * 田字格：实线外框，虚线十字。
     */
    static void drawGrid(Canvas canvas, float left, float top, float size, Paint paint) {
        canvas.drawRect(left, top, left + size, top + size, paint);
        paint.setPathEffect(DASH);
        canvas.drawLine(left, top + size / 2, left + size, top + size / 2, paint);
        canvas.drawLine(left + size / 2, top, left + size / 2, top + size, paint);
        // Clearing the effect on the shared paint keeps the outer frame solid on the next draw.
        paint.setPathEffect(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The side is the smaller padded dimension, but centring uses the full size; e.g. a
        // 300x200 view with no padding gives size 200, left 50, top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        drawGrid(canvas, left, top, size, mGridPaint);
        if (mBihua == null) {
            return;
        }
        // The stroke is 8% of the side, e.g. 16px for a 200px square.
        mStrokePaint.setStrokeWidth(size * 0.08f);
        // Later strokes first, so the written ones and the current one lie on top of them.
        int count = mBihua.strokes.size();
        for (int i = mCurrentStep + 1; i < count; i++) {
            drawStroke(canvas, i, 0xFFDDDDDD, left, top, size);
        }
        // The min keeps the black loop inside the list when the step is past the last stroke.
        for (int i = 0; i < Math.min(mCurrentStep, count); i++) {
            drawStroke(canvas, i, Color.BLACK, left, top, size);
        }
        if (mCurrentStep < count) {
            drawStroke(canvas, mCurrentStep, Color.RED, left, top, size);
        }
    }

    private void drawStroke(Canvas canvas, int index, int color, float left, float top, float size) {
        mStrokePaint.setColor(color);
        // A new Path is built from the stroke's coordinates on every draw.
        canvas.drawPath(BihuaParser.toPath(mBihua.strokes.get(index), left, top, size), mStrokePaint);
    }
}
