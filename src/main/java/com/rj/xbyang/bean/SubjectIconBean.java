/*
 * Read-only pair of an int id and an icon string.
 */
package com.rj.xbyang.bean;

public class SubjectIconBean {
    private int id;
    private String icon;

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }
}
