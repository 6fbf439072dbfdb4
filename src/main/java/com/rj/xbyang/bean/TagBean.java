/*
 * Holds one name string fixed by the constructor, with no setter.
 */
package com.rj.xbyang.bean;

public class TagBean {
    private String name;

    public TagBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
