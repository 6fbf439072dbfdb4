/*
 * Copies the JPush extras from a received Bundle into a JPushBean, returning null when there is no
 * bundle.
 */
package com.rj.xbyang.utils;

import android.os.Bundle;

import com.rj.xbyang.bean.JPushBean;

public class JPushUtils {

    public static JPushBean getJPushData(Bundle bundle) {
        if (bundle == null) return null;

        // Keys absent from the bundle give null for these strings and 0 for the notification id
        // below.
        String title = bundle.getString("cn.jpush.android.TITLE");
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        String messageId = bundle.getString("cn.jpush.android.MSG_ID");
        String notificationTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String notificationContent = bundle.getString("cn.jpush.android.ALERT");
        int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

        JPushBean jPushData = new JPushBean();
        jPushData.setTitle(title);
        jPushData.setMessage(message);
        jPushData.setExtras(extra);
        // The message id is stored through setFile.
        jPushData.setFile(messageId);
        jPushData.setNotificationTitle(notificationTitle);
        jPushData.setNotificationContent(notificationContent);
        jPushData.setNotificationId(notificationId);
        return jPushData;
    }
}
