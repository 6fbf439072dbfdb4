package com.rj.xbyang.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Colour filters of the picture editors.
 */
public class MatrixUtil {

    /**
     * A new bitmap with the hue turned by hue degrees, the saturation multiplied by saturation
     * (1 keeps it) and every colour channel scaled by lum (1 keeps it).
     */
    public static Bitmap handleMatrix(Bitmap bitmap, float hue, float saturation, float lum) {
        ColorMatrix hueMatrix = new ColorMatrix();
        hueMatrix.setRotate(0, hue);
        hueMatrix.postConcat(rotate(1, hue));
        hueMatrix.postConcat(rotate(2, hue));

        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(saturation);

        ColorMatrix lumMatrix = new ColorMatrix();
        lumMatrix.setScale(lum, lum, lum, 1);

        ColorMatrix matrix = new ColorMatrix();
        matrix.postConcat(hueMatrix);
        matrix.postConcat(saturationMatrix);
        matrix.postConcat(lumMatrix);

        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    private static ColorMatrix rotate(int axis, float degrees) {
        ColorMatrix m = new ColorMatrix();
        m.setRotate(axis, degrees);
        return m;
    }
}
