/*
 * Pairs a name with a mac string, both fixed by the constructor, with no setters and no null
 * checks.
 */
package com.rj.xbyang.bean;

public class DeviceBean {
    private String name;
    private String mac;

    public DeviceBean(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}
