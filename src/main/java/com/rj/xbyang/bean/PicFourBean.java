/*
 * Pairs an int picture value with a selection flag, both set by the constructor and changeable
 * through setters.
 */
package com.rj.xbyang.bean;

public class PicFourBean {


    private boolean isSelect;
    private int picInt;

    /**
     * Takes picInt first and the flag second, the reverse of the field order.
     */
    public PicFourBean(int picInt, boolean isSelect) {
        this.picInt = picInt;
        this.isSelect = isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getPicInt() {
        return picInt;
    }

    public void setPicInt(int picInt) {
        this.picInt = picInt;
    }

    @Override
    public String toString() {
        return "PicFourBean{" +
                "picInt=" + picInt +
                ", isSelect=" + isSelect +
                '}';
    }
}
