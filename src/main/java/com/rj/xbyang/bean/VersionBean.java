/*
 * Holds a version string and a URL, readable through getters only.
 */
package com.rj.xbyang.bean;

public class VersionBean {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
