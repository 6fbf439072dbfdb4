/*
 * initialize builds the two pages, keeps the second one in a field, and hands both with their
 * titles to the tab layout. Activity results and events are then handled on the activity itself.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.ui.fragment.HelpOneFragment;
import com.rj.xbyang.ui.fragment.HelpTwoFragment;
import com.softgarden.baselibrary.utils.ContextUtil;

import java.util.ArrayList;

/**
 * 帮助与反馈: the FAQ list and the feedback form in two tabs. The feedback form's image picker
 * answers to this activity, so its result is handed on to HelpTwoFragment.
 */
public class HelpActivity extends ToolbarActivity {

    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Titles pair with mFragments by index, so both must keep the same order and count.
     */
    private String[] mTitles = {"常见问题", "意见反馈"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    HelpTwoFragment helpTwoFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("帮助与反馈")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected void initialize() {
        // The second page is kept so onActivityResult can reach it without searching the pager.
        helpTwoFragment = HelpTwoFragment.newInstance();
        mFragments.add(HelpOneFragment.newInstance());
        mFragments.add(helpTwoFragment);
        mTabLayout.setViewPager(mViewPager, mTitles, this, mFragments);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, whatever its request or result code, after the activity's own
        // handling. helpTwoFragment is set in initialize, so this relies on that having run.
        helpTwoFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void mEventBus(EventBusBean messageEvent) {
        // 31: the feedback was sent.
        if (messageEvent.getCode() == MEventBus.FEED_BACK_SUCCESS) {
            // Any other event code leaves the screen open.
            finish();
        }
    }
}
