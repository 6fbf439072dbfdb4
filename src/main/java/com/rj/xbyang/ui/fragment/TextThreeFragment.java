/*
 * Builds a text-style panel and keeps its controls in step with the event bus, in both directions.
 * initEventAndData attaches listeners to the seek bar and the alignment radio group, and onClick
 * handles the size-step buttons and the bold, italic and underline toggles; each change is posted
 * as its own event code. onEventBus does the reverse: it takes the stored values from a TEXT_SHOW
 * event and puts them back into the same widgets. mTextSize and mTextAlign hold the last size and
 * alignment that were posted. When onEventBus checks a different radio button, the group listener
 * fires, so loading a TEXT_SHOW event also posts TEXT_ALIGN_CHANGE.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.widget.bubbleseekbar.BubbleSeekBar;
import com.softgarden.baselibrary.widget.ClickImageView;

import java.util.List;

public class TextThreeFragment extends ToolbarFragment {
    @BindView(R.id.ivSub)
    ClickImageView ivSub;
    @BindView(R.id.ivAdd)
    ClickImageView ivAdd;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_three;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initEventAndData() {
        // The fromUser flag is never checked, so every progress callback the seek bar delivers is
        // stored in mTextSize and posted, whatever caused it.
        mSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                mTextSize = progress;
                EventBusUtils.post(MEventBus.TEXT_SIZE_CHANGE, mTextSize);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

            }
        });

        // Maps the checked button to an alignment code: 1 for left, 2 for center, 3 for right.
        // These are the same codes onEventBus reads back. Any other id, such as -1 when the group
        // is cleared, leaves mTextAlign unchanged, but the old value is still posted.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbLeft:
                        mTextAlign = 1;
                        break;
                    case R.id.rbCenter:
                        mTextAlign = 2;
                        break;
                    case R.id.rbRight:
                        mTextAlign = 3;
                        break;
                }
                EventBusUtils.post(MEventBus.TEXT_ALIGN_CHANGE, mTextAlign);
            }
        });

    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static TextThreeFragment newInstance() {
        Bundle args = new Bundle();
        TextThreeFragment fragment = new TextThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Handles five icons: two step the text size by 10 and three flip a style flag. Each path
     * posts its own event code.
     */
    @OnClick({R.id.ivAdd, R.id.ivSub, R.id.ivBold, R.id.ivItalic, R.id.ivUnderline})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSub:
                // A step down is refused when progress is 20 or less. From 30 a tap sets and posts
                // 20, and at 20 nothing happens. From 25 it would go to 15, because only the value
                // before the step is checked.
                int current = mSeekBar.getProgress();
                if (current <= 20) {
                    return;
                }
                current = current - 10;
                mSeekBar.setProgress(current);
                mTextSize = current;
                EventBusUtils.post(MEventBus.TEXT_SIZE_CHANGE, mTextSize);
                break;
            case R.id.ivAdd:
                // A step up is refused when progress is already 100 or more. From 90 a tap sets
                // and posts 100.
                int current2 = mSeekBar.getProgress();
                if (current2 >= 100) {
                    return;
                }
                current2 = current2 + 10;
                mSeekBar.setProgress(current2);
                mTextSize = current2;
                EventBusUtils.post(MEventBus.TEXT_SIZE_CHANGE, mTextSize);
                break;
            case R.id.ivBold:
                // The event carries the negated current selection and is posted before the icon
                // flips, so listeners get the state the icon is about to show. The icon's selected
                // state is the only record of the flag.
                boolean isSelect = ivBold.isSelected();
                EventBusUtils.post(MEventBus.TEXT_BOLD_CHANGE, !isSelect);
                ivBold.setSelected(!isSelect);
                break;
            case R.id.ivItalic:
                boolean isSelect1 = ivItalic.isSelected();
                EventBusUtils.post(MEventBus.TEXT_ITALIC_CHANGE, !isSelect1);
                ivItalic.setSelected(!isSelect1);
                break;
            case R.id.ivUnderline:
                boolean isSelect2 = ivUnderline.isSelected();
                EventBusUtils.post(MEventBus.TEXT_UNDERLINE_CHANGE, !isSelect2);
                ivUnderline.setSelected(!isSelect2);
                break;
        }
    }

    /**
     * Starts at 20, the lowest value the size-down button still steps from. mTextAlign starts at
     * 2, the center code used by the radio listener.
     */
    int mTextSize = 20;//text size
    int mTextAlign = 2;//text align
    @BindView(R.id.mSeekBar)
    BubbleSeekBar mSeekBar;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.rbLeft)
    RadioButton rbLeft;
    @BindView(R.id.rbCenter)
    RadioButton rbCenter;
    @BindView(R.id.rbRight)
    RadioButton rbRight;
    @BindView(R.id.ivBold)
    ClickImageView ivBold;
    @BindView(R.id.ivItalic)
    ClickImageView ivItalic;
    @BindView(R.id.ivUnderline)
    ClickImageView ivUnderline;

    /**
     * Handles only TEXT_SHOW; every event is first passed to the base class.
     */
    @Override
    public void onEventBus(EventBusBean eBusBean) {
        super.onEventBus(eBusBean);
        if (eBusBean.getCode() == MEventBus.TEXT_SHOW) {
            // Layout of the payload: index 0 is the typeface position, read by TextTwoFragment.
            // Index 1 is the size, index 2 the alignment code, and indices 3 to 5 the bold, italic
            // and underline flags, where 1 means on. The list needs at least six entries, or get
            // throws IndexOutOfBoundsException.
            List<Integer> dataList = (List<Integer>) eBusBean.getData();
            int textSize = dataList.get(1);
            int textAlign = dataList.get(2);
            int isBold = dataList.get(3);
            int isItalic = dataList.get(4);
            int isUnderline = dataList.get(5);

            mSeekBar.setProgress(textSize);
            // An alignment code other than 1, 2 or 3 leaves the radio group as it was.
            switch (textAlign) {
                case 1:
                    rbLeft.setChecked(true);
                    break;
                case 2:
                    rbCenter.setChecked(true);
                    break;
                case 3:
                    rbRight.setChecked(true);
                    break;
            }

            // Any flag value other than 1 clears the icon. Unlike onClick, setting the selection
            // here posts no event.
            if(isBold == 1){
                ivBold.setSelected(true);
            } else {
                ivBold.setSelected(false);
            }

            if(isItalic == 1){
                ivItalic.setSelected(true);
            }else {
                ivItalic.setSelected(false);
            }

            if(isUnderline == 1){
                ivUnderline.setSelected(true);
            }else {
                ivUnderline.setSelected(false);
            }

        }
    }

}
