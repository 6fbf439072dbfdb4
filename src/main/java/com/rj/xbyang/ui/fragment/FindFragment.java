/*
 * Hosts three tabbed child pages (SubscribeFragment, MaterialFragment, AttentionFragment) in a
 * ViewPager kept in step with a CommonTabLayout. Tab taps move the pager, and page changes move
 * the tab and update currPosi. currPosi decides what the add button does: on page 0 it asks
 * FindPresenter for the user's subscription list, and on page 1 it opens AddMaterialActivity. The
 * list comes back through subscribeList, the Display callback, which opens a SubscribeDialog whose
 * buttons call onAddSubscribe and onSendContent. The message button opens the message list from
 * any page.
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
import com.rj.xbyang.bean.SubScribeBean;
import com.rj.xbyang.bean.TabEntity;
import com.rj.xbyang.ui.activity.AddMaterialActivity;
import com.rj.xbyang.ui.activity.AddSubscribeActivity;
import com.rj.xbyang.ui.activity.EditSubscribeActivity;
import com.rj.xbyang.ui.activity.MessageListActivity;
import com.rj.xbyang.ui.contract.FindContract;
import com.rj.xbyang.ui.presenter.FindPresenter;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.SubscribeDialog;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends ToolbarFragment<FindPresenter> implements FindContract.Display, SubscribeDialog.OnButtonClickListener {


    /**
     * Tab titles. They must line up with mFragments, because getPageTitle reads this array by
     * pager position.
     */
    private String[] mTitles = {"订阅", "素材", "关注"};

    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.mTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.ivMwssage)
    AppCompatImageView ivMwssage;
    @BindView(R.id.ivAddSubscribe)
    AppCompatImageView ivAddSubscribe;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    MyPagerAdapter mPagerAdapter;

    /**
     * The page now shown; it starts at 0 to match setCurrentTab(0) and changes only in
     * onPageSelected.
     */
    int currPosi;

    public static FindFragment newInstance() {
        Bundle args = new Bundle();

        FindFragment fragment = new FindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }


    @Override
    protected void initEventAndData() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        // Each title becomes a tab entry with 0 for both icon ids.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        // The order fixes the page indices (0 subscribe, 1 material, 2 attention), and
        // onPageSelected and onClick rely on them.
        mFragments.add(SubscribeFragment.newInstance());
        mFragments.add(MaterialFragment.newInstance());
        mFragments.add(AttentionFragment.newInstance());

        mTabLayout.setTabData(mTabEntities);
        // Uses the child fragment manager so the pages belong to this fragment.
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
                currPosi = position;
                mTabLayout.setCurrentTab(position);

                // The add button is hidden on page 2, where onClick has no action for it.
                if (position == 2) {
                    ivAddSubscribe.setVisibility(View.INVISIBLE);
                } else {
                    ivAddSubscribe.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setCurrentTab(0);

        // With three pages, a limit of 3 keeps every page alive while the user switches.
        mViewPager.setOffscreenPageLimit(3);

    }


    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder toolbarBuilder) {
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
            // The count comes from mFragments while titles come from mTitles, so a fragment added
            // without a title would make getPageTitle throw ArrayIndexOutOfBoundsException.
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


    @Override
    public FindPresenter createPresenter() {
        return new FindPresenter();
    }


    @OnClick({R.id.ivMwssage, R.id.ivAddSubscribe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivMwssage:
                MessageListActivity.start(getContext());
                break;

            case R.id.ivAddSubscribe:
                // Page 0 requests the current user's subscription list; the dialog opens only when
                // the list arrives through subscribeList.
                if (currPosi == 0) {
                    getPresenter().subscribeList("", SPManager.getUserInfo().getUser_id(), 0, -1, 1, 9999);

                } else if (currPosi == 1) {
                    AddMaterialActivity.start(getContext());
                }
                break;
        }
    }

    /**
     * 编辑订阅列表列表
     */
    @Override
    public void subscribeList(List<SubScribeBean> datas) {
        SubscribeDialog dialog = new SubscribeDialog(getContext());
        dialog.setDatas(datas);
        // Touching outside does not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListener(this);
        dialog.show();
    }

    @Override
    public void onAddSubscribe(SubscribeDialog dialog) {
        // Opens the add screen, then dismisses the dialog.
        AddSubscribeActivity.start(getContext());
        dialog.dismiss();
    }

    @Override
    public void onSendContent(SubscribeDialog dialog, SubScribeBean bean) {
        // Opens the editor for the chosen subscription with its id, logo and tag; unlike
        // onAddSubscribe, this leaves the dialog open.
        EditSubscribeActivity.start(getContext(), bean.getId(), bean.getLogo(), bean.getTag());
    }
}
