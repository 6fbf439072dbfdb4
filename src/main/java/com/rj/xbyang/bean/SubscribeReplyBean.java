/*
 * Record of an id, user_id, avatar, nickname, content and long createtime, all read-only, plus
 * likes_num and is_like, the only two fields with setters, so those two can be updated on an
 * existing instance.
 */
package com.rj.xbyang.bean;

public class SubscribeReplyBean {
    private int id;
    private int user_id;
    private String avatar;
    private String nickname;
    private String content;
    private long createtime;
    /**
     * No bound is enforced; setLikes_num stores whatever int it is given, including negatives.
     */
    private int likes_num;
    private int is_like;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getLikes_num() {
        return likes_num;
    }

    public void setLikes_num(int likes_num) {
        this.likes_num = likes_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
