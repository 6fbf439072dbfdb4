/*
 * Record of an id, nickname, phone and avatar that are only read back; sort is the one field with
 * a setter, so callers can assign it after the object exists.
 */
package com.rj.xbyang.bean;

public class FriendListBean {
    private int id;
    private String nickname;
    private String phone;
    private String avatar;
    private String sort;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
