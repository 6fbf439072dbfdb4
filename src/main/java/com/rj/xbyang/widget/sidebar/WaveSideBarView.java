/*
 * Draws the 27 index letters in equal rows over the padded height and maps touches to those rows.
 * Down and move events pick the row under the finger, notify the listener only when the row
 * changes, and highlight it with a filled circle. Up and cancel clear the highlight.
 */
package com.rj.xbyang.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引条 A-Z 和 #：手指按下或滑动到某个字母时回调 onLetterChange，当前字母高亮。
 */
public class WaveSideBarView extends View {

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener mListener;
    /**
     * Index into LETTERS of the highlighted row, or -1 when no row is highlighted.
     */
    private int mChoose = -1;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mBallPaint.setColor(0xFF3F8CFF);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float cx = getWidth() / 2f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            float cy = getPaddingTop() + itemHeight * (i + 0.5f);
            if (i == mChoose) {
                // The radius fits within both half the view's width and half a row.
                canvas.drawCircle(cx, cy, Math.min(cx, itemHeight / 2f), mBallPaint);
                mTextPaint.setColor(Color.WHITE);
            } else {
                mTextPaint.setColor(0xFF666666);
            }
            // Subtracting the mean of ascent and descent centres the glyphs vertically on cy.
            canvas.drawText(LETTERS[i], cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // E.g. height 540 without padding gives rows of 20, so y 45 picks index 2, C;
                // touches above or below the bar clamp to A or #.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Repeated moves inside one row fire no callback and no redraw.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
