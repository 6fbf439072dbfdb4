/*
 * Holds an int type set once by the constructor; no setter exists.
 */
package com.rj.xbyang.bean;

public class CropBean {
    private int type;

    public CropBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
