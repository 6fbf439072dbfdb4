/*
 * Crop toolbar panel that turns taps into crop events: each tap on a rotate, flip, free, original
 * or aspect-ratio control is mapped from its view id to a CROP_* code and posted on the event bus
 * as CROP_PICTURE inside a CropBean. Alongside the post, setSelect keeps at most one of the five
 * ratio buttons highlighted, while free and original clear the highlight. A RESET_VIEW event whose
 * data is 1 also clears it. Clicks reach onClick through the binding class, which attaches one
 * listener per control.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.bean.CropBean;
import com.rj.xbyang.utils.EventBusUtils;

/**
 * 图片裁剪
 */
public class PicTwoFragment extends ToolbarFragment {
    /**
     * These numbers are the type values that onClick wraps in CropBean, so changing one changes
     * what is posted.
     */
    public static final int CROP_90 = 0;        //旋转
    public static final int CROP_REVERSAL = 1;  //水平翻转
    public static final int CROP_FREE = 2;      //自由裁切
    public static final int CROP_ORIGIN = 3;

    public static final int CROP_1TO1 = 4;      //1:1
    public static final int CROP_3TO4 = 5;      //3:4
    public static final int CROP_4TO3 = 6;      //4:3
    public static final int CROP_9TO16 = 7;     //9:16
    public static final int CROP_16TO9 = 8;     //16:9
    public static final int CROP_HIDE = 9;
    @BindView(R.id.tv90)
    TextView tv90;
    @BindView(R.id.ivReversal)
    AppCompatImageView ivReversal;
    @BindView(R.id.tvFree)
    TextView tvFree;
    @BindView(R.id.tvOrigin)
    TextView tvOrigin;
    @BindView(R.id.tv1To1)
    TextView tv1To1;
    @BindView(R.id.tv3To4)
    TextView tv3To4;
    @BindView(R.id.tv4To3)
    TextView tv4To3;
    @BindView(R.id.tv9To16)
    TextView tv9To16;
    @BindView(R.id.tv16To9)
    TextView tv16To9;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;


    public static PicTwoFragment newInstance() {
        Bundle args = new Bundle();
        PicTwoFragment fragment = new PicTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pic_two;
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initEventAndData() {
    }

    /**
     * type starts at -1; a tap on mRootView matches no case, so it posts a CropBean carrying -1.
     */
    @OnClick({R.id.mRootView, R.id.tv90, R.id.ivReversal, R.id.tvFree, R.id.tvOrigin, R.id.tv1To1, R.id.tv3To4, R.id.tv4To3, R.id.tv9To16, R.id.tv16To9})
    public void onClick(View view) {
        int type = -1;
        switch (view.getId()) {
            // Rotate and flip leave the current ratio highlight as it is.
            case R.id.tv90:
                type = CROP_90;
                break;
            case R.id.ivReversal:
                type = CROP_REVERSAL;
                break;
            case R.id.tvFree:
                // Index 0 matches none of the ratio buttons, so free and original clear every
                // highlight.
                setSelect(0);
                type = CROP_FREE;
                break;
            case R.id.tvOrigin:
                setSelect(0);
                type = CROP_ORIGIN;
                break;
            case R.id.tv1To1:
                setSelect(1);
                type = CROP_1TO1;
                break;
            case R.id.tv3To4:
                setSelect(2);
                type = CROP_3TO4;
                break;
            case R.id.tv4To3:
                setSelect(3);
                type = CROP_4TO3;
                break;
            case R.id.tv9To16:
                setSelect(4);
                type = CROP_9TO16;
                break;
            case R.id.tv16To9:
                setSelect(5);
                type = CROP_16TO9;
                break;

        }

        EventBusUtils.post(MEventBus.CROP_PICTURE, new CropBean(type));

    }

    /**
     * For index 1 to 5 selects exactly one ratio button (1:1, 3:4, 4:3, 9:16, 16:9 in that order)
     * and deselects the other four; any other index deselects all five.
     */
    public void setSelect(int index) {

        tv1To1.setSelected(index == 1);
        tv3To4.setSelected(index == 2);
        tv4To3.setSelected(index == 3);
        tv9To16.setSelected(index == 4);
        tv16To9.setSelected(index == 5);

    }

    @Override
    public void onEventBus(EventBusBean msgEvent) {
        super.onEventBus(msgEvent);
        switch (msgEvent.getCode()) {
            case MEventBus.RESET_VIEW:
                // The payload is read as an int code; only 1 clears the highlight, and other codes
                // leave it.
                int code = (int) msgEvent.getData();
                if(code==1){
                    setSelect(0);
                }
                break;
        }
    }


}
