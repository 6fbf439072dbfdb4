/*
 * Holds an id, name, url, icon and isAdd flag, each readable through a getter.
 */
package com.rj.xbyang.bean;

public class WebItemBean {
    private int id;
    private String name;
    private String url;
    private String icon;
    private int isAdd;

    /**
     * Sets only isAdd, so id starts at 0 and the strings at null.
     */
    public WebItemBean(int isAdd) {
        this.isAdd = isAdd;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsAdd() {
        return isAdd;
    }
}
