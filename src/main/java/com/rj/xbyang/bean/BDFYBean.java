/*
 * A single pair of strings, read back through getK and getV.
 */
package com.rj.xbyang.bean;

public class BDFYBean {
    private String k;
    private String v;

    public String getK() {
        return k;
    }

    public String getV() {
        return v;
    }
}
