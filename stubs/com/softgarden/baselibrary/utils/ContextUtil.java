// Stand-in for com.softgarden.baselibrary (the app's base library): holds the application context
// (set by App.onCreate through init) and reads colours and strings from it.
package com.softgarden.baselibrary.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

public class ContextUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(sContext, colorId);
    }

    public static String getString(@StringRes int stringId) {
        return sContext.getString(stringId);
    }
}
