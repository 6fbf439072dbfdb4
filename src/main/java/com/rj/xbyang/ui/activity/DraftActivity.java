/*
 * Hosts two pages, a drafts list and a history list, in a view pager driven by the segmented tab
 * bar, and turns taps on the screen's controls into event-bus messages. initialize sets the tab
 * titles, builds the pager through initViewPager, then wires tab selection to the pager. The
 * adapter reads the shared mFragments and mTitles, so both must keep the same page order. The edit
 * button toggles between a normal mode and a selection mode, swapping the tab bar for the delete
 * and select controls and posting a mode event each time. Select-all, clear-all and delete only
 * post events.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.fragment.DraftsFragment;
import com.rj.xbyang.ui.fragment.PagerHistoryFragment;
import com.rj.xbyang.utils.EventBusUtils;
import com.softgarden.baselibrary.widget.NoScrollViewPager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DraftActivity extends ToolbarActivity {

    /**
     * Launches the screen with no extras; everything it shows is set up in initialize.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DraftActivity.class));
    }

    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.stTypeSelect)
    SegmentTabLayout stTypeSelect;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvAllSelect)
    TextView tvAllSelect;
    @BindView(R.id.tvCancleAllSelect)
    TextView tvCancleAllSelect;
    @BindView(R.id.tvEdit)
    TextView tvEdit;

    /**
     * Tab labels in page order. getPageTitle indexes this array with the pager position, so it
     * needs at least as many entries as mFragments.
     */
    private String[] mTitles = {"草稿箱 ", "历史记录"};
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Last tab position picked in the tab bar. Only the tab listener sets it, and it stays 0 until
     * the first tap.
     */
    public int tabOne;
    public int tabTwo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drafts;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // No toolbar builder is supplied. The back, tab and edit controls come from the layout
        // bound to the fields above.
        return null;
    }

    @Override
    protected void initialize() {

        // Posts HIDE_PROGRESS_DIALOG once, one second after initialize runs, and delivers it on
        // the main thread. The delay is fixed and does not wait for the pages to load.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxCallback<Long>() {
                    @Override
                    public void onSuccess(@Nullable Long e) {
                        EventBusUtils.post(MEventBus.HIDE_PROGRESS_DIALOG, null);
                    }
                });

        // Pads the root view by the status bar height so the content starts below it.
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);

        // Gives the tab bar two segments whose positions 0 and 1 match the two pager pages.
        stTypeSelect.setTabData(mTitles);

        initViewPager();

        // The tab position is used directly as the pager index. This works because mTitles and
        // mFragments list the pages in the same order.
        stTypeSelect.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                DraftActivity.this.tabOne = position;
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Page order here fixes page 0 as drafts and page 1 as history. The adapter reads mFragments
     * on demand, so the list must be filled before the pager asks for pages. Each call appends two
     * more pages, and initialize calls it once.
     */
    private void initViewPager() {
        mFragments.add(DraftsFragment.newInstance());
        mFragments.add(PagerHistoryFragment.newInstance());
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * One handler serves all five controls; Butter Knife routes each click here by view id.
     */
    @OnClick({R.id.ivBack, R.id.tvDelete, R.id.tvAllSelect, R.id.tvCancleAllSelect, R.id.tvEdit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvEdit:
                // The mode is read from the button's own label: "选择" enters selection mode, "取消"
                // leaves it, and any other text does nothing. Entering hides the tabs, shows the
                // three action controls and posts DRAFT_MODE_EDIT; leaving reverses each
                // visibility and posts DRAFT_MODE_NORMAL. Example: a tap on "选择" relabels the
                // button "取消" and shows delete and both select controls; the next tap restores the
                // tabs.
                if ("选择".equals(tvEdit.getText().toString())) {
                    tvEdit.setText("取消");
                    stTypeSelect.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.VISIBLE);
                    tvAllSelect.setVisibility(View.VISIBLE);
                    tvCancleAllSelect.setVisibility(View.VISIBLE);
                    EventBusUtils.post(MEventBus.DRAFT_MODE_EDIT, null);
                } else if ("取消".equals(tvEdit.getText().toString())) {
                    tvEdit.setText("选择");
                    stTypeSelect.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    tvAllSelect.setVisibility(View.GONE);
                    tvCancleAllSelect.setVisibility(View.GONE);
                    EventBusUtils.post(MEventBus.DRAFT_MODE_NORMAL, null);
                }

                break;
            // These three only post events and leave this screen's views and mode unchanged.
            case R.id.tvAllSelect:
                EventBusUtils.post(MEventBus.DRAFT_MODE_ALL_SELECT, null);
                break;
            case R.id.tvCancleAllSelect:
                EventBusUtils.post(MEventBus.DRAFT_MODE_CANCE_ALL_SELECT, null);
                break;
            case R.id.tvDelete:
                EventBusUtils.post(MEventBus.DRAFT_MODE_DELETE, null);
                break;

        }
    }


    /**
     * Serves pages straight from mFragments, so the pager shows the fragment instances that
     * initViewPager created. getCount follows the list size, and getPageTitle relies on mTitles
     * being at least that long.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int pos) {
            return mFragments.get(pos);
        }
    }
}
