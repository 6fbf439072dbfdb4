/*
 * Reads a whole file into memory and returns it as one line of Base64, for sending in text
 * requests.
 */
package com.rj.xbyang.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyFileUtil {

    /**
     * The file's bytes as Base64 text without line breaks, or null when it can't be read.
     */
    public static String fileToBase64(File file) {
        if (file == null) return null;
        // try-with-resources closes the stream on success and on failure.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // NO_WRAP keeps the Base64 text on a single line.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            // Read errors are only logged; the caller sees null.
            LogUtils.e("MyFileUtil", e.toString());
            return null;
        }
    }
}
