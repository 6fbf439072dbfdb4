/*
 * Read-only record of title, intro, image and content_url strings, an int status and a long
 * createtime; no setters exist, so unset fields read null, 0 or 0L.
 */
package com.rj.xbyang.bean;

public class MessageBean {
    private String title;
    private String intro;
    private String image;
    private String content_url;
    private int status;
    private long createtime;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getImage() {
        return image;
    }

    public String getContent_url() {
        return content_url;
    }

    public int getStatus() {
        return status;
    }

    public long getCreatetime() {
        return createtime;
    }
}
