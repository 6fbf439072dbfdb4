/*
 * Shows a five-step selector, made of a seek bar and five tappable circles, plus back and next
 * buttons, and turns each user choice into a CHANGE_MOSAIC event on the event bus. Levels 1 to 5
 * come either from a circle or from the seek bar stopping on a multiple of 25, while back and next
 * send 6 and 7. The circle highlight follows the last tapped circle only; stopping the seek bar
 * posts an event but leaves the highlight as it is. A RESET_VIEW event carrying 5 returns the seek
 * bar to zero. The bound views must be in place before initEventAndData runs.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.widget.bubbleseekbar.BubbleSeekBar;
import com.softgarden.baselibrary.widget.ClickImageView;

public class PicSixFragment extends ToolbarFragment {
    /**
     * Filled in by PicSixFragment_ViewBinding and nulled by its unbind; valid only between those
     * two calls.
     */
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.ivBack)
    ClickImageView ivBack;
    @BindView(R.id.ivNext)
    ClickImageView ivNext;
    @BindView(R.id.circle_1)
    View circle_1;
    @BindView(R.id.circle_2)
    View circle_2;
    @BindView(R.id.circle_3)
    View circle_3;
    @BindView(R.id.circle_4)
    View circle_4;
    @BindView(R.id.circle_5)
    View circle_5;
    @BindView(R.id.rlCircle_1)
    RelativeLayout rlCircle_1;
    @BindView(R.id.rlCircle_2)
    RelativeLayout rlCircle_2;
    @BindView(R.id.rlCircle_3)
    RelativeLayout rlCircle_3;
    @BindView(R.id.rlCircle_4)
    RelativeLayout rlCircle_4;
    @BindView(R.id.rlCircle_5)
    RelativeLayout rlCircle_5;
    @BindView(R.id.mSeekBar)
    BubbleSeekBar mSeekBar;

    /**
     * The arguments are an empty Bundle, so nothing is passed in, but getArguments() still returns
     * a non-null value.
     */
    public static PicSixFragment newInstance() {
        Bundle args = new Bundle();

        PicSixFragment fragment = new PicSixFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound above, or binding fails.
        return R.layout.fragment_pic_six;
    }

    @Override
    protected void initEventAndData() {
        mSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                LogUtils.i("mSeekBar", "getProgressOnActionUp = " + progress);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                LogUtils.i("mSeekBar", "getProgressOnFinally = " + progress);
                switch (progress) {
                    case 0:
                        EventBusUtils.post(MEventBus.CHANGE_MOSAIC, 1);
                        break;
                    case 25:
                        EventBusUtils.post(MEventBus.CHANGE_MOSAIC, 2);
                        break;
                    case 50:
                        EventBusUtils.post(MEventBus.CHANGE_MOSAIC, 3);
                        break;
                    case 75:
                        EventBusUtils.post(MEventBus.CHANGE_MOSAIC, 4);
                        break;
                    case 100:
                        EventBusUtils.post(MEventBus.CHANGE_MOSAIC, 5);
                        break;
                    default:

                }
            }
        });

        // Marks circle 1 as selected at start without posting, so receivers get no CHANGE_MOSAIC
        // until the user acts.
        handleCircleClick(1);

    }

    @OnClick({R.id.mRootView, R.id.ivBack, R.id.ivNext, R.id.rlCircle_1, R.id.rlCircle_2, R.id.rlCircle_3, R.id.rlCircle_4, R.id.rlCircle_5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mRootView:
                break;
            case R.id.ivBack:
                // Values 6 and 7 travel under the same CHANGE_MOSAIC code as levels 1 to 5, so
                // receivers tell back and next apart from a level by the value alone.
                EventBusUtils.post(MEventBus.CHANGE_MOSAIC, 6);

                break;
            case R.id.ivNext:
                EventBusUtils.post(MEventBus.CHANGE_MOSAIC, 7);

                break;
            case R.id.rlCircle_1:
                EventBusUtils.post(MEventBus.CHANGE_MOSAIC, 1);
                handleCircleClick(1);
                break;
            case R.id.rlCircle_2:
                EventBusUtils.post(MEventBus.CHANGE_MOSAIC, 2);
                handleCircleClick(2);
                break;
            case R.id.rlCircle_3:
                EventBusUtils.post(MEventBus.CHANGE_MOSAIC, 3);
                handleCircleClick(3);
                break;
            case R.id.rlCircle_4:
                EventBusUtils.post(MEventBus.CHANGE_MOSAIC, 4);
                handleCircleClick(4);
                break;
            case R.id.rlCircle_5:
                EventBusUtils.post(MEventBus.CHANGE_MOSAIC, 5);
                handleCircleClick(5);
                break;
            default:
                break;
        }
    }

    /**
     * When position is 1 to 5, exactly one indicator gets shape_select; any other position leaves
     * all five unselected.
     */
    private void handleCircleClick(int position) {
        circle_1.setBackgroundResource(position == 1 ? R.drawable.shape_select : R.drawable.shape_no_select);
        circle_2.setBackgroundResource(position == 2 ? R.drawable.shape_select : R.drawable.shape_no_select);
        circle_3.setBackgroundResource(position == 3 ? R.drawable.shape_select : R.drawable.shape_no_select);
        circle_4.setBackgroundResource(position == 4 ? R.drawable.shape_select : R.drawable.shape_no_select);
        circle_5.setBackgroundResource(position == 5 ? R.drawable.shape_select : R.drawable.shape_no_select);
    }

    @Override
    protected void lazyLoad() {

    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }


    @Override
    public void onEventBus(EventBusBean bean) {
        super.onEventBus(bean);
        switch (bean.getCode()) {
            case MEventBus.RESET_VIEW:
                // Only a payload of 5 concerns this fragment; any other value is ignored here.
                switch ((int) bean.getData()) {
                    case 5:
                        mSeekBar.setProgress(0f);
                        break;
                    default:

                }
                break;
            default:

        }
    }
}
