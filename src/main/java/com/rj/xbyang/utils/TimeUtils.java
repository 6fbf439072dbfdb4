/*
 * Turns timestamp text into display strings: either a date in a given pattern, or a relative
 * phrase in Chinese that falls back to a plain date after 30 days.
 */
package com.rj.xbyang.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 毫秒时间戳文本按格式输出，如 ("1565400000000", "yyyy-MM-dd") 得 "2019-08-10"。不是数字时返回 ""。
     */
    public static String timeStr2Str(String ms, String pattern) {
        try {
            // The locale is fixed, but SimpleDateFormat uses the device's default time zone. A
            // null ms also ends in NumberFormatException.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(ms)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 秒时间戳文本转为“刚刚/x分钟前/x小时前/x天前”，30天以前的显示日期。
     */
    public static String getStandardDate(String seconds) {
        long time;
        try {
            time = Long.parseLong(seconds) * 1000L;
        } catch (NumberFormatException e) {
            return "";
        }
        // For example, a time 5400 s ago is past 3600 and under 86400, and 5400/3600 truncates to
        // 1, giving "1小时前". A future time gives a negative diff and shows "刚刚".
        long diff = (System.currentTimeMillis() - time) / 1000L;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 24 * 3600) {
            return diff / (24 * 3600) + "天前";
        }
        return timeStr2Str(String.valueOf(time), "yyyy-MM-dd");
    }
}
