/*
 * Read-only record of a share_app string, an int is_print value and a long createtime, with no
 * setters.
 */
package com.rj.xbyang.bean;

public class EmailReplySettingBean {
    private String share_app;
    private int is_print;
    private long createtime;

    public String getShare_app() {
        return share_app;
    }

    public int getIs_print() {
        return is_print;
    }

    public long getCreatetime() {
        return createtime;
    }
}
