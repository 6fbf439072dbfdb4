// Stand-in for UMeng share (com.umeng.socialize): a picture to share (nothing is shared here).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
