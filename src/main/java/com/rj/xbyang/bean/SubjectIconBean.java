package com.rj.xbyang.bean;

public class SubjectIconBean {
    private String icon;

    public String getIcon() {
        return icon;
    }
}
