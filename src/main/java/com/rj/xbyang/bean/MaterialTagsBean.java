/*
 * Read-only record of a tag, an image string and an int num, with no setters.
 */
package com.rj.xbyang.bean;

public class MaterialTagsBean {
    private String tag;
    private String image;
    private int num;

    public String getTag() {
        return tag;
    }

    public String getImage() {
        return image;
    }

    public int getNum() {
        return num;
    }
}
