/*
 * Read-only pair of title and content strings; nothing here assigns them.
 */
package com.rj.xbyang.bean;

public class HelpListBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
