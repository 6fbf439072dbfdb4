/*
 * Public title and explains list are set by the constructor; both fields stay writable by any
 * caller.
 */
package com.rj.xbyang.bean;

import java.util.List;

public class HelpBean {
    public String title;
    public List<String> explains;

    public HelpBean(String title, List<String> explains) {
        this.title = title;
        this.explains = explains;
    }
}
