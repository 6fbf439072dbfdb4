package com.rj.xbyang.network;

/**
 * The one place that reads the system property "xbyang.server". When it is set, every Retrofit
 * client talks to that address instead of its own.
 */
public class ServerUrl {

    public static String of(String defaultUrl) {
        String url = System.getProperty("xbyang.server");
        return url == null || url.isEmpty() ? defaultUrl : url;
    }
}
