/*
 * Holds app-wide static values: service keys and credentials, groups of Android permissions that
 * callers request together for one feature, and integer codes that tell shared screens which flow
 * they are in.
 */
package com.rj.xbyang.app;

import android.Manifest;

/**
 * Constants
 */
public class Constants {
    public static final String KEY = "YOUR_KEY";
    public static final String QQ_KEY = "YOUR_QQ_APP_ID";


    public static final String CLIENT_ID = "YOUR_CLIENT_ID";

    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    /**
     * The OAuth client credentials grant type, sent along with CLIENT_ID and CLIENT_SECRET.
     */
    public static final String GRANT_TYPE = "client_credentials";

    public static final String CO_ID = "YOUR_CO_ID";
    public static final String CO_KEY = "YOUR_CO_KEY";

    public static String[] qr_permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    public static String[] save_permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Location permissions are grouped with the Bluetooth ones because Android requires location
     * access for Bluetooth LE scanning.
     */
    public static String[] ble_permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN};

    public static String[] contacts_permissions = {
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS};

    public static String[] shares_permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static String[] save_history_permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static String[] records_permissions = {
            Manifest.permission.RECORD_AUDIO};

    public static String[] call_phone_permissions = {
            Manifest.permission.CALL_PHONE};

    public static String[] xunfei_permissions = {
            Manifest.permission.RECORD_AUDIO};

    public static final String SUBMIT_KEY = "YOUR_SUBMIT_KEY";

    public static final int IMAGE_BACK = 1;

    public static final String ID = "random_str";

    /**
     * Codes for the phone and password flows, numbered 1 to 5 and distinct within this group.
     */
    public static final int TYPE_REGIST = 1;
    public static final int TYPE_FORGET_PWD = 2;
    public static final int TYPE_CHANGE_PWD = 3;
    public static final int TYPE_BIND_PHONE = 4;
    public static final int TYPE_CHANGE_PHONE = 5;

    /**
     * These help codes start at 2, so they share values with TYPE_FORGET_PWD and TYPE_CHANGE_PWD;
     * a code only has meaning alongside the screen it is passed to.
     */
    public static final int TYPE_HELP_ONE = 2;
    public static final int TYPE_HELP_TWO = 3;
    /**
     * Format names kept as plain strings, used to choose between JSON and XML handling.
     */
    public static final String TYPE_JSON = "json";
    public static final String TYPE_XML = "xml";


}
