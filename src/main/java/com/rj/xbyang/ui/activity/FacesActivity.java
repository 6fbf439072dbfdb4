/*
 * Shows a tabbed picker with three pages of faces and reports the chosen face through the event
 * bus. initialize builds one FaceFragment per tab title and hands the fragments and titles to the
 * tab layout and pager. A page listener keeps mCurrPage in step with the visible page. The
 * toolbar's right image calls rightClick, which reads the current fragment's selection, posts it
 * and closes the screen.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.FaceBean;
import com.rj.xbyang.ui.fragment.FaceFragment;
import com.rj.xbyang.utils.EventBusUtils;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 表情选择
 */

public class FacesActivity extends ToolbarActivity {

    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Tab titles. Their count sets how many FaceFragments initialize creates, and each fragment's
     * index matches its title's position.
     */
    private String[] mTitles = {"悠悠机1", "悠悠机2", "其他"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the visible page. It is 0 until the user swipes or taps a tab, and only
     * onPageSelected changes it.
     */
    int mCurrPage;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FacesActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faces;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("表情")
                .addRightImage(R.mipmap.yes, view -> rightClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    private void rightClick() {
        // The cast holds because initialize fills the list only with FaceFragment instances, and
        // mCurrPage stays within 0 to 2.
        FaceFragment fragment = (FaceFragment) fragments.get(mCurrPage);
        // Zero-based position of the chosen face on that page. For example, on page index 1 with
        // the fifth face picked this is 4, and the posted event becomes FaceBean(2, 5).
        int selectPosi = fragment.getmSelectPosi();
        // -1 means no face is chosen, so the screen stays open and nothing is posted.
        if (selectPosi == -1) {
            ToastUtil.s("请选择表情");
            return;
        }
        // page and face are sent 1-based
        EventBusUtils.post(MEventBus.ADD_FACE, new FaceBean(mCurrPage + 1, selectPosi + 1));
        finish();
    }

    @Override
    protected void initialize() {
        for (int i = 0; i < mTitles.length; i++) {
            fragments.add(FaceFragment.newInstance(i));
        }
        mTabLayout.setViewPager(mViewPager, mTitles, getActivity(), fragments);

        // Only onPageSelected has work to do. The other two callbacks are required by the
        // interface and left empty.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
