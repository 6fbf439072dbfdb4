/*
 * Record of a user_id, token, phone and email, nickname, avatar and signature, sex and birthday,
 * three location names, a device string and three counts. user_id, phone, email and the attention,
 * fans and subscribe counts are read-only; token, nickname, avatar, signature, sex, birthday, the
 * location names and device have setters. A caller can therefore edit those fields on an existing
 * instance while the read-only ones stay as they were.
 */
package com.rj.xbyang.bean;

public class UserInfoBean {
    private int user_id;
    /**
     * Replaceable through setToken with no null or format check.
     */
    private String token;
    private String phone;
    private String email;
    private String nickname;
    private String avatar;
    private String signature;
    private int sex;
    /**
     * Kept as a String, not a date type, so no format is enforced, and any text stored is returned
     * unchanged.
     */
    private String birthday;
    /**
     * Three separate location strings; setting one does not change the others.
     */
    private String province_name;
    private String city_name;
    private String district_name;
    /**
     * A single String on this object, not a DeviceBean or a list.
     */
    private String device;
    private int attention_num;
    private int fans_num;
    private int subscribe_num;

    public int getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public int getAttention_num() {
        return attention_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getSubscribe_num() {
        return subscribe_num;
    }

    /**
     * Getters for sex through device sit here, apart from their setters above.
     */
    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getDevice() {
        return device;
    }
}
