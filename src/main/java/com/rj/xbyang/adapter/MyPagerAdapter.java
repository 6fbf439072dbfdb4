/*
 * Serves a fixed list of prebuilt ImageViews to a ViewPager. Each page adds the view at its
 * position to the container and returns that same view as the page key, so isViewFromObject is a
 * plain identity check and destroyItem removes that same view again.
 */
package com.rj.xbyang.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    List<ImageView> mDataList;

    public MyPagerAdapter(List<ImageView> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mDataList.get(position));

        return mDataList.get(position);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mDataList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
