/*
 * Builds the two child pages once per initEventAndData, serves them through a FragmentPagerAdapter
 * on the child fragment manager, and links the SegmentTabLayout to the pager. The host must be a
 * DraftActivity. The fragment casts getActivity() and writes the tab index into its tabTwo field,
 * first as 0 and then on every tab selection, before the pager moves.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.ui.activity.DraftActivity;
import com.softgarden.baselibrary.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The drafts tab of DraftActivity: page drafts (PagerDraftFragment) and text drafts
 * (TextDraftFragment) as child fragments. The chosen tab is written to DraftActivity.tabTwo
 * (0 pages, 1 texts), which the pages check before deleting.
 */
public class DraftsFragment extends ToolbarFragment {

    @BindView(R.id.stDraftType)
    SegmentTabLayout stTypeSelect;
    @BindView(R.id.mDraftViewPager)
    NoScrollViewPager mViewPager;

    /**
     * Titles are in the same order as mFragments, so tab position n shows mFragments.get(n).
     */
    private String[] mTitles = {"图片", "文字"};
    private List<Fragment> mFragments = new ArrayList<>();

    public static DraftsFragment newInstance() {
        Bundle args = new Bundle();
        DraftsFragment fragment = new DraftsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_drafts;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initEventAndData() {
        stTypeSelect.setTabData(mTitles);
        ((DraftActivity) getActivity()).tabTwo = 0;
        // Clearing first keeps the list at two fragments if this method runs again on the same
        // instance.
        mFragments.clear();
        mFragments.add(PagerDraftFragment.newInstance());
        mFragments.add(TextDraftFragment.newInstance());
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built above rather than new ones; getCount is 2 for this
                // list.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        stTypeSelect.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ((DraftActivity) getActivity()).tabTwo = position;
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
