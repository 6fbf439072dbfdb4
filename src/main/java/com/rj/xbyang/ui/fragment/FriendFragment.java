/*
 * Hosts two tabbed child pages, MessageListFragment and FriendListFragment, in a ViewPager kept in
 * step with a CommonTabLayout. Tab taps set the pager page, and page swipes set the current tab.
 * initEventAndData builds the tab entries and the page list before it attaches the adapter, and
 * the add-friend button opens AddFriendActivity.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.bean.TabEntity;
import com.rj.xbyang.ui.activity.AddFriendActivity;

import java.util.ArrayList;

public class FriendFragment extends ToolbarFragment {

    /**
     * Titles indexed by page position; they must match mFragments in length and order.
     */
    private String[] mTitles = {"消息列表", "我的好友"};

    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.mTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.ivAddFriend)
    AppCompatImageView ivAddFriend;


    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    MyPagerAdapter mPagerAdapter;

    public static FriendFragment newInstance() {
        Bundle args = new Bundle();

        FriendFragment fragment = new FriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend;
    }


    @Override
    protected void initEventAndData() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        // Each title becomes a tab entry with 0 for both icon ids.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        // Page 0 is the message list and page 1 the friend list, matching the title order.
        mFragments.add(MessageListFragment.newInstance());
        mFragments.add(FriendListFragment.newInstance());

        mTabLayout.setTabData(mTabEntities);
        // Uses the child fragment manager so the pages are tied to this fragment's lifecycle.
        mPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator in step when the user swipes instead of tapping a tab.
                mTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selects the first tab to match the pager's starting page.
        mTabLayout.setCurrentTab(0);

    }


    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder toolbarBuilder) {
        // No toolbar builder is given to the base class.
        return null;
    }

    @Override
    protected void lazyLoad() {

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from mFragments and titles from mTitles, so both need the same size
            // or getPageTitle goes out of bounds.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    @OnClick({R.id.ivAddFriend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAddFriend:
                // Opens the add-friend screen; this is the only click handled here.
                AddFriendActivity.start(getContext());
                break;
        }
    }
}
