// Stand-in for FlycoTabLayout (com.flyco.tablayout): a segmented row of title tabs of equal width.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends FrameLayout {
    private final TabStrip strip;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new TabStrip(context, true);
        addView(strip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        strip.setTabs(titles, null, null);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        strip.listener = listener;
    }

    public int getCurrentTab() {
        return strip.current;
    }
}
