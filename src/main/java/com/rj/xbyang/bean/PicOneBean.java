/*
 * Pairs an int picInt with a picName string, both fixed by the constructor, plus an isSelect flag
 * that takes its start value from the constructor argument and can later change through setSelect.
 */
package com.rj.xbyang.bean;

public class PicOneBean {
    private int picInt;
    private String picName;
    private boolean isSelect;

    public PicOneBean(int picInt, String picName, boolean isSelect) {
        this.picInt = picInt;
        this.picName = picName;
        this.isSelect = isSelect;
    }

    public int getPicInt() {
        return picInt;
    }

    public String getPicName() {
        return picName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
