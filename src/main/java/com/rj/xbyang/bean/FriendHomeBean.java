/*
 * Read-only record of an id, avatar, nickname, remark, phone, an int sex, sign and signature
 * texts, attention and fans counts, and is_attention and is_friend ints. No member assigns any
 * field, so every value comes from outside the class, and unset ones read 0 or null.
 */
package com.rj.xbyang.bean;

public class FriendHomeBean {
    private int id;
    private String avatar;
    private String nickname;
    private String remark;
    private String phone;
    private int sex;
    /**
     * sign and signature are separate fields, and nothing in the class relates one to the other.
     */
    private String sign;
    private String signature;
    private int attention_num;
    private int fans_num;
    private int is_attention;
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

    public String getRemark() {
        return remark;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public String getSign() {
        return sign;
    }

    public String getSignature() {
        return signature;
    }

    public int getAttention_num() {
        return attention_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public int getIs_friend() {
        return is_friend;
    }
}
