// Stand-in for com.softgarden.baselibrary (the app's base library): the night mode setting.
package com.softgarden.baselibrary.utils;

import android.support.v7.app.AppCompatDelegate;

public class BaseSPManager {

    public static boolean isNightMode() {
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }
}
