/*
 * Data holder for a shared-message record that carries a share_url. Unlike EmailBean, user_id, id
 * and expire are Strings here, while overtime and createtime stay ints and read 0 when unset.
 */
package com.rj.xbyang.bean;

public class ShareEmailBean {

    /**
     * A String, so comparing it with EmailBean's int user_id needs parsing, and "7" and "07"
     * compare unequal as text.
     */
    private String user_id;
    private String share_words;
    /**
     * Also a String, unlike EmailBean's int expire; nothing here checks that it holds a number.
     */
    private String expire;
    private int overtime;
    /**
     * As in EmailBean, an int that can hold epoch seconds up to 2147483647 but not milliseconds.
     */
    private int createtime;
    private String share_app;
    private String id;
    /**
     * The only field with no counterpart in EmailBean; null until set.
     */
    private String share_url;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getShare_words() {
        return share_words;
    }

    public void setShare_words(String share_words) {
        this.share_words = share_words;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public int getOvertime() {
        return overtime;
    }

    public void setOvertime(int overtime) {
        this.overtime = overtime;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public String getShare_app() {
        return share_app;
    }

    public void setShare_app(String share_app) {
        this.share_app = share_app;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    @Override
    public String toString() {
        // String fields are quoted, so a null value prints as 'null' inside quotes, while ints
        // print bare.
        return "ShareEmailBean{" +
                "user_id='" + user_id + '\'' +
                ", share_words='" + share_words + '\'' +
                ", expire='" + expire + '\'' +
                ", overtime=" + overtime +
                ", createtime=" + createtime +
                ", share_app='" + share_app + '\'' +
                ", id='" + id + '\'' +
                ", share_url='" + share_url + '\'' +
                '}';
    }
}
