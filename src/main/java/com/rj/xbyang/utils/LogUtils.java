/*
 * Wraps the Logger library with one tag per call, each method gated by the public static isDebug
 * flag, which starts true and can be switched off at runtime to silence all output.
 */
package com.rj.xbyang.utils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.Map;
import java.util.Set;

public class LogUtils {

    public static boolean isDebug = true;

    public static void d(String TAG, String msg) {
        if (isDebug) {
            Logger.t(TAG).d(msg);
        }
    }

    public static void i(String TAG, String msg) {
        if (isDebug) {
            Logger.t(TAG).i(msg);
        }
    }

    public static void v(String TAG, String msg) {
        if (isDebug) {
            Logger.t(TAG).v(msg);
        }
    }

    public static void w(String TAG, String msg) {
        if (isDebug) {
            Logger.t(TAG).w(msg);
        }
    }

    public static void e(String TAG, String msg) {
        if (isDebug) {
            Logger.t(TAG).e(msg);
        }
    }

    public static void json(String TAG, String msg) {
        if (isDebug) {
            Logger.t(TAG).json(msg);
        }
    }
    public static void xml(String TAG, String msg) {
        if (isDebug) {
            Logger.t(TAG).xml(msg);
        }
    }

    /**
     * 输出bean（只用于调试使用）
     */
    public static void logBean(String TAG, Object bean){
        if (isDebug) {
            // Gson serializes the bean so Logger.json can pretty-print it; the serialization is
            // skipped when isDebug is false.
            Logger.t(TAG).json(new Gson().toJson(bean));
        }
    }

    /**
     * 输出Map（只用于调试使用）
     */
    public static void logMap(String TAG, Map<String,String> map){
        // The string is built even when logging is off; a null map throws and an empty map logs an
        // empty string. For {a=1, b=2} the text is "a = 1\nb = 2\n", in the map's iteration order.
        String isDoneStr = "";
        Set<Map.Entry<String, String>> entries = map.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            isDoneStr += entry.getKey() + " = " + entry.getValue() + "\n";
        }
        if (isDebug) {
            Logger.t(TAG).i(isDoneStr);
        }
    }
}
