/*
 * Mutable record of a title, message, extras, file and three notification fields. Of its seven
 * fields, only message and extras have getters; the other five have setters and no accessor in
 * this class.
 */
package com.rj.xbyang.bean;

public class JPushBean {
    private String title;
    private String message;
    /**
     * A single String, not a map of key–value pairs.
     */
    private String extras;
    private String file;
    private String notificationTitle;
    private String notificationContent;
    private int notificationId;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setNotificationContent(String notificationContent) {
        this.notificationContent = notificationContent;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }
}
