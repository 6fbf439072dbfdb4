/*
 * Permission helpers built on RxPermissions for an Activity: one checks whether every named
 * permission is already granted, the other requests them and streams a result for each.
 */
package com.rj.xbyang.utils;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

public class MRxPermissionsUtil {

    public static boolean isHasAll(Activity activity, String[] permissions) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        for (String permission : permissions) {
            // Stops at the first permission missing; an empty array returns true.
            if (!rxPermissions.isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions not yet granted; emits one Permission per name.
     */
    public static Observable<Permission> requestMore(Activity activity, String[] permissions) {
        return new RxPermissions(activity).requestEach(permissions);
    }
}
