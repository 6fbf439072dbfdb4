/*
 * Offers four more bubble choices and reports a tap by posting MEventBus.ADD_BUBBLE through
 * EventBusUtils with the chosen number, 5 to 8. Its views and the click handler are wired through
 * BubbleTwoFragment_ViewBinding. The fragment loads no data and does no setup in initEventAndData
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

public class BubbleTwoFragment extends ToolbarFragment {

    /**
     * The bound fields are set in the binding constructor and set back to null on unbind, so they
     * hold views only between those two calls.
     */
    @BindView(R.id.rlBubble_5)
    RelativeLayout rlBubble_5;
    @BindView(R.id.rlBubble_6)
    RelativeLayout rlBubble_6;
    @BindView(R.id.rlBubble_7)
    RelativeLayout rlBubble_7;
    @BindView(R.id.rlBubble_8)
    RelativeLayout rlBubble_8;

    public static BubbleTwoFragment newInstance() {
        Bundle bundle = new Bundle();
        BubbleTwoFragment fragment = new BubbleTwoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bubble_two;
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
    @OnClick({R.id.rlBubble_5, R.id.rlBubble_6, R.id.rlBubble_7,R.id.rlBubble_8 })
    public void onClick(View view) {
        // BubbleOneFragment posts 1 to 4 with the same code, so the numbers here start at 5 to
        // keep the two sets apart.
        switch (view.getId()) {
            case R.id.rlBubble_5:
                EventBusUtils.post(MEventBus.ADD_BUBBLE, 5);
                break;
            case R.id.rlBubble_6:
                EventBusUtils.post(MEventBus.ADD_BUBBLE, 6);
                break;
            case R.id.rlBubble_7:
                EventBusUtils.post(MEventBus.ADD_BUBBLE, 7);
                break;
            case R.id.rlBubble_8:
                EventBusUtils.post(MEventBus.ADD_BUBBLE, 8);
                break;
        }
    }

    @Override
    protected void lazyLoad() {

    }
}
