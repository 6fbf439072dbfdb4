/*
 * Holds one category: an int id, a name, an is_sys int and the list of WebItemBean entries it
 * groups, each with a getter and setter.
 */
package com.rj.xbyang.bean;

import java.util.List;

public class PrintWebBean {

    private int cat_id;
    private String cat_name;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int is_sys;
    /**
     * Null until set and returned by reference, so callers iterating getList must check for null,
     * and any edit they make is seen here.
     */
    private List<WebItemBean> list;

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public int getIs_sys() {
        return is_sys;
    }

    public void setIs_sys(int is_sys) {
        this.is_sys = is_sys;
    }

    public List<WebItemBean> getList() {
        return list;
    }

    public void setList(List<WebItemBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "PrintWebBean{" +
                "cat_id=" + cat_id +
                ", cat_name='" + cat_name + '\'' +
                ", is_sys=" + is_sys +
                ", list=" + list +
                '}';
    }
}
