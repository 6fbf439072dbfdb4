/*
 * Hosts a two-page ViewPager holding BubbleOneFragment and BubbleTwoFragment, opening on the first
 * page and keeping both pages loaded.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarFragment;
import com.softgarden.baselibrary.base.FragmentBasePagerAdapter;

public class TextOneFragment extends ToolbarFragment {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    public static TextOneFragment newInstance() {
        Bundle args = new Bundle();
        TextOneFragment fragment = new TextOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_one;
    }

    @Override
    protected void initEventAndData() {
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        FragmentBasePagerAdapter mBasePagerAdapter = new FragmentBasePagerAdapter(getChildFragmentManager(),
                BubbleOneFragment.newInstance(),
                BubbleTwoFragment.newInstance());
        mViewPager.setAdapter(mBasePagerAdapter);
        mViewPager.setCurrentItem(0);
        // A limit of 2 keeps both pages alive when switching, so neither one is rebuilt.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void lazyLoad() {

    }
}
