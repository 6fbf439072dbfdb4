/*
 * Panel of two seek bars that send image adjustments over the app's event bus: each lightness
 * change posts CHANGE_LIGHT and each contrast change posts CHANGE_CONTRAST, carrying the bar's
 * progress value. Contrast is held at 4 or above before it is posted. The fragment also listens on
 * the bus, and on RESET_VALUE or RESET_VIEW it sets both bars back to their defaults. Those
 * defaults then go out through the same listeners.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.utils.EventBusUtils;

public class PicThreeFragment extends ToolbarFragment {
    @BindView(R.id.sbLightness)
    SeekBar sbLightness;
    @BindView(R.id.sbContrast)
    SeekBar sbContrast;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads from it.
     */
    public static PicThreeFragment newInstance() {
        Bundle args = new Bundle();
        PicThreeFragment fragment = new PicThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // Returns null, so this panel supplies no toolbar builder.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pic_three;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initEventAndData() {

        // Swallow clicks on the root so they don't reach views underneath
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // fromUser is ignored, so progress set from code, such as the reset in onEventBus, is
        // posted just like a drag.
        sbLightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                EventBusUtils.post(MEventBus.CHANGE_LIGHT, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbContrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Contrast never goes below 4
                if (progress < 4) {
                    // setProgress snaps the bar back, and the local progress is overwritten so the
                    // post below uses the clamped value, e.g. a drag to 2 shows 4 and posts 4
                    // rather than 2.
                    sbContrast.setProgress(4);
                    progress = 4;
                }

                EventBusUtils.post(MEventBus.CHANGE_CONTRAST, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onEventBus(EventBusBean msgEvent) {
        super.onEventBus(msgEvent);

        // Codes other than the two reset codes are ignored here.
        switch (msgEvent.getCode()) {
            case MEventBus.RESET_VALUE:
            case MEventBus.RESET_VIEW:
                // Defaults are lightness 0 and contrast 10; setProgress fires the listeners when
                // the value changes, so these defaults are also posted to the bus.
                sbLightness.setProgress(0);
                sbContrast.setProgress(10);
                break;
        }

    }

}
