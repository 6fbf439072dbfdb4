/*
 * Mutable pair of strings pos and acceptation, each with a plain getter and setter and no
 * validation, so either may be null.
 */
package com.rj.xbyang.bean;

public class DMCBean {
    private String pos;
    private String acceptation;

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getAcceptation() {
        return acceptation;
    }

    public void setAcceptation(String acceptation) {
        this.acceptation = acceptation;
    }
}
