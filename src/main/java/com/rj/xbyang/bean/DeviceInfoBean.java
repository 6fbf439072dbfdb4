/*
 * Read-only record of an int id, name, device_name and mac strings, and an int concentration;
 * there are no setters, so unset fields keep their defaults of 0 or null.
 */
package com.rj.xbyang.bean;

public class DeviceInfoBean {
    private int id;
    private String name;
    private String device_name;
    private String mac;
    private int concentration;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getMac() {
        return mac;
    }

    public int getConcentration() {
        return concentration;
    }
}
