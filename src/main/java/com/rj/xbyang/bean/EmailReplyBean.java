/*
 * Read-only record of id and mailbox_id ints, an image string, an int is_anonymity value and a
 * long createtime; there are no setters, so values are present only if assigned reflectively.
 */
package com.rj.xbyang.bean;

public class EmailReplyBean {
    private int id;
    private int mailbox_id;
    private String image;
    private int is_anonymity;
    private long createtime;

    public int getId() {
        return id;
    }

    public int getMailbox_id() {
        return mailbox_id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_anonymity() {
        return is_anonymity;
    }

    public long getCreatetime() {
        return createtime;
    }
}
