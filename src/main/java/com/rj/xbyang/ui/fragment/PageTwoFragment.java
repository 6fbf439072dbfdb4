/*
 * A page with three tappable entries that open the to-do list, card-print and web-print screens.
 * Each tap first passes isCanClick, which keeps the uptimes of the last two attempts. A tap within
 * one second of the previous attempt on any of the three entries is ignored.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.ui.activity.PrintCardActivity;
import com.rj.xbyang.ui.activity.PrintWebActivity;
import com.rj.xbyang.ui.activity.ToDoListActivity;

public class PageTwoFragment extends ToolbarFragment {
    @BindView(R.id.llTwo_1)
    LinearLayout llTwo_1;
    @BindView(R.id.llTwo_2)
    LinearLayout llTwo_2;
    @BindView(R.id.llTwo_3)
    LinearLayout llTwo_3;

    public static PageTwoFragment newInstance() {
        Bundle args = new Bundle();
        PageTwoFragment fragment = new PageTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page_two;
    }

    @Override
    protected void initEventAndData() {

    }


    @Override
    @Nullable
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }


    @Override
    protected void lazyLoad() {

    }

    protected boolean isOpen2Back;
    /**
     * Holds the uptimes of the last two tap attempts on this page, oldest first.
     */
    private long[] mHits = new long[2];

    @OnClick({R.id.llTwo_1, R.id.llTwo_2, R.id.llTwo_3})
    public void onClick(View view) {
        // Every case passes the throttle before starting its activity.
        switch (view.getId()) {
            case R.id.llTwo_1:
                if (isCanClick()) {
                    ToDoListActivity.start(getContext());
                }
                break;
            case R.id.llTwo_2:
                if (isCanClick()) {
                    PrintCardActivity.start(getContext());
                }
                break;
            case R.id.llTwo_3:
                if (isCanClick()) {

                    PrintWebActivity.start(getContext());
                }
                break;

        }
    }

    /**
     * The oldest slot is shifted out and the current uptime is stored last. A tap passes when the
     * previous attempt is more than 1000 ms old: attempts at 3000 ms then 3500 ms are rejected,
     * but a further one at 4600 ms passes because 3500 < 3600.
     */
    public boolean isCanClick() {
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //左移一位，最后一位记录当前开机时长，与上一次点击相隔超过1秒才可点击
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] < (SystemClock.uptimeMillis() - 1000)) {
            //双击事件的时间间隔
            return true;
        }
        return false;
    }


}
