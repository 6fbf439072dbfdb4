/*
 * Read-only record of an id, avatar, nickname and an int is_friend value; it has no setters and no
 * constructor taking arguments.
 */
package com.rj.xbyang.bean;

public class SearchFriendBean {
    private int id;
    private String avatar;
    private String nickname;
    private int is_friend;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIs_friend() {
        return is_friend;
    }
}
