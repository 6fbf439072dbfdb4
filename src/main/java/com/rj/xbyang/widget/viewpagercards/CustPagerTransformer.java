/*
 * Scales, fades and shifts pages by their distance from the centre, capped at one page; e.g. at
 * position 0.5 a page is drawn at scale 0.94 and alpha 0.8, shifted half of 24 dp toward the
 * centre.
 */
package com.rj.xbyang.widget.viewpagercards;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 卡片式翻页：两侧的页缩小、变淡并向中间靠拢。
 */
public class CustPagerTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.88f;
    private static final float MIN_ALPHA = 0.6f;
    private final float mMaxTranslate;

    public CustPagerTransformer(Context context) {
        mMaxTranslate = 24 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
        // Pages to the right move left and pages to the left move right.
        page.setTranslationX(-Math.signum(position) * mMaxTranslate * offset);
    }
}
