/*
 * Draws a horizontal slider whose value runs from mMin to mMax. xOf maps a value to a track
 * position, and moveTo maps a touch back to a value. While dragging, the thumb grows and a bubble
 * above it shows the rounded value. On release or cancel a positive step snaps the value to the
 * nearest section point before the up and finally callbacks fire. Section dots and the optional
 * label row are drawn from sectionCount, and the label row adds 18dp to the measured height.
 */
package com.rj.xbyang.widget.bubbleseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * 带气泡的拖动条：拖动时拇指上方的气泡显示当前值。范围取 android:min / android:max（默认 0-100），
 * 初值取 android:progress；android:stepSize 大于 0 时按段落点，松手吸附到最近的段点，
 * 段点下方可显示 setCustomSectionTextArray 给出的文字。
 */
public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public interface CustomSectionTextArray {
        SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array);
    }

    private static final int COLOR_TRACK = 0xFFDDDDDD;
    private static final int COLOR_ACTIVE = 0xFF3F8CFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private float mMin;
    private float mMax;
    private float mStep;
    private float mProgress;
    private boolean mDragging;
    private SparseArray<String> mSectionTexts;
    private OnProgressChangedListener mListener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        // Ids ascending, as obtainStyledAttributes requires: max, progress, stepSize, min.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max,
                android.R.attr.progress, android.R.attr.stepSize, android.R.attr.min});
        mMax = a.getInt(0, 100);
        mStep = a.getFloat(2, 0);
        mMin = a.getInt(3, 0);
        // An initial progress outside [min, max] is clamped into range.
        mProgress = Math.max(mMin, Math.min(mMax, a.getInt(1, (int) mMin)));
        a.recycle();
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    private int sectionCount() {
        // Example: min 0, max 100, step 25 gives 4 sections and 5 dots; a step of 0 or less means
        // no sections.
        return mStep > 0 ? Math.round((mMax - mMin) / mStep) : 0;
    }

    public void setCustomSectionTextArray(CustomSectionTextArray customSectionTextArray) {
        SparseArray<String> array = new SparseArray<>();
        int count = sectionCount();
        for (int i = 0; i <= count; i++) {
            // Default labels are the rounded section values ("0", "25", … for step 25), keyed by
            // section index; the callback may replace or drop them.
            array.put(i, String.valueOf(Math.round(mMin + i * mStep)));
        }
        mSectionTexts = customSectionTextArray.onCustomize(count, array);
        // Relayout is needed because onMeasure grows the height from 48dp to 66dp once labels
        // exist.
        requestLayout();
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    public int getProgress() {
        // Rounded to the nearest int; for example, 37.6 reports 38.
        return Math.round(mProgress);
    }

    public void setProgress(float progress) {
        // Programmatic values are clamped but not snapped to a step, and listeners receive
        // fromUser = false.
        mProgress = Math.max(mMin, Math.min(mMax, progress));
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, getProgress(), mProgress, false);
        }
    }

    private float dp(float v) {
        return v * mDensity;
    }

    private float trackLeft() {
        // The 14dp inset on both sides leaves room for the thumb, whose radius reaches 10dp while
        // dragging.
        return getPaddingLeft() + dp(14);
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - dp(14);
    }

    private float trackY() {
        // 36dp down places the track below the 28dp-tall bubble drawn from paddingTop.
        return getPaddingTop() + dp(36);
    }

    private float xOf(float value) {
        // Linear map; with min 0, max 100 and a track from 28 to 328 px, the value 25 sits at 28 +
        // 300 × 0.25 = 103 px.
        return trackLeft() + (trackRight() - trackLeft()) * (value - mMin) / (mMax - mMin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48dp covers bubble and track; 18dp more fits the labels, and resolveSize respects an
        // exact or at-most height spec.
        int height = (int) (getPaddingTop() + getPaddingBottom() + dp(mSectionTexts != null ? 66 : 48));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = trackY();
        float x = xOf(mProgress);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(dp(3));
        mPaint.setColor(COLOR_TRACK);
        canvas.drawLine(trackLeft(), y, trackRight(), y, mPaint);
        mPaint.setColor(COLOR_ACTIVE);
        canvas.drawLine(trackLeft(), y, x, y, mPaint);
        int count = sectionCount();
        // With no sections the loop never runs, so no dots are drawn.
        for (int i = 0; i <= count && count > 0; i++) {
            float value = mMin + i * mStep;
            mPaint.setColor(value <= mProgress ? COLOR_ACTIVE : COLOR_TRACK);
            canvas.drawCircle(xOf(value), y, dp(4), mPaint);
        }
        if (mSectionTexts != null) {
            // Without steps, labels are spread evenly by key across size − 1 slots.
            int n = count > 0 ? count : mSectionTexts.size() - 1;
            mPaint.setTextSize(dp(12));
            mPaint.setColor(0xFF666666);
            for (int i = 0; i < mSectionTexts.size(); i++) {
                int key = mSectionTexts.keyAt(i);
                // A key's fraction of n sets its x; key 2 of n 4 sits mid-track.
                float sx = n > 0 ? trackLeft() + (trackRight() - trackLeft()) * key / n : trackLeft();
                canvas.drawText(mSectionTexts.valueAt(i), sx, y + dp(28), mPaint);
            }
        }
        mPaint.setColor(COLOR_ACTIVE);
        canvas.drawCircle(x, y, dp(mDragging ? 10 : 8), mPaint);
        if (mDragging) {
            float r = dp(14);
            // Bubble centre is one radius below the top padding, so the bubble touches the top
            // edge.
            float by = getPaddingTop() + r;
            canvas.drawCircle(x, by, r, mPaint);
            mPaint.setColor(Color.WHITE);
            mPaint.setTextSize(dp(12));
            canvas.drawText(String.valueOf(getProgress()), x, by + dp(4), mPaint);
        }
    }

    private void moveTo(float touchX) {
        float ratio = (touchX - trackLeft()) / (trackRight() - trackLeft());
        // The ratio is clamped to 0..1, so touches past either end pin the value to min or max; no
        // snapping happens while dragging.
        mProgress = mMin + Math.max(0, Math.min(1, ratio)) * (mMax - mMin);
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, getProgress(), mProgress, true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Disabled bars refuse the gesture so the touch passes to other views.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag once it starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mStep > 0) {
                    // Snaps to the nearest step, capped at max: with range 0..100 and step 60, a
                    // value of 95 gives round(1.58) = 2, so 120, which is capped to 100.
                    mProgress = Math.min(mMax, mMin + Math.round((mProgress - mMin) / mStep) * mStep);
                    if (mListener != null) {
                        mListener.onProgressChanged(this, getProgress(), mProgress, true);
                    }
                }
                invalidate();
                if (mListener != null) {
                    // Both callbacks fire on every release or cancel, in this order, after any
                    // snap notice above.
                    mListener.getProgressOnActionUp(this, getProgress(), mProgress);
                    mListener.getProgressOnFinally(this, getProgress(), mProgress, true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
