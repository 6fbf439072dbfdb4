/*
 * Turns a text view into a countdown button. start() disables it and runs mTick, which shows the
 * remaining seconds and reposts itself each second until the count reaches zero, then re-enables
 * it with its prompt text.
 */
package com.rj.xbyang.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 获取验证码按钮：start() 后倒计时 60 秒，计时期间不可点击，结束后恢复为“获取验证码”。
 */
public class TimerTextView extends AppCompatTextView {

    private static final int TOTAL_SECONDS = 60;
    private int mSecondsLeft;

    /**
     * Shows the count before decrementing: 60s, 59s, … 1s, and the run after "1s" finds 0 and
     * restores the button, 60 seconds after start.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mSecondsLeft <= 0) {
                setEnabled(true);
                setText("获取验证码");
                return;
            }
            setText(mSecondsLeft + "s");
            mSecondsLeft--;
            postDelayed(this, 1000);
        }
    };

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        // Removing any pending tick first keeps a restart from running two chains that would count
        // down twice as fast.
        removeCallbacks(mTick);
        mSecondsLeft = TOTAL_SECONDS;
        setEnabled(false);
        mTick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting tick once the view leaves the window.
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
