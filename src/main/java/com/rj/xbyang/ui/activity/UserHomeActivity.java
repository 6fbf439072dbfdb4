/*
 * Shows another user's profile page for an integer user id taken from the launch intent.
 * initialize pads the header below the status bar, builds a two-tab pager of per-user fragments
 * and asks the presenter for the profile. The presenter answers through userHome, which caches
 * homeBean and fills the header; most click handlers do nothing until that cache exists. The
 * follow and add-friend buttons store their state in their label text: the callbacks rewrite the
 * labels and onClick compares them to choose the next request.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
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
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.FriendHomeBean;
import com.rj.xbyang.bean.TabEntity;
import com.rj.xbyang.ui.contract.UserHomeContract;
import com.rj.xbyang.ui.fragment.MyMaterialFragment;
import com.rj.xbyang.ui.fragment.MyOneFragment;
import com.rj.xbyang.ui.presenter.UserHomePresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.EditInputDialog;
import com.softgarden.baselibrary.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UserHomeActivity extends ToolbarActivity<UserHomePresenter> implements UserHomeContract.Display {
    @BindView(R.id.mToolBar)
    BaseToolbar mToolBar;
    /**
     * Order must match mFragments: index 0 pairs with MyOneFragment and index 1 with
     * MyMaterialFragment, because getPageTitle indexes this array by pager position.
     */
    private String[] mTitles = {"订阅", "素材"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.llTopLayout)
    LinearLayout llTopLayout;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.mPaddingView)
    View mPaddingView;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvAttentionNum)
    TextView tvAttentionNum;
    @BindView(R.id.tvFansNum)
    TextView tvFansNum;
    @BindView(R.id.tvAddFriend)
    TextView tvAddFriend;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llHeader)
    RelativeLayout llHeader;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.mTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Becomes 0 when the intent has no "mUserId" extra; it is passed on unchecked.
     */
    int mUserId;
    /**
     * Null until the presenter's userHome callback; onClick checks it before use.
     */
    FriendHomeBean homeBean;


    /**
     * The extra key must match the one read in initialize.
     */
    public static void start(Context context, int mUserId) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("mUserId", mUserId);
        context.startActivity(intent);
    }

    @Override
    protected void initialize() {
        mUserId = getIntent().getIntExtra("mUserId", 0);

        // The cast assumes llTopLayout sits in a RelativeLayout. Its top margin and mPaddingView's
        // height both equal the status bar height, so content starts below the bar.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) llTopLayout.getLayoutParams();
        layoutParams1.setMargins(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
        llTopLayout.setLayoutParams(layoutParams1);
        mPaddingView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(getContext())));

        // The pager is built before the request, so both fragments already hold mUserId when the
        // profile loads.
        initTabAndViewPager();
        getPresenter().userHome(mUserId);
    }

    private void initTabAndViewPager() {
        for (int i = 0; i < mTitles.length; i++) {
            // Both icon arguments are 0, so the tabs carry titles only.
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        mFragments.add(MyOneFragment.newInstance(mUserId));
        mFragments.add(MyMaterialFragment.newInstance(mUserId));

        mTabLayout.setTabData(mTabEntities);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        // Tab taps move the pager, and page swipes move the tab. A tap therefore sets the same tab
        // twice, which is harmless.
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
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        mTabLayout.setCurrentTab(0);
    }

    @Override
    public UserHomePresenter createPresenter() {
        return new UserHomePresenter();
    }

    @Override
    public void userHome(FriendHomeBean bean) {
        initViews(bean);
    }

    @Override
    public void friendSet(String entity) {
        ToastUtil.s("设置成功");
    }

    @Override
    public void attention(String entity) {
        // The posted event lets other screens refresh their fan data. The new label makes the next
        // tap on tvAttention take the cancel branch.
        EventBusUtils.post(MEventBus.REFRESH_OTHER_FANS_DATA, null);
        tvAttention.setText("已关注");
        ToastUtil.s("关注成功");
    }

    @Override
    public void cancelAttention(String entity) {
        // Restoring the plain follow label sends the next tap back to the attention request.
        EventBusUtils.post(MEventBus.REFRESH_OTHER_FANS_DATA, null);
        tvAttention.setText("关注");
        ToastUtil.s("取消关注");
    }

    @Override
    public void addFriend(String entity) {
        ToastUtil.s("发送申请成功");
    }

    /**
     * Stores the bean first so the click handlers see it as soon as the header is filled.
     */
    private void initViews(FriendHomeBean bean) {
        this.homeBean = bean;

        ImageUtil.loadImage(ivHead, bean.getAvatar());
        tvNickName.setText(bean.getNickname());
        tvSign.setText(bean.getSignature());
        // The counts are prefixed to a fixed suffix; for example, attention_num 12 gives "12 关注".
        tvAttentionNum.setText(bean.getAttention_num() + " 关注");
        tvFansNum.setText(bean.getFans_num() + " 粉丝");
        // 是否关注
        if (bean.getIs_attention() == 1) {
            tvAttention.setText("已关注");
        }

        //  是否好友
        if (bean.getIs_friend() == 1) {
            tvAddFriend.setText("已加好友");
            tvRemark.setVisibility(View.VISIBLE);
        } else {
            tvRemark.setVisibility(View.GONE);
        }
    }

    /**
     * Every case except ivBack relies on homeBean, so taps before the profile loads are ignored.
     */
    @OnClick({R.id.ivBack, R.id.ivHead, R.id.tvRemark, R.id.tvAddFriend,
            R.id.tvAttention, R.id.tvAttentionNum, R.id.tvFansNum})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivHead:
                if (homeBean == null) break;
                ShowBigImageActivity.start(getContext(), homeBean.getAvatar());
                break;
            case R.id.tvRemark: // 修改备注
                if (homeBean != null) {
                    // The dialog starts with the current remark. On cancel it is only dismissed.
                    // On confirm with more than 20 characters (for example 21) it shows a toast
                    // and returns without dismissing, so the user can shorten the text. Otherwise
                    // friendSet is sent with -1 as its two middle arguments, and the dialog
                    // closes.
                    DiaLogUtils.showInputDialog(getContext(), "修改备注", homeBean.getRemark(), "",
                            "", new EditInputDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(EditInputDialog dialog, boolean confirm, String mText) {
                                    if (confirm) {
                                        if (mText.length() > 20) {
                                            ToastUtil.s("请输入20字以内");
                                            return;
                                        }
                                        getPresenter().friendSet(homeBean.getId(), -1, -1, mText);
                                    }
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            case R.id.tvAddFriend: // 添加好友
                // A request is sent only while the label still reads the add-friend text. The
                // message is built from the signed-in user's nickname taken from SPManager.
                if (homeBean != null && "加好友".equals(tvAddFriend.getText().toString())) {
                    getPresenter().addFriend(homeBean.getId(), SPManager.
                            getUserInfo().getNickname() + "申请添加你为好友");
                }
                break;
            case R.id.tvAttention:
                if (homeBean == null) break;
                // The current label decides the request: the plain follow text sends attention,
                // and any other text sends cancelAttention.
                if ("关注".equals(tvAttention.getText().toString())) {
                    getPresenter().attention(homeBean.getId());
                } else {
                    getPresenter().cancelAttention(homeBean.getId());
                }
                break;
            case R.id.tvAttentionNum:
                if (homeBean == null) break;
                // OtherFansActivity receives 1 from the attention count and 2 from the fans count,
                // along with the profile's id.
                OtherFansActivity.start(getContext(), 1, homeBean.getId());
                break;
            case R.id.tvFansNum:
                if (homeBean == null) break;
                OtherFansActivity.start(getContext(), 2, homeBean.getId());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    /**
     * Reads the outer lists directly, so it shows exactly the two fragments added in
     * initTabAndViewPager.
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
            // mTitles and mFragments must stay the same length, or a position past the titles' end
            // throws here.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
