/*
 * Data holder for one shared-message record: an int id and user id, the share_words text, int
 * expire, overtime and createtime values, two int flags, and a share_app string. All numeric
 * fields are int primitives, so any value never set reads as 0. ShareEmailBean keeps user_id, id
 * and expire as Strings instead, so values copied between the two types need conversion.
 */
package com.rj.xbyang.bean;

public class EmailBean {

    private int id;
    private int user_id;
    private String share_words;
    /**
     * int here but String in ShareEmailBean, so the two cannot share a value without parsing.
     */
    private int expire;
    private int overtime;
    /**
     * An int; if it holds seconds since the epoch it fits until 2038 (max 2147483647), while
     * milliseconds would overflow it.
     */
    private int createtime;
    /**
     * Reads 0 when never set, the same as an explicit 0.
     */
    private int is_delete;
    private int is_print;
    private String share_app;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getShare_words() {
        return share_words;
    }

    public void setShare_words(String share_words) {
        this.share_words = share_words;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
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

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getIs_print() {
        return is_print;
    }

    public void setIs_print(int is_print) {
        this.is_print = is_print;
    }

    public String getShare_app() {
        return share_app;
    }

    public void setShare_app(String share_app) {
        this.share_app = share_app;
    }

    @Override
    public String toString() {
        // Strings are quoted and ints printed bare, so a null share_words prints as 'null' inside
        // quotes.
        return "EmailBean{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", share_words='" + share_words + '\'' +
                ", expire=" + expire +
                ", overtime=" + overtime +
                ", createtime=" + createtime +
                ", is_delete=" + is_delete +
                ", is_print=" + is_print +
                ", share_app='" + share_app + '\'' +
                '}';
    }
}
