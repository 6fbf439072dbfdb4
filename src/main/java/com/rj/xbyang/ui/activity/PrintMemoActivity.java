/*
 * Shows twenty memo templates as swipeable pages, one MemoFragment per title, with a sliding tab
 * strip and a "current/total" counter. Each page change updates the counter and records the page
 * index and a matching drawable id. The toolbar's right button opens MemoEditActivity for the
 * current index. mTitles sets the fragment count, the tab labels and the total, so the drawable
 * switch must be kept in step with it whenever titles are added or reordered.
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
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.ui.fragment.MemoFragment;
import com.rj.xbyang.widget.viewpagercards.CustPagerTransformer;
import com.softgarden.baselibrary.utils.ContextUtil;

import java.util.ArrayList;

public class PrintMemoActivity extends ToolbarActivity {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tvCurrCount)
    TextView tvCurrCount;
    @BindView(R.id.tvAllCount)
    TextView tvAllCount;

    /**
     * Order matters: index i is the argument to MemoFragment.newInstance and the case number in
     * onPageSelected.
     */
    private String[] mTitles = {"Business", "Login", "Event", "Customer", "Lover", "Rest", "Tea", "Word", "Goodideas", "Internet", "Jellyfish", "Pig", "Polar Bear", "Penguin", "Cow", "Chick", "Cake", "Dialog Box", "Ice Cream", "Bulb"};

    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, PrintMemoActivity.class));
    }

    /**
     * currMemoInt starts at 0 and changes only when a page change arrives, so it stays 0 until the
     * user leaves the first page. currPosi starts at 0 to match the first page shown.
     */
    int currMemoInt = 0;
    int currPosi = 0;

    @Override
    @Nullable
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("便签清单")
                .addRightImage(R.mipmap.yes, (v) -> rightClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    /**
     * Passes the page index, not the drawable id, to the editor.
     */
    private void rightClick() {
        MemoEditActivity.start(getContext(), currPosi);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_themes;
    }

    @Override
    protected void initialize() {
        // Creates one fragment per title, all at once.
        for (int i = 0; i < mTitles.length; i++) {
            fragments.add(MemoFragment.newInstance(i));
        }
        // false keeps the normal drawing order of pages; the transformer changes how pages look as
        // they scroll.
        mViewPager.setPageTransformer(false, new CustPagerTransformer(this));
        mTabLayout.setViewPager(mViewPager, mTitles, getActivity(), fragments);

        // Tapping a tab updates the counter right away; reselecting the current tab does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setPageView(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the counter, currPosi and currMemoInt in step. A position outside 0 to 19
            // updates the counter and currPosi but leaves currMemoInt unchanged.
            @Override
            public void onPageSelected(int postion) {
                //设置页面的指页数和显示指页数
                setPageView(postion);
                currPosi = postion;
                // Each case maps a page index to a drawable; for example, page 11, titled "Pig",
                // gives R.drawable.pig.
                switch (postion) {
                    case 0:
                        currMemoInt = R.drawable.business;
                        break;
                    case 1:
                        currMemoInt = R.drawable.login;
                        break;
                    case 2:
                        currMemoInt = R.drawable.event;
                        break;
                    case 3:
                        currMemoInt = R.drawable.customer;
                        break;
                    case 4:
                        currMemoInt = R.drawable.lover;
                        break;
                    case 5:
                        currMemoInt = R.drawable.rest;
                        break;
                    case 6:
                        currMemoInt = R.drawable.tea;
                        break;
                    case 7:
                        currMemoInt = R.drawable.world;
                        break;
                    case 8:
                        currMemoInt = R.drawable.goodideas;
                        break;
                    case 9:
                        currMemoInt = R.drawable.internet;
                        break;
                    case 10:
                        currMemoInt = R.drawable.jellyfish;
                        break;
                    case 11:
                        currMemoInt = R.drawable.pig;
                        break;
                    case 12:
                        currMemoInt = R.drawable.polarbear;
                        break;
                    case 13:
                        currMemoInt = R.drawable.penguin;
                        break;
                    case 14:
                        currMemoInt = R.drawable.cow;
                        break;
                    case 15:
                        currMemoInt = R.drawable.chick;
                        break;
                    case 16:
                        currMemoInt = R.drawable.cake;
                        break;
                    case 17:
                        currMemoInt = R.drawable.dialogbox;
                        break;
                    case 18:
                        currMemoInt = R.drawable.icecream;
                        break;
                    case 19:
                        currMemoInt = R.drawable.bulb;
                        break;


                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // The page listener does not fire for the first page shown, so the counter is set by hand
        // to show "1/" and "20".
        setPageView(0);  //设置第几页
    }

    /**
     * The counter is split across two views: page index 2 gives "3/", and the total view shows
     * "20".
     */
    public void setPageView(int postion) {
        tvCurrCount.setText((postion + 1) + "/");
        tvAllCount.setText(mTitles.length + "");
    }


}
