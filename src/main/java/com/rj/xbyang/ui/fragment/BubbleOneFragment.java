/*
 * Offers four bubble choices and reports a tap by posting MEventBus.ADD_BUBBLE through
 * EventBusUtils with the chosen number, 1 to 4. Its views and the click handler are wired through
 * BubbleOneFragment_ViewBinding. The fragment loads no data and does no setup in initEventAndData
 * or lazyLoad.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.utils.EventBusUtils;

public class BubbleOneFragment extends ToolbarFragment {
    /**
     * The bound fields are set in the binding constructor and set back to null on unbind, so they
     * hold views only between those two calls.
     */
    @BindView(R.id.rlBubble_1)
    RelativeLayout rlBubble_1;
    @BindView(R.id.rlBubble_2)
    RelativeLayout rlBubble_2;
    @BindView(R.id.rlBubble_3)
    RelativeLayout rlBubble_3;
    @BindView(R.id.rlBubble_4)
    RelativeLayout rlBubble_4;

    public static BubbleOneFragment newInstance() {
        Bundle bundle = new Bundle();
        BubbleOneFragment fragment = new BubbleOneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bubble_one;
    }

    /**
     * Returns null instead of configuring the builder it is given.
     */
    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initEventAndData() {

    }

    // Posts event code 23 with the index of the selected bubble
    @OnClick({R.id.rlBubble_1, R.id.rlBubble_2, R.id.rlBubble_3, R.id.rlBubble_4})
    public void onClick(View view) {
        // BubbleTwoFragment posts 5 to 8 with the same code, so the numbers from the two fragments
        // together cover 1 to 8 with no overlap.
        switch (view.getId()) {
            case R.id.rlBubble_1:
                EventBusUtils.post(MEventBus.ADD_BUBBLE, 1);
                break;
            case R.id.rlBubble_2:
                EventBusUtils.post(MEventBus.ADD_BUBBLE, 2);
                break;
            case R.id.rlBubble_3:
                EventBusUtils.post(MEventBus.ADD_BUBBLE, 3);
                break;
            case R.id.rlBubble_4:
                EventBusUtils.post(MEventBus.ADD_BUBBLE, 4);
                break;
        }
    }

    @Override
    protected void lazyLoad() {

    }
}
