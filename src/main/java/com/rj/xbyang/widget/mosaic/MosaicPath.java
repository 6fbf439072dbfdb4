/*
 * Holds a Path and an integer paint width as public, mutable fields.
 */
package com.rj.xbyang.widget.mosaic;

import android.graphics.Path;

public class MosaicPath {

    public Path drawPath;
    public int paintWidth;

    public MosaicPath() {
    }
}
