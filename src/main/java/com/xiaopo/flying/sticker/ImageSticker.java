/*
 * A BitmapSticker built from a bitmap, adding nothing to its parent's behaviour.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageSticker extends BitmapSticker {
    public ImageSticker(Context context, Bitmap drawableRes) {
        super(context, drawableRes);
    }
}
