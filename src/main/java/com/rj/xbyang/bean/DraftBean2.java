/*
 * Holds a draft record with DraftStickerBean entries in place of IMGBean, plus a text string and
 * an int backInt. Every field has a getter and setter, and unset primitives read as 0 or false.
 */
package com.rj.xbyang.bean;

import java.util.List;

public class DraftBean2 {
    private long time;
    private String bitmapStr;
    private String text;
    /**
     * Stored and returned by reference, so edits to the caller's list are seen here; null until
     * set.
     */
    private List<DraftStickerBean> allViews;
    private boolean isSelect;
    /**
     * Reads 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int backInt;

    public int getBackInt() {
        return backInt;
    }

    public void setBackInt(int backInt) {
        this.backInt = backInt;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<DraftStickerBean> getAllViews() {
        return allViews;
    }

    public void setAllViews(List<DraftStickerBean> allViews) {
        this.allViews = allViews;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Named without the "is" prefix, following the JavaBeans boolean convention for the isSelect
     * getter.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        // text is not printed, so two drafts that differ only in text give the same string.
        return "DraftBean2{" +
                "time=" + time +
                ", bitmapStr='" + bitmapStr + '\'' +
                ", allViews=" + allViews +
                ", isSelect=" + isSelect +
                ", backInt=" + backInt +
                '}';
    }
}
