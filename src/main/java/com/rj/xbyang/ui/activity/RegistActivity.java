/*
 * Registration screen that shows its form fragments inside a NoScrollViewPager, under a toolbar
 * titled "用户注册" with a bottom divider. The pager is filled during initialize: the
 * phone-registration fragment is added to mFragments, then the adapter is set, and the adapter
 * takes its page count from that list. Event-bus messages close the screen: REGIST_SUCCESS shows a
 * toast and then finishes, while GO_TO_LOGIN finishes directly.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.ui.fragment.PhoneRegistFragment;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册
 */
public class RegistActivity extends ToolbarActivity {
    /**
     * Filled by RegistActivity_ViewBinding and set to null again by its unbind.
     */
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    /**
     * Page titles indexed by pager position. getPageTitle uses the same index as mFragments, so
     * the page at position n is titled mTitles[n].
     */
    private String[] mTitles = {"手机注册", "邮箱注册"};
    /**
     * Backing list for the pager adapter, which reads both the count and each page from it.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegistActivity.class));
    }


    @Override
    protected void initialize() {
        initTabLayout();
    }

    private void initTabLayout() {
        initViewPager();
    }

    private void initViewPager() {
        // The fragment must be added before setAdapter, because the adapter reports
        // mFragments.size() as its count. With one entry, the pager holds a single page at
        // position 0.
        mFragments.add(PhoneRegistFragment.newInstance());
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // The bottom divider uses the viewLine color, with 1 passed as its size.
        return builder.setTitle("用户注册")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }


    @Override
    public void onEventBus(EventBusBean bean) {
        // super runs first so the base class still sees every event. Only the two codes below are
        // acted on here; other codes are ignored.
        super.onEventBus(bean);
        switch (bean.getCode()) {
            case MEventBus.REGIST_SUCCESS:
                ToastUtil.s("注册成功");
                // falls through: a successful registration also closes the screen
            case MEventBus.GO_TO_LOGIN:
                finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }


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
}
