/*
 * Read-only record of an int id and sender, avatar and image strings, an int is_encrypt value and
 * a createtime string; no member assigns the fields, so they keep Java defaults unless set
 * reflectively.
 */
package com.rj.xbyang.bean;

public class ChatMsgBean {
    private int id;
    private int sender;
    private String avatar;
    private String image;
    private int is_encrypt;
    /**
     * Held as a String here, unlike the long createtime in other beans of this package, so it
     * cannot be compared numerically without parsing.
     */
    private String createtime;

    public int getId() {
        return id;
    }

    public int getSender() {
        return sender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getImage() {
        return image;
    }

    public int getIs_encrypt() {
        return is_encrypt;
    }

    public String getCreatetime() {
        return createtime;
    }
}
