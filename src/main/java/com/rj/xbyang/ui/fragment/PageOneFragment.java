/*
 * A page with six tappable entries that open the error-subject, text-print, Chinese-study,
 * translation and memo-print screens, or post an OPEN_IMAGES event. Every entry goes through
 * isCanClick, which shares one timestamp buffer, so after any tap the whole page ignores taps for
 * about one second. onActivityResult takes a successful Matisse result with request code 1 and
 * opens PrintPhotoActivity with the first selected path.
 */
package com.rj.xbyang.ui.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.ui.activity.ErrorSubjectActivity;
import com.rj.xbyang.ui.activity.PrintMemoActivity;
import com.rj.xbyang.ui.activity.PrintPhotoActivity;
import com.rj.xbyang.ui.activity.PrintTextActivity;
import com.rj.xbyang.ui.activity.StudyChineseActivity;
import com.rj.xbyang.ui.activity.TranslationActivity;
import com.rj.xbyang.utils.EventBusUtils;
import com.softgarden.baselibrary.utils.L;
import com.zhihu.matisse.Matisse;

import java.util.List;

public class PageOneFragment extends ToolbarFragment {
    @BindView(R.id.llOne_1)
    LinearLayout llOne_1;
    @BindView(R.id.llOne_2)
    LinearLayout llOne_2;
    @BindView(R.id.llOne_3)
    LinearLayout llOne_3;
    @BindView(R.id.llOne_4)
    LinearLayout llOne_4;
    @BindView(R.id.llOne_5)
    LinearLayout llOne_5;
    @BindView(R.id.llOne_6)
    LinearLayout llOne_6;

    public static PageOneFragment newInstance() {
        Bundle args = new Bundle();
        PageOneFragment fragment = new PageOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page_one;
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
     * Holds the uptimes of the last two tap attempts, oldest first. It starts as zeros, so the
     * first tap passes as long as the device has been up for more than a second.
     */
    private long[] mHits = new long[2];

    /**
     * A rejected tap also records its time, so tapping every 0.6 s keeps failing. With taps at
     * 5000 ms and then 5600 ms the buffer becomes [5000, 5600], and 5000 < 4600 is false. A tap at
     * 6800 ms gives [5600, 6800], and 5600 < 5800 is true.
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

    @OnClick({R.id.llOne_1, R.id.llOne_2, R.id.llOne_3, R.id.llOne_4, R.id.llOne_5, R.id.llOne_6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llOne_1:
                if (isCanClick()) {
                    ErrorSubjectActivity.start(getContext());
                }
                break;
            case R.id.llOne_2:
                if (isCanClick()) {
                    // This entry starts no activity. It posts OPEN_IMAGES with a null payload for
                    // whatever subscriber handles it.
                    EventBusUtils.post(MEventBus.OPEN_IMAGES, null);
                }
                break;
            case R.id.llOne_3:
                if (isCanClick()) {
                    PrintTextActivity.start(getContext());
                }
                break;
            case R.id.llOne_4:
                if (isCanClick()) {
                    StudyChineseActivity.start(getContext());
                }
                break;
            case R.id.llOne_5:
                if (isCanClick()) {
                    TranslationActivity.start(getContext());
                }
                break;
            case R.id.llOne_6:
                if (isCanClick()) {
                    PrintMemoActivity.start(getContext());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, and cancelled results, are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Matisse returns the file paths of the selected items, and only the first path is
            // used.
            List<String> mSelected = Matisse.obtainPathResult(data);
            L.i("Matisse", "mSelected: " + mSelected);
            PrintPhotoActivity.start(getContext(), mSelected.get(0));
        }

    }


}
