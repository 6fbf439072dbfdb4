/*
 * Lets the user page through twenty theme previews and confirm one. initialize creates one
 * ThemeFragment per title, hands them with the titles to a SlidingTabLayout tied to the ViewPager,
 * and listens to both tab taps and page changes to update an "n/total" counter. Page selection
 * also maps the position to a theme drawable kept in currTheme. The toolbar check image posts
 * currTheme on the event bus under CHANGE_THEME and closes the screen. currTheme starts at
 * theme_1, which matches the first page, so confirming without swiping sends the first theme.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.ui.fragment.ThemeFragment;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.widget.viewpagercards.CustPagerTransformer;
import com.softgarden.baselibrary.utils.ContextUtil;

import java.util.ArrayList;

public class ThemesActivity extends ToolbarActivity {

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tvCurrCount)
    TextView tvCurrCount;
    @BindView(R.id.tvAllCount)
    TextView tvAllCount;

    /**
     * The length of this array sets both the number of fragments and the total shown in
     * tvAllCount.
     */
    private String[] mTitles = new String[]{"主题1","主题2","主题3","主题4","主题5","主题6","主题7","主题8","主题9","主题10",
    "主题11","主题12","主题13","主题14","主题15","主题16","主题17","主题18","主题19","主题20"};

    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, ThemesActivity.class));
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder
                .setTitle("主题")
                .addRightImage(R.mipmap.yes, v -> rightClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine),1);
    }

    private void rightClick() {
        // Posts the drawable id before finish, so any listener receives it as this screen closes.
        EventBusUtils.post(MEventBus.CHANGE_THEME,currTheme);
        finish();
    }

    @Override
    protected void initialize() {
        for (int i=0;i<mTitles.length;i++){
            // Each fragment gets its 0-based index, from 0 to 19.
            fragments.add(ThemeFragment.newInstance(i));
        }

        // false keeps the normal child drawing order while CustPagerTransformer transforms the
        // pages.
        mViewPager.setPageTransformer(false, new CustPagerTransformer(this));
        mTabLayout.setViewPager(mViewPager, mTitles,getActivity(), fragments);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps update the counter here as well as through the page listener, so either
                // path keeps it current.
                setPageView(position);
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
                setPageView(i);
                currPosi = i;
                // Switches on i+1, so position 0 maps to theme_1 and position 19 to theme_20; any
                // other position leaves currTheme unchanged.
                switch (i+1){
                    case 0:
                        currTheme = 0;
                        break;
                    case 1:
                        currTheme = R.drawable.theme_1;
                        break;
                    case 2:
                        currTheme = R.drawable.theme_2;
                        break;
                    case 3:
                        currTheme = R.drawable.theme_3;
                        break;
                    case 4:
                        currTheme = R.drawable.theme_4;
                        break;
                    case 5:
                        currTheme = R.drawable.theme_5;
                        break;
                    case 6:
                        currTheme = R.drawable.theme_6;
                        break;
                    case 7:
                        currTheme = R.drawable.theme_7;
                        break;
                    case 8:
                        currTheme = R.drawable.theme_8;
                        break;
                    case 9:
                        currTheme = R.drawable.theme_9;
                        break;
                    case 10:
                        currTheme = R.drawable.theme_10;
                        break;
                    case 11:
                        currTheme = R.drawable.theme_11;
                        break;
                    case 12:
                        currTheme = R.drawable.theme_12;
                        break;
                    case 13:
                        currTheme = R.drawable.theme_13;
                        break;
                    case 14:
                        currTheme = R.drawable.theme_14;
                        break;
                    case 15:
                        currTheme = R.drawable.theme_15;
                        break;
                    case 16:
                        currTheme = R.drawable.theme_16;
                        break;
                    case 17:
                        currTheme = R.drawable.theme_17;
                        break;
                    case 18:
                        currTheme = R.drawable.theme_18;
                        break;
                    case 19:
                        currTheme = R.drawable.theme_19;
                        break;
                    case 20:
                        currTheme = R.drawable.theme_20;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Shows the starting counter for page 0, for example "1/" and "20", before any page event
        // has fired.
        setPageView(0);
    }

    public void setPageView(int i){
        // The counter is split across two views: for position 2 this shows "3/" and tvAllCount
        // shows "20".
        tvCurrCount.setText((i+1)+"/");
        tvAllCount.setText(mTitles.length+"");
    }

    /**
     * Declared after the methods but set at construction; these values match the first page until
     * onPageSelected runs.
     */
    int currTheme = R.drawable.theme_1;
    int currPosi = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_themes;
    }
}
