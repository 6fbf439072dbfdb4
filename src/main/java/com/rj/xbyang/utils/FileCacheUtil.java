package com.rj.xbyang.utils;

import android.content.Context;
import android.os.Environment;

import com.softgarden.baselibrary.utils.ContextUtil;

import java.io.File;

public class FileCacheUtil {

    /**
     * The app's cache folder: on external storage when it is mounted, else the internal one.
     */
    public static File getRootDir() {
        Context context = ContextUtil.getContext();
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }
}
