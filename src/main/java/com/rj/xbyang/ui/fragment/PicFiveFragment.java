/*
 * Panel with a two-option radio group and a plain seek bar, both reporting the user's choice by
 * posting events. Checking the first or second button posts CHANGE_BLUR with 1 or 2, and releasing
 * the seek bar posts CHANGE_BLUR_INT with its progress. initEventAndData wires both listeners and
 * then posts the starting pair 1 and 0. onEventBus works the other way, moving the widgets back to
 * their start when reset events arrive.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.utils.EventBusUtils;

public class PicFiveFragment extends ToolbarFragment {


    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.mSeekBar)
    SeekBar mSeekBar;
    @BindView(R.id.radioBtn_1)
    RadioButton radioBtn_1;
    @BindView(R.id.radioBtn_2)
    RadioButton radioBtn_2;

    public static PicFiveFragment newInstance() {
        Bundle bundle = new Bundle();
        PicFiveFragment fragment = new PicFiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pic_five;
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initEventAndData() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Only the two known button ids post. Any other checked id posts nothing,
                // including the -1 a RadioGroup reports when its check is cleared.
                switch (checkId) {
                    case R.id.radioBtn_1:
                        EventBusUtils.post(MEventBus.CHANGE_BLUR, 1);
                        break;
                    case R.id.radioBtn_2:
                        EventBusUtils.post(MEventBus.CHANGE_BLUR, 2);
                        break;
                }
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Posting on release gives one CHANGE_BLUR_INT per drag, carrying the final
                // progress. onProgressChanged is empty, so intermediate values are never sent.
                EventBusUtils.post(MEventBus.CHANGE_BLUR_INT, seekBar.getProgress());

            }
        });

        // These posts go out directly, not through the listeners, so they announce the start
        // values 1 and 0 before any widget is touched.
        EventBusUtils.post(MEventBus.CHANGE_BLUR, 1);
        EventBusUtils.post(MEventBus.CHANGE_BLUR_INT, 0);
    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        switch (event.getCode()) {
            case MEventBus.RESET_VIEW:
                int index = (int) event.getData();
                // Only a reset carrying 4 acts here. Checking radioBtn_1 fires the group listener,
                // which posts CHANGE_BLUR 1 if another button was checked. Calling setProgress
                // from code never reaches onStopTrackingTouch, so no CHANGE_BLUR_INT goes out in
                // this branch.
                if (index == 4) {
                    mSeekBar.setProgress(0);
                    radioBtn_1.setChecked(true);
                }
                break;
            case MEventBus.RESET_BLUR_SEEKBAR:
                // Unlike RESET_VIEW, this branch posts CHANGE_BLUR_INT 0 itself after moving the
                // bar.
                mSeekBar.setProgress(0);
                EventBusUtils.post(MEventBus.CHANGE_BLUR_INT, 0);
                break;
        }
    }


}
