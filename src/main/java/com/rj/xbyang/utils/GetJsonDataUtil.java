/*
 * Reads a named asset file into a single string.
 */
package com.rj.xbyang.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // readLine strips line terminators, so the lines are joined with nothing between them.
            try (BufferedReader br = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String str;
                while ((str = br.readLine()) != null) {
                    sb.append(str);
                }
            }
        } catch (IOException e) {
            // On a missing asset or read error the caller gets whatever was read, possibly an
            // empty string.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
