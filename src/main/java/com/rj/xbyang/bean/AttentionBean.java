/*
 * One user entry: id, avatar, nickname, signature and an attention flag. The other fields have
 * getters only, so the flag is the one value that can change after the bean is filled.
 */
package com.rj.xbyang.bean;

public class AttentionBean {
    private int id;
    private String avatar;
    private String nickname;
    private String signature;
    private int is_attention;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSignature() {
        return signature;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }
}
