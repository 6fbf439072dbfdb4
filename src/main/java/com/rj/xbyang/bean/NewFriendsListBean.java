/*
 * Read-only record of an id, avatar, nickname, phone, desc and an int status; no member assigns
 * the fields, so unset ones keep 0 or null.
 */
package com.rj.xbyang.bean;

public class NewFriendsListBean {
    private int id;
    private String avatar;
    private String nickname;
    private String phone;
    private String desc;
    private int status;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getDesc() {
        return desc;
    }

    public int getStatus() {
        return status;
    }
}
