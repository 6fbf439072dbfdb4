/*
 * Mutable pair of strings ps and pron, each with an unchecked getter and setter, so either may be
 * null.
 */
package com.rj.xbyang.bean;

public class FYBean {
    private String ps;
    private String pron;

    public String getPs() {
        return ps;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public String getPron() {
        return pron;
    }

    public void setPron(String pron) {
        this.pron = pron;
    }
}
