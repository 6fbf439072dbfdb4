/*
 * Holds a single URL, exposed through a getter and no setter.
 */
package com.rj.xbyang.bean;

public class WebviewBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
