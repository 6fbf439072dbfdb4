/*
 * Mutable pair of strings orig and trans with plain getters and setters and no checks, so either
 * may be null.
 */
package com.rj.xbyang.bean;

public class LJBean {
    private String orig;
    private String trans;

    public String getOrig() {
        return orig;
    }

    public void setOrig(String orig) {
        this.orig = orig;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }
}
