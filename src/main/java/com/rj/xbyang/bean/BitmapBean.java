/*
 * Wraps one Bitmap, fixed at construction, so it can be passed around as a single object.
 */
package com.rj.xbyang.bean;

import android.graphics.Bitmap;

public class BitmapBean {
    private Bitmap bitmap;

    public BitmapBean(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
