/*
 * Holds one url string read through getUrl; nothing here assigns it.
 */
package com.rj.xbyang.bean;

public class UploadBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
