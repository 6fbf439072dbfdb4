/*
 * Animates a whole character being written. setData parses the stroke string and records a start
 * time. On each onDraw, the time elapsed decides how many strokes are complete and how far along
 * the current one is, and another frame is scheduled 16 ms later until every stroke is done. All
 * strokes are first drawn grey as a guide; finished strokes are then drawn black and the current
 * one partly. A touch down restarts the clock.
 */
package com.rj.xbyang.widget.chinese.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rj.xbyang.widget.chinese.utils.BihuaParser;

/**
 * 笔顺动画：在田字格里按笔顺逐笔书写整个字，写完停住；点击重新播放。
 */
public class HanzipinyinAnimateView extends View {

    /**
     * Time to write one stroke.
     */
    private static final long STROKE_MILLIS = 700;

    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BihuaParser.Bihua mBihua;
    private long mStartTime;

    public HanzipinyinAnimateView(Context context) {
        this(context, null);
    }

    public HanzipinyinAnimateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        HanzibihuaCurrentView.initPaints(mGridPaint, mStrokePaint);
    }

    public void setData(String actionPoints) {
        mBihua = BihuaParser.parse(actionPoints);
        mStartTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        HanzibihuaCurrentView.drawGrid(canvas, left, top, size, mGridPaint);
        if (mBihua == null) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - mStartTime;
        // E.g. elapsed 1850 ms gives done 2 and fraction 150/700 ≈ 0.21, so strokes 0 and 1 are
        // drawn in full and stroke 2 to about 21% of its length.
        int done = (int) (elapsed / STROKE_MILLIS);
        float fraction = (elapsed % STROKE_MILLIS) / (float) STROKE_MILLIS;
        mStrokePaint.setStrokeWidth(size * 0.08f);
        mStrokePaint.setColor(0xFFDDDDDD);
        for (float[] stroke : mBihua.strokes) {
            canvas.drawPath(BihuaParser.toPath(stroke, left, top, size), mStrokePaint);
        }
        mStrokePaint.setColor(Color.BLACK);
        // Once done reaches the stroke count, the check i < done holds for every stroke, so the
        // whole character is drawn black.
        for (int i = 0; i <= done && i < mBihua.strokes.size(); i++) {
            Path path = BihuaParser.toPath(mBihua.strokes.get(i), left, top, size);
            if (i < done) {
                canvas.drawPath(path, mStrokePaint);
            } else {
                PathMeasure measure = new PathMeasure(path, false);
                Path part = new Path();
                // Takes the part of the path from its start to fraction of its length; true begins
                // the segment with a moveTo.
                measure.getSegment(0, measure.getLength() * fraction, part, true);
                canvas.drawPath(part, mStrokePaint);
            }
        }
        // No further frames are requested once all strokes are done; the finished character stays
        // until a touch or setData resets mStartTime.
        if (done < mBihua.strokes.size()) {
            postInvalidateDelayed(16);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a touch down with data loaded restarts the animation; returning true consumes the
        // gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mBihua != null) {
            mStartTime = SystemClock.uptimeMillis();
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
