/*
 * Record of an id, subscribe_id and user_id, logo, title, tag, image and nickname strings, print,
 * likes and comments counts, is_like and is_subscibe values, and a long createtime. Ids, text and
 * time are read-only, while the three counts and two is_ values have setters, so a caller can
 * adjust them in place without replacing the object.
 */
package com.rj.xbyang.bean;

public class SubscribeContentBean {
    private int id;
    private int subscribe_id;
    private int user_id;
    private String logo;
    private String title;
    private String tag;
    private String image;
    private String nickname;
    private int print_num;
    /**
     * Setters store any int, so a count can go negative; for example, 0 - 1 stores -1.
     */
    private int likes_num;
    private int comments_num;
    private int is_like;
    /**
     * Accessors are getIs_subscibe and setIs_subscibe, matching this field name exactly.
     */
    private int is_subscibe;
    private long createtime;

    public int getId() {
        return id;
    }

    public int getSubscribe_id() {
        return subscribe_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getImage() {
        return image;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPrint_num() {
        return print_num;
    }

    public void setPrint_num(int print_num) {
        this.print_num = print_num;
    }

    public int getLikes_num() {
        return likes_num;
    }

    public void setLikes_num(int likes_num) {
        this.likes_num = likes_num;
    }

    public int getComments_num() {
        return comments_num;
    }

    public void setComments_num(int comments_num) {
        this.comments_num = comments_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_subscibe() {
        return is_subscibe;
    }

    public void setIs_subscibe(int is_subscibe) {
        this.is_subscibe = is_subscibe;
    }

    public long getCreatetime() {
        return createtime;
    }
}
