/*
 * Converts dp and sp sizes to pixels using the given Resources' display density.
 */
package com.rj.xbyang.widget.circleProgress;

import android.content.res.Resources;

public final class Utils {

    private Utils() {
    }

    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // Adds 0.5 for rounding when the result is truncated; 10dp at density 2 gives 20.5.
        return dp * scale + 0.5f;
    }


    public static float sp2px(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }


}
