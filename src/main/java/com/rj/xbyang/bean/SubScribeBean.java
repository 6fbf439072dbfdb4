/*
 * Read-only record of an id, logo, name, intro, tag, an int status and int likes_num and
 * message_num counts; no member assigns any field, so unset values read 0 or null.
 */
package com.rj.xbyang.bean;

public class SubScribeBean {
    private int id;
    private String logo;
    private String name;
    private String intro;
    private String tag;
    private int status;
    private int likes_num;
    private int message_num;

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getTag() {
        return tag;
    }

    public int getStatus() {
        return status;
    }

    public int getLikes_num() {
        return likes_num;
    }

    public int getMessage_num() {
        return message_num;
    }
}
