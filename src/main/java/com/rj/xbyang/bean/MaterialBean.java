/*
 * Record of an id, user_id, avatar, nickname, tag, intro and image list, plus int is_attention,
 * is_like and is_collect values and likes, collects and print counts. Identity and content fields
 * are read-only, while the three is_ values and three counts have setters, so callers can update
 * them in place without replacing the object.
 */
package com.rj.xbyang.bean;

import java.util.List;

public class MaterialBean {
    private int id;
    private int user_id;
    private String avatar;
    private String nickname;
    private String tag;
    private String intro;
    /**
     * getImages returns this list itself, so changes made to the returned list change this bean.
     */
    private List<String> images;
    private int is_attention;
    private int is_like;
    private int is_collect;
    /**
     * Counts have no lower bound here; calling setLikes_num(getLikes_num() - 1) when the count is
     * 0 stores -1.
     */
    private int likes_num;
    private int collects_num;
    private int print_num;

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

    public String getTag() {
        return tag;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getImages() {
        return images;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getLikes_num() {
        return likes_num;
    }

    public void setLikes_num(int likes_num) {
        this.likes_num = likes_num;
    }

    public int getCollects_num() {
        return collects_num;
    }

    public void setCollects_num(int collects_num) {
        this.collects_num = collects_num;
    }

    public int getPrint_num() {
        return print_num;
    }

    public void setPrint_num(int print_num) {
        this.print_num = print_num;
    }
}
