/*
 * Pairs one touch-drawn stroke path with an integer paint width.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Path;

public class MosaicPath {
    public Path drawPath;
    public int paintWidth;
}
