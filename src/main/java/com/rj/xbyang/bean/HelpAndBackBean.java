/*
 * Holds one picPath string set by the constructor, with no setter.
 */
package com.rj.xbyang.bean;

public class HelpAndBackBean {
    private String picPath;

    public HelpAndBackBean(String picPath) {
        this.picPath = picPath;
    }

    public String getPicPath() {
        return picPath;
    }
}
