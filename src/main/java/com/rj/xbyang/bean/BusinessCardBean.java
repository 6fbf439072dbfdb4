/*
 * Fields of one business card: id, a module number, personal contact details, the company name in
 * two forms, site, address, logo and QR code. Every field is getter-only and there is no
 * constructor, so values can only arrive by reflective field assignment.
 */
package com.rj.xbyang.bean;

public class BusinessCardBean {
    private int id;
    private int module;
    private String name;
    private String phone;
    private String email;
    private String qq;
    private String job;
    private String company;
    private String company_en;
    private String site;
    private String address;
    /**
     * logo and qrcode are held as strings, not as images.
     */
    private String logo;
    private String qrcode;

    public int getId() {
        return id;
    }

    public int getModule() {
        return module;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getQq() {
        return qq;
    }

    public String getJob() {
        return job;
    }

    public String getCompany() {
        return company;
    }

    public String getCompany_en() {
        return company_en;
    }

    public String getSite() {
        return site;
    }

    public String getAddress() {
        return address;
    }

    public String getLogo() {
        return logo;
    }

    public String getQrcode() {
        return qrcode;
    }
}
