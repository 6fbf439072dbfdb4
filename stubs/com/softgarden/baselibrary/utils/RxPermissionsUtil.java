// Stand-in for com.softgarden.baselibrary (the app's base library): runtime permissions through
// RxPermissions. requestMore asks the user for the missing ones and emits one Permission per name.
package com.softgarden.baselibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

public class RxPermissionsUtil {

    public static final String[] CAMERA_STORAGE = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean isHasAll(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Observable<Permission> requestMore(Activity activity, String... permissions) {
        return new RxPermissions(activity).requestEach(permissions);
    }
}
