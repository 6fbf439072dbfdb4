/*
 * Read-only record of device_name, mac, number, version and close_time strings plus int
 * concentration and paper values; no member assigns them, so unset ints read 0 and unset strings
 * read null.
 */
package com.rj.xbyang.bean;

public class DeviceDetailBean {
    private String device_name;
    private String mac;
    private String number;
    private String version;
    private String close_time;
    private int concentration;
    private int paper;

    public String getDevice_name() {
        return device_name;
    }

    public String getMac() {
        return mac;
    }

    public String getNumber() {
        return number;
    }

    public String getVersion() {
        return version;
    }

    public String getClose_time() {
        return close_time;
    }

    public int getConcentration() {
        return concentration;
    }

    public int getPaper() {
        return paper;
    }
}
