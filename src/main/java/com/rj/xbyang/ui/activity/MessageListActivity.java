/*
 * Hosts two swipeable pages, a community list and an advertising list, under a tab strip in a
 * screen titled "消息". initialize() builds one tab entity per title and one fragment per page in
 * the same order, hands the fragments to an inner FragmentPagerAdapter, and then wires two
 * listeners: picking a tab moves the pager, and swiping the pager moves the tab highlight. The
 * titles array and the fragment list share indices, so adding a page means adding to both.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.TabEntity;
import com.rj.xbyang.ui.fragment.AdvertisingFragment;
import com.rj.xbyang.ui.fragment.CommunityFragment;
import com.softgarden.baselibrary.utils.ContextUtil;

import java.util.ArrayList;

/*
 *消息列表
 */
public class MessageListActivity extends ToolbarActivity {

    @BindView(R.id.mTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private String[] mTitles = {"社区", "广告"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private ArrayList<Fragment> mFragments = new ArrayList<>();


    /**
     * Launches with a bare intent; this screen reads no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageListActivity.class));
    }


    @Override
    protected void initialize() {

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        // The order here must match mTitles: index 0 is the community fragment and index 1 the
        // advertising fragment, which getPageTitle and both listeners rely on.
        mFragments.add(CommunityFragment.newInstance());
        mFragments.add(AdvertisingFragment.newInstance());


        mTabLayout.setTabData(mTabEntities);
        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);


        // Tab-to-pager half of the two-way sync; reselecting the current tab does nothing.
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
                // Pager-to-tab half; together with the tab listener above, this keeps both widgets
                // on the same index whichever one the user touches.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabLayout.setCurrentTab(0);
    }

    MyPagerAdapter mPagerAdapter;

    @Override
    @Nullable
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("消息")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine),1);
    }


    /**
     * Returns the fragments already built in initialize() rather than creating them in getItem, so
     * the pager works with those same instances. getCount follows the list size (2), and
     * getPageTitle indexes mTitles, which must be at least as long as the list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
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
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }
}
