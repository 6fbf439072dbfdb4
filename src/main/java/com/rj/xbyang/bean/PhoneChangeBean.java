/*
 * Holds one token string read through getToken; no member assigns it.
 */
package com.rj.xbyang.bean;

public class PhoneChangeBean {
    private String token;

    public String getToken() {
        return token;
    }
}
