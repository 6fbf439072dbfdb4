/*
 * Supplies printer objects: the BluetoothAPI from getInstance, and a new PocketPrintSDK wrapping
 * it on every getPrintSDK call.
 */
package com.rj.xbyang.utils;

import android.content.Context;

import com.garrozo.connect.BluetoothAPI;
import com.garrozo.pocketsdk.PocketPrintSDK;

public class PrintUtils {

    public static BluetoothAPI getBlueApi(Context mContext) {
        return BluetoothAPI.getInstance(mContext);
    }

    public static PocketPrintSDK getPrintSDK(Context mContext) {
        return new PocketPrintSDK(getBlueApi(mContext));
    }

}
