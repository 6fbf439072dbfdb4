/*
 * Read-only record of an int id with name and icon strings, with no setters.
 */
package com.rj.xbyang.bean;

public class SubjectBean {
    private int id;
    private String name;
    private String icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
