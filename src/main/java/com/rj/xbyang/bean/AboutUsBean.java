/*
 * Getter-only holder for the about-us fields. With no setters and no constructor arguments, its
 * values can only be filled reflectively, for example by a parser matching field names.
 */
package com.rj.xbyang.bean;

public class AboutUsBean {
    private String logo;
    private String wechat;
    private String official_tel;
    private String web;
    private String weibo;

    public String getLogo() {
        return logo;
    }

    public String getWechat() {
        return wechat;
    }

    public String getOfficial_tel() {
        return official_tel;
    }

    public String getWeb() {
        return web;
    }

    public String getWeibo() {
        return weibo;
    }
}
