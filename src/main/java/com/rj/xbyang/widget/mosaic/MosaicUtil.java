/*
 * Builds a pixelated copy of a bitmap. All pixels are read into one array, and each square block
 * of blockSize pixels is replaced in place by the integer mean of its alpha, red, green and blue
 * channels. The array is then written into a new ARGB_8888 bitmap, and the input bitmap is not
 * modified.
 */
package com.rj.xbyang.widget.mosaic;

import android.graphics.Bitmap;

/**
 * 生成马赛克图：按 blockSize 像素见方的格子取平均色。
 */
public class MosaicUtil {

    public static Bitmap getMosaic(Bitmap bitmap, int blockSize) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Values below 1 become 1, which keeps the block loops advancing.
        int size = Math.max(1, blockSize);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int top = 0; top < h; top += size) {
            for (int left = 0; left < w; left += size) {
                // Blocks at the right and bottom edges are clipped; e.g. width 25 with size 10
                // gives blocks 10, 10 and 5 wide, and the average divides by the clipped pixel
                // count.
                int right = Math.min(w, left + size), bottom = Math.min(h, top + size);
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int c = pixels[y * w + x];
                        a += c >>> 24;
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                    }
                }
                int n = (right - left) * (bottom - top);
                int color = (int) ((a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n));
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        pixels[y * w + x] = color;
                    }
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }
}
