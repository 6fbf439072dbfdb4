/*
 * Read-only pair of an id and a name; no member assigns either field.
 */
package com.rj.xbyang.bean;

public class MaterialGroupBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
