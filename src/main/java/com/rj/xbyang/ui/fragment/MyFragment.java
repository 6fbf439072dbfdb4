/*
 * Builds the user's profile screen: a collapsing header with avatar, name, signature and three
 * counts, a toolbar that fades in as the header scrolls away, and three tabs kept in step with a
 * ViewPager of child fragments. The header is first filled from the stored user. It is then
 * redrawn from bus events, either straight from the event's data or after fetching fresh user info
 * from the server and saving it. Each time the screen becomes visible, it posts events that reload
 * the profile and the collection tab. Clicks on the header open the personal, settings, follow,
 * fan and subscription screens.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.bean.TabEntity;
import com.rj.xbyang.bean.UserInfoBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.activity.MyFansActivity;
import com.rj.xbyang.ui.activity.MySubscribeActivity;
import com.rj.xbyang.ui.activity.PersonalActivity;
import com.rj.xbyang.ui.activity.SettingActivity;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MyFragment extends ToolbarFragment {

    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.mToolBar)
    BaseToolbar mToolBar;
    @BindView(R.id.llHeader)
    RelativeLayout llHeader;
    @BindView(R.id.mTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAttentionNum)
    TextView tvAttentionNum;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvFansNum)
    TextView tvFansNum;
    @BindView(R.id.ivSetting)
    AppCompatImageView ivSetting;
    @BindView(R.id.tvSubscribeNum)
    TextView tvSubscribeNum;
    @BindView(R.id.mPaddingView)
    View mPaddingView;


    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initEventAndData() {
        // The padding view is 50dp plus the status bar height, which leaves room for the toolbar
        // drawn under a transparent status bar.
        mPaddingView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getContext(), 50) + StatusBarUtil.getStatusBarHeight(getContext())));
        //透明沉浸式状态栏
        mToolBar.setStatusBarColor(0);
        mToolBar.setBackgroundColor(ContextUtil.getColor(R.color.mainColor));
        mToolBar.setAlpha(0);
        mToolBar.addRightImage(R.mipmap.my_setting, v -> {
            rightClick();
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Header opacity falls linearly with scroll. With a total scroll range of 300 px,
                // an offset of -150 gives 1 - 150/300 = 0.5, and full collapse at -300 gives 0.
                float alpha = 1 - ((float) Math.abs(verticalOffset)) / appBarLayout.getTotalScrollRange();
                // Skips setAlpha when the value is unchanged, since this listener fires on every
                // scroll step.
                if (llHeader.getAlpha() != alpha) {
                    llHeader.setAlpha(alpha);
                }

            }
        });

        initTabAndViewPager();
        // Fills the header from the locally stored user before any network refresh.
        initViews(SPManager.getUserInfo());

    }

    private void initViews(UserInfoBean user) {
        // With no stored user, the header keeps its layout defaults.
        if (user == null) return;

        ImageUtil.loadImage(ivHead, user.getAvatar());
        // An empty or null nickname falls back to the phone number, and an empty signature shows
        // as blank.
        tvName.setText(TextUtils.isEmpty(user.getNickname()) ? user.getPhone() : user.getNickname());
        tvSign.setText(TextUtils.isEmpty(user.getSignature()) ? "" : user.getSignature());
        // Counts go through String.valueOf because setText with a bare int would be read as a
        // string resource id.
        tvAttentionNum.setText(String.valueOf(user.getAttention_num()));
        tvFansNum.setText(String.valueOf(user.getFans_num()));
        tvSubscribeNum.setText(String.valueOf(user.getSubscribe_num()));


    }

    /**
     * Tab titles. Their order must match the fragments added to mFragments, since both are indexed
     * by the same page position.
     */
    private String[] mTitles = {"订阅", "素材", "收藏"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Pages in tab order, read by MyPagerAdapter.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private void initTabAndViewPager() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        // The first two tabs are built for the stored user's id, read at creation time; with no
        // stored user they get 0, as a missing id does.
        UserInfoBean user = SPManager.getUserInfo();
        mFragments.add(MyOneFragment.newInstance(user == null ? 0 : user.getUser_id()));
        mFragments.add(MyMaterialFragment.newInstance(user == null ? 0 : user.getUser_id()));
        // The collection tab is the only page created without a user id.
        mFragments.add(MyCollectionFragment.newInstance());

        mTabLayout.setTabData(mTabEntities);
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // The tab listener moves the pager and the page listener moves the tab, so either control
        // keeps the other in step.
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
                mTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setCurrentTab(0);
        // A limit of 3 covers both neighbours of any of the three pages, so all of them stay alive
        // while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
    }

    /**
     * Serves pages straight from mFragments and titles from mTitles; both hold three entries.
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
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    private void rightClick() {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * All six clickable views share this handler, which dispatches on view id.
     */
    @OnClick({R.id.ivHead, R.id.tvName, R.id.ivSetting, R.id.llAttention, R.id.llFans, R.id.llSubscribe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivHead:
            case R.id.tvName:
                PersonalActivity.start(getContext());
                break;
            case R.id.ivSetting:
                SettingActivity.start(getContext());
                break;
            case R.id.llAttention:
                // The attention row passes 1 and the fans row passes 2 to the same activity.
                MyFansActivity.start(getContext(), 1);
                break;
            case R.id.llFans:
                MyFansActivity.start(getContext(), 2);
                break;
            case R.id.llSubscribe:
                MySubscribeActivity.start(getContext());
                break;
        }
    }


    @Override
    public void onUserVisible() {
        super.onUserVisible();
        LogUtils.i("myFragment", "onUserVisible");

        // The REFRESH_MY_USERINFO case below reloads user info from the server. REFRESH_LIST is
        // handled by MyCollectionFragment, which reloads from page 1.
        EventBusUtils.post(MEventBus.REFRESH_MY_USERINFO, null);
        //刷新收藏夹
        EventBusUtils.post(MEventBus.REFRESH_LIST, null);
    }

    @Override
    public void onEventBus(EventBusBean bus) {
        super.onEventBus(bus);

        switch (bus.getCode()) {
            case MEventBus.REFRESH_USER_NAME:
                // Each of the three cases below casts the event data to a String and sets one
                // header field directly, without updating the stored user.
                String nickname = (String) bus.getData();
                tvName.setText(nickname);
                break;
            case MEventBus.REFRESH_USER_HEAD:
                String url = (String) bus.getData();
                ImageUtil.loadImage(ivHead, url);
                break;
            case MEventBus.REFRESH_USER_SIGN:
                String sign = (String) bus.getData();
                tvSign.setText(sign);
                break;
            case MEventBus.REFRESH_SUBSCRIBE:
            case MEventBus.REFRESH_MY_USERINFO:
                // Both codes fetch the current user, save it through SPManager and redraw the
                // header. NetworkTransformer is given this fragment.
                RetrofitClient.getMService().getUserInfo().compose(new NetworkTransformer<>(this)).subscribe(new RxCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(@Nullable UserInfoBean entity) {
                        SPManager.setUserInfo(entity);
                        initViews(entity);
                    }
                });
                break;
            case MEventBus.REFRESH_USERINFO:
                UserInfoBean user = (UserInfoBean) bus.getData();
                LogUtils.i("更新个人信息", user.toString());
                UserInfoBean u = SPManager.getUserInfo();
                // Only avatar and nickname are copied, and only when the event's user id matches
                // the stored one. The stored user is saved and redrawn either way.
                if (user != null && user.getUser_id() == u.getUser_id()) {
                    u.setAvatar(user.getAvatar());
                    u.setNickname(user.getNickname());
                }
                SPManager.setUserInfo(u);
                initViews(u);
                break;

        }
    }
}
