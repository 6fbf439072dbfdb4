/*
 * Network checks: whether an active connected network exists, and a toast telling the user none is
 * available.
 */
package com.rj.xbyang.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.softgarden.baselibrary.utils.ToastUtil;

public class NetworkUtil {

    /**
     * 是否有可用的网络
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNoNetWorkDialog(Context context) {
        // Only a toast is shown; the message asks the user to check network settings.
        ToastUtil.s("网络不可用，请检查网络设置");
    }
}
