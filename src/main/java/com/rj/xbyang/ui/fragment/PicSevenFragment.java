/*
 * Control panel that turns taps and a bubble seek bar into CHANGE_SCRAWL events and keeps two
 * separate highlight groups in step with the taps. Five circle items post 1 to 5 and highlight
 * their circle through handleCircleClick. Six inner items post 11 to 16 and show their image
 * through handleCircleClick2. The back and next buttons post 6 and 7 and change no highlight. The
 * seek bar posts the same levels 1 to 5 when it settles on a multiple of 25. initEventAndData only
 * sets the starting highlights, circle 5 and inner item 1, without posting. onEventBus resets the
 * seek bar and the inner group on request.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PicSevenFragment extends ToolbarFragment {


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
    @BindView(R.id.rlIn_1)
    RelativeLayout rlIn_1;
    @BindView(R.id.ivIn_1)
    CircleImageView ivIn_1;
    @BindView(R.id.rlIn_2)
    RelativeLayout rlIn_2;
    @BindView(R.id.ivIn_2)
    CircleImageView ivIn_2;
    @BindView(R.id.rlIn_3)
    RelativeLayout rlIn_3;
    @BindView(R.id.ivIn_3)
    CircleImageView ivIn_3;
    @BindView(R.id.rlIn_4)
    RelativeLayout rlIn_4;
    @BindView(R.id.ivIn_4)
    CircleImageView ivIn_4;
    @BindView(R.id.rlIn_5)
    RelativeLayout rlIn_5;
    @BindView(R.id.ivIn_5)
    CircleImageView ivIn_5;
    @BindView(R.id.rlIn_6)
    RelativeLayout rlIn_6;
    @BindView(R.id.ivIn_6)
    CircleImageView ivIn_6;
    @BindView(R.id.ivBack)
    ClickImageView ivBack;
    @BindView(R.id.ivNext)
    ClickImageView ivNext;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.mSeekBar)
    BubbleSeekBar mSeekBar;

    public static PicSevenFragment newInstance() {
        Bundle bundle = new Bundle();
        PicSevenFragment fragment = new PicSevenFragment();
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
        return R.layout.fragment_pic_seven;
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initEventAndData() {
        handleCircleClick(5);
        handleCircleClick2(1);

        /**
         * 在SeekBar位置变化时的监听回调
         */
        mSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {

            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // The release position is only logged here, and the events come from
                // getProgressOnFinally below.
                LogUtils.i("mSeekBar", "getProgressOnActionUp = " + progress);

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                LogUtils.i("mSeekBar", "getProgressOnFinally = " + progress);
                /**
                 * 进度 0/25/50/75/100 对应等级 1——5
                 */
                switch (progress) {
                    // Any progress that is not exactly one of these five values posts nothing. The
                    // seek bar path never calls handleCircleClick, so the circle highlight can
                    // differ from the level last sent.
                    case 0:
                        EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 1);
                        break;
                    case 25:
                        EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 2);
                        break;
                    case 50:
                        EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 3);
                        break;
                    case 75:
                        EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 4);
                        break;
                    case 100:
                        EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 5);
                        break;
                }
            }
        });
    }

    /**
     * mRootView is listed with an empty case. Registering a click listener makes the root
     * clickable, so taps on its empty space are consumed here with no effect.
     */
    @OnClick({R.id.rlCircle_1, R.id.rlCircle_2, R.id.rlCircle_3, R.id.rlCircle_4, R.id.rlCircle_5, R.id.rlIn_1, R.id.rlIn_2, R.id.rlIn_3, R.id.rlIn_4, R.id.rlIn_5, R.id.rlIn_6, R.id.ivBack, R.id.ivNext, R.id.mRootView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlCircle_1:
                EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 1);
                handleCircleClick(1);
                break;
            case R.id.rlCircle_2:
                EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 2);
                handleCircleClick(2);
                break;
            case R.id.rlCircle_3:
                EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 3);
                handleCircleClick(3);
                break;
            case R.id.rlCircle_4:
                EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 4);
                handleCircleClick(4);
                break;
            case R.id.rlCircle_5:
                EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 5);
                handleCircleClick(5);
                break;
            case R.id.rlIn_1:
                // Each inner item posts 10 plus its number, so rlIn_3 posts 13. This range does
                // not overlap the circle codes 1 to 5 or the button codes 6 and 7 that share
                // CHANGE_SCRAWL.
                EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 11);
                handleCircleClick2(1);
                break;
            case R.id.rlIn_2:
                EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 12);
                handleCircleClick2(2);
                break;
            case R.id.rlIn_3:
                EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 13);
                handleCircleClick2(3);
                break;
            case R.id.rlIn_4:
                EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 14);
                handleCircleClick2(4);
                break;
            case R.id.rlIn_5:
                EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 15);
                handleCircleClick2(5);
                break;
            case R.id.rlIn_6:
                EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 16);
                handleCircleClick2(6);
                break;
            case R.id.ivBack:
                // Back and next post their events but leave both highlight groups as they are.
                EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 6);
                break;
            case R.id.ivNext:
                EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 7);
                break;
            case R.id.mRootView:
                break;
        }
    }

    /**
     * Each circle gets shape_select when its number equals index and shape_no_select otherwise.
     * For example, index 3 selects only circle_3, and a value outside 1 to 5 leaves all five
     * unselected.
     */
    private void handleCircleClick(int index) {
        circle_1.setBackgroundResource(index == 1 ? R.drawable.shape_select : R.drawable.shape_no_select);
        circle_2.setBackgroundResource(index == 2 ? R.drawable.shape_select : R.drawable.shape_no_select);
        circle_3.setBackgroundResource(index == 3 ? R.drawable.shape_select : R.drawable.shape_no_select);
        circle_4.setBackgroundResource(index == 4 ? R.drawable.shape_select : R.drawable.shape_no_select);
        circle_5.setBackgroundResource(index == 5 ? R.drawable.shape_select : R.drawable.shape_no_select);
    }

    /**
     * Uses the same one-of-six pattern, but by visibility. INVISIBLE keeps each hidden image's
     * layout space, so the row does not shift when the choice moves. An index outside 1 to 6 hides
     * all six images.
     */
    private void handleCircleClick2(int index) {
        ivIn_1.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        ivIn_2.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);
        ivIn_3.setVisibility(index == 3 ? View.VISIBLE : View.INVISIBLE);
        ivIn_4.setVisibility(index == 4 ? View.VISIBLE : View.INVISIBLE);
        ivIn_5.setVisibility(index == 5 ? View.VISIBLE : View.INVISIBLE);
        ivIn_6.setVisibility(index == 6 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        switch (event.getCode()) {
            case MEventBus.RESET_VIEW:
                int index = (int) event.getData();
                // Only a reset carrying 6 acts here. The seek bar goes to 0 and inner item 1 is
                // shown again, while the circle highlight is left unchanged and this method posts
                // no CHANGE_SCRAWL itself.
                if(index==6){
                    mSeekBar.setProgress(0);
                    handleCircleClick2(1);
                }

                break;
        }
    }
}
