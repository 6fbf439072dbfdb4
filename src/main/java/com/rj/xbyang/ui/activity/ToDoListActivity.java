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
import com.rj.xbyang.ui.fragment.ToDoListFragment;
import com.rj.xbyang.widget.viewpagercards.CustPagerTransformer;
import com.softgarden.baselibrary.utils.ContextUtil;

import java.util.ArrayList;

public class ToDoListActivity extends ToolbarActivity {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tvCurrCount)
    TextView tvCurrCount;
    @BindView(R.id.tvAllCount)
    TextView tvAllCount;

    private String[] mTitles = {"可爱清单", "欧式清单", "中国风清单",
            "大学清单", "黑板清单", "铅笔头清单", "生日蛋糕清单", "火箭清单", "奖杯清单", "卷轴清单", "长颈鹿清单",
            "小猪清单", "小熊清单", "小狗清单", "企鹅清单", "浣熊清单", "仓鼠清单", "狐狸清单", "兔子清单", "龙猫清单"};
    /**
     * Filled in initialize in title order and handed to the tab layout together with mTitles, so
     * fragments.get(i) belongs to mTitles[i].
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        // No extras are passed. The screen starts on page 0 with currPosi 0.
        Intent intent = new Intent(context, ToDoListActivity.class);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("待办清单")
                .addRightImage(R.mipmap.yes, v -> rightClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    private void rightClick() {
        // currPosi changes only in onPageSelected, so before any page change it is 0 and the
        // editor opens the first style.
        ToDoListEditActivity.start(getContext(), currPosi);
    }

    /**
     * Drawable id for the selected page, set in onPageSelected. It stays 0 until the first page
     * change.
     */
    int currListInt = 0;
    /**
     * Index of the selected page, read by rightClick.
     */
    int currPosi = 0;

    @Override
    protected void initialize() {
        // Builds the fragment list before setViewPager so the list is complete when the tab layout
        // receives it.
        for (int i = 0; i < mTitles.length; i++) {
            fragments.add(ToDoListFragment.newInstance(i));
        }
        // The false argument keeps the pages drawn in normal order while CustPagerTransformer
        // transforms them.
        mViewPager.setPageTransformer(false, new CustPagerTransformer(this));
        mTabLayout.setViewPager(mViewPager, mTitles, getActivity(), fragments);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab selection only refreshes the counter. currPosi is changed by the
                // page-change listener below.
                setPageView(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 这个方法会在屏幕滚动过程中不断被调用
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // 只有在页面选中时才执行
            @Override
            public void onPageSelected(int i) {
                // The counter is refreshed first, then the index rightClick forwards is recorded.
                // For example, selecting the third page gives i = 2, the counter reads 3/ and 20,
                // and the editor later opens with position 2.
                setPageView(i);
                currPosi = i;
                // Maps the page index to the drawable of the same style. An index outside 0 to 19
                // leaves currListInt unchanged.
                switch (i) {
                    case 0:
                        currListInt = R.drawable.keai;
                        break;
                    case 1:
                        currListInt = R.drawable.oushi;
                        break;
                    case 2:
                        currListInt = R.drawable.zhongguofeng;
                        break;
                    case 3:
                        currListInt = R.drawable.daxue;
                        break;
                    case 4:
                        currListInt = R.drawable.heiban;
                        break;
                    case 5:
                        currListInt = R.drawable.qianbitou;
                        break;
                    case 6:
                        currListInt = R.drawable.shengri;
                        break;
                    case 7:
                        currListInt = R.drawable.huojian;
                        break;
                    case 8:
                        currListInt = R.drawable.jiangbei;
                        break;
                    case 9:
                        currListInt = R.drawable.juanzhou;
                        break;
                    case 10:
                        currListInt = R.drawable.changjinglu;
                        break;
                    case 11:
                        currListInt = R.drawable.xiaozhu;
                        break;
                    case 12:
                        currListInt = R.drawable.xiaoxiong;
                        break;
                    case 13:
                        currListInt = R.drawable.xiaogou;
                        break;
                    case 14:
                        currListInt = R.drawable.qie;
                        break;
                    case 15:
                        currListInt = R.drawable.huanxiong;
                        break;
                    case 16:
                        currListInt = R.drawable.cangshu;
                        break;
                    case 17:
                        currListInt = R.drawable.huli;
                        break;
                    case 18:
                        currListInt = R.drawable.tuzi;
                        break;
                    case 19:
                        currListInt = R.drawable.longmao;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // ViewPager does not report the initial page to its listeners, so the counter is set for
        // page 0 by hand.
        setPageView(0);
    }

    /**
     * Position 0 gives "1/" in tvCurrCount and the title count, 20, in tvAllCount. The expression
     * is evaluated left to right, so position + 1 is added as numbers before "/" is appended.
     */
    public void setPageView(int position) {
        String s1 = position + 1 + "/";
        tvCurrCount.setText(s1);

        String s2 = mTitles.length + "";
        tvAllCount.setText(s2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_themes;
    }
}
