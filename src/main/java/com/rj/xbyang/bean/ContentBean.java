/*
 * Holds one content string read through getContent; no member assigns it.
 */
package com.rj.xbyang.bean;

public class ContentBean {
    private String content;

    public String getContent() {
        return content;
    }
}
