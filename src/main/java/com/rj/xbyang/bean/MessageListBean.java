/*
 * Read-only record of an id, nickname, avatar, a long createtime and int is_new and is_top values;
 * nothing in the class assigns them, so each stays 0 or null unless set reflectively.
 */
package com.rj.xbyang.bean;

public class MessageListBean {
    private int id;
    private String nickname;
    private String avatar;
    private long createtime;
    private int is_new;
    private int is_top;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_top() {
        return is_top;
    }
}
