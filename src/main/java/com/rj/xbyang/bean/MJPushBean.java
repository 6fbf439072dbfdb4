/*
 * Read-only record of int type and is_print values plus image and content_url strings; no member
 * assigns them, so unset fields read 0 or null.
 */
package com.rj.xbyang.bean;

public class MJPushBean {
    private int type;
    private int is_print;
    private String image;
    private String content_url;

    public int getType() {
        return type;
    }

    public int getIs_print() {
        return is_print;
    }

    public String getImage() {
        return image;
    }

    public String getContent_url() {
        return content_url;
    }
}
