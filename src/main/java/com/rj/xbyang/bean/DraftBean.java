/*
 * Holds one draft record: a time value, a string, a selection flag and a list of IMGBean entries,
 * each with a getter and setter.
 */
package com.rj.xbyang.bean;

import java.util.List;

public class DraftBean {

    private long time;
    private String bitmapStr;
    /**
     * Left out of toString, so two drafts that differ only in selection print the same.
     */
    private boolean isSelect;
    /**
     * Stored and returned by reference, so changes the caller makes to the list show up in this
     * bean too.
     */
    private List<IMGBean> allViews;

    @Override
    public String toString() {
        return "DraftBean{" +
                "time=" + time +
                ", bitmapStr='" + bitmapStr + '\'' +
                ", allViews=" + allViews +
                '}';
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getBitmapStr() {
        return bitmapStr;
    }

    public void setBitmapStr(String bitmapStr) {
        this.bitmapStr = bitmapStr;
    }

    public List<IMGBean> getAllViews() {
        return allViews;
    }

    public void setAllViews(List<IMGBean> allViews) {
        this.allViews = allViews;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}
