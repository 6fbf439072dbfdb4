/*
 * Static bitmap helpers with no shared state. Matrix transforms (scale, translate, concat, rotate,
 * mirror, halve, resize) each pass the full source area and a matrix to Bitmap.createBitmap. A
 * center-inside calculator gives the rect where a bitmap would sit inside a view. Power-of-two
 * sampled decoding loads image files. mergePictures joins the last two steps: it decodes each file
 * with getSampledBitmap and appends it to the right of the running result with mergeBitmap.
 */
package com.rj.xbyang.widget.scrawl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import java.io.File;
import java.util.List;

public class BitmapUtil {

    public BitmapUtil() {
    }

    /**
     * Bitmap放大倍数
     *
     * @param bitmap
     * @param scale 放大倍数
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Filtering is off here, so scaling uses nearest-neighbour sampling, unlike the rotate,
        // mirror and resize helpers.
        Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, false);
        return b;
    }

    /**
     * 设置Bitmap的偏移量
     *
     * @param bitmap
     * @param offsetx x轴的偏移量
     * @param offsety y轴的偏移量
     * @return
     */
    public static Bitmap translateBitmap(Bitmap bitmap, float offsetx,
                                         float offsety) {
        Matrix matrix = new Matrix();
        matrix.setTranslate(offsetx, offsety);
        Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return b;
    }

    public static Bitmap concatBitmap(Bitmap bitmap, Matrix first, Matrix second) {
        Matrix matrix = new Matrix();
        // setConcat(first, second) yields first × second, so a point is mapped by second and then
        // by first.
        matrix.setConcat(first, second);
        Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, false);
        return b;
    }

    /**
     * 旋转Bitmap
     *
     * @param bitmap
     * @param orientationDegree 顺时针为正，逆时针为负
     * @return
     */
    public static Bitmap rotateImage(Bitmap bitmap, int orientationDegree) {

        Matrix matrix = new Matrix();
        // Rotation is about the origin, but createBitmap sizes the output to the rotated bounds,
        // so 90 degrees on a 200x100 bitmap gives 100x200.
        matrix.postRotate(orientationDegree);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bmp;
    }

    /**
     * 反转Bitmap
     *
     * @param bmp
     * @param sx sx>0 方向不变 sx<0方向反转，sx的绝对值表示放大倍数
     * @param sy sy>0 方向不变 sy<0方向反转，sy的绝对值表示放大倍数
     * @return
     */
    public static Bitmap reverseImage(Bitmap bmp, int sx, int sy) {
        Matrix m = new Matrix();
        // A factor of -1 mirrors that axis at the same size, for example sx=-1, sy=1 flips
        // horizontally. A magnitude of 2 doubles that side.
        m.postScale(sx, sy);
        Bitmap result = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
        return result;
    }

    /**
     * 获取图片居中显示的 rect ， 目标 view 坐标
     */
    public static RectF getBitmapRectCenterInside(Bitmap bitmap, View view) {
        // Uses the view's current size, which is 0 before layout.
        return getBitmapRectCenterInsideHelper(bitmap.getWidth(), bitmap.getHeight(),
                view.getWidth(), view.getHeight());
    }


    public static RectF getBitmapRectCenterInside(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {

        return getBitmapRectCenterInsideHelper(bitmapWidth, bitmapHeight, viewWidth, viewHeight);
    }

    public static RectF getBitmapRectCenterInside(int bitmapWidth, int bitmapHeight) {

        // With the view size equal to the bitmap size, neither axis needs shrinking, so the result
        // is (0, 0, width, height).
        return getBitmapRectCenterInsideHelper(bitmapWidth, bitmapHeight, bitmapWidth, bitmapHeight);
    }

    /**
     * Only shrinks, never enlarges. An axis that fits keeps an infinite scale, so the smaller
     * finite scale, the tighter constraint, wins.
     */
    private static RectF getBitmapRectCenterInsideHelper(int BitmapWidth, int BitmapHeight, int viewWidth, int viewHeight) {
        double widthScale = Double.POSITIVE_INFINITY;
        if (viewWidth < BitmapWidth) {
            widthScale = viewWidth / (double) BitmapWidth;
        }

        double heightScale = Double.POSITIVE_INFINITY;
        if (viewHeight < BitmapHeight) {
            heightScale = viewHeight / (double) BitmapHeight;
        }

        double scale = widthScale;
        double finalWidth;
        double finalHeight;

        // Both axes fit, so the bitmap keeps its native size and is only centered.
        if (scale == Double.POSITIVE_INFINITY && heightScale == Double.POSITIVE_INFINITY) {
            scale = 1;
            finalWidth = BitmapWidth;
            finalHeight = BitmapHeight;
        } else if (widthScale <= heightScale) {
            scale = widthScale;
            finalWidth = viewWidth;
            finalHeight = BitmapHeight * scale;
        } else {
            scale = heightScale;
            finalWidth = BitmapWidth * scale;
            finalHeight = viewHeight;
        }

        float left = 0;
        float top = 0;

        if (finalWidth == viewWidth) {
            top = (float) Math.round((viewHeight - finalHeight) / 2.0);
        } else if (finalHeight == viewHeight) {
            left = (int) Math.round((viewWidth - finalWidth) / 2.0);
        } else {
            left = (int) Math.round((viewWidth - finalWidth) / 2.0);
            top = (int) Math.round((viewHeight - finalHeight) / 2.0);
        }

        // Fractional scaled sizes are rounded up so the rect covers the whole image.
        float right = (float) Math.ceil(finalWidth) + left;
        float bottom = (float) Math.ceil(finalHeight) + top;

        RectF retValue = new RectF(left, top, right, bottom);
        return retValue;
    }

    public static Bitmap mergeBitmap(Bitmap a, Bitmap b) {
        // Width is the sum of both widths, but height comes from a alone. Rows of b below that
        // height are cut off, and a shorter b leaves the new, initially transparent pixels empty.
        int width = a.getWidth() + b.getWidth();
        int height = a.getHeight();

        Bitmap dst = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(dst);
        canvas.drawBitmap(a, 0, 0, null);
        canvas.drawBitmap(b, a.getWidth(), 0, null);

        return dst;

    }

    public static Bitmap mergePictures(List<File> pictures) {

        // An empty list makes get(0) throw IndexOutOfBoundsException.
        File first = pictures.get(0);
        // The 720x1080 bounds only pick the sample size. Images larger than that stay at least
        // that size, so the merged width keeps growing.
        Bitmap center = getSampledBitmap(first.getAbsolutePath(), 720, 1080);
        for (int i = 1; i < pictures.size(); i++) {
            File second = pictures.get(i);
            Bitmap third = getSampledBitmap(second.getAbsolutePath(), 720, 1080);
            center = mergeBitmap(center, third);
            // Safe to recycle here because its pixels are already copied into the merged bitmap.
            third.recycle();
        }

        return center;
    }


    /**
     * 根据尺寸获取缩放后的图片
     *
     * @param edgeWidth
     * @param edgeHeight
     * @return
     */
    public static Bitmap getSampledBitmap(String picPath, int edgeWidth,
                                          int edgeHeight) {
        final BitmapFactory.Options mOptions = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels.
        // inJustDecodeBounds must then be reset, or the second decode would return no bitmap.
        mOptions.inJustDecodeBounds = true;
        mOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(picPath, mOptions);
        mOptions.inSampleSize = calculateInSampleSize(mOptions, edgeWidth, edgeHeight);
        mOptions.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(picPath, mOptions);
    }

    public static int calculateInSampleSize(
            BitmapFactory.Options options, int edgeWidth, int edgeHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;


        // Example: a 4000x3000 image with edges 720x1080 gives ratios 2000 and 1500. At size 1,
        // 1500 ≥ 1080 and 2000 ≥ 720, so it doubles to 2. Then 750 < 1080 stops the loop, so the
        // image decodes at 2000x1500. Both decoded sides stay at or above the edges, and if either
        // side is already below its edge the size stays 1.
        if (height > edgeHeight || width > edgeWidth) {

            // 取实际宽高的一半
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            // 取最大的2的幂作为inSampleSize的值，同时保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            while (heightRatio / inSampleSize >= edgeHeight && widthRatio / inSampleSize >= edgeWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 压缩图片尺寸
     *
     * @param bitmap
     * @return 压缩后的图片
     */
    public static Bitmap compressMatrix(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Halves both sides with bilinear filtering, for example 800x600 becomes 400x300.
        matrix.setScale(0.5f, 0.5f);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bmp;
    }

    /**
     * 销毁Bitmap
     *
     * @param bitmap
     */
    public static void destroyBitmap(Bitmap bitmap) {
        // Null and already-recycled bitmaps are ignored, so repeated calls do nothing.
        if (bitmap != null && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 将图片缩放到指定大小
     *
     * @param srcBitmap 源图片
     * @param newWidth  希望设定的图片宽
     * @param newHeight 希望设定的图片高
     * @return
     */
    public static Bitmap setImgSize(Bitmap srcBitmap, int newWidth, int newHeight) {
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        // The axes scale independently, so aspect ratio is not kept: 400x200 to 100x100 uses 0.25
        // and 0.5. The float cast avoids integer division truncating to 0.
        float scaleWidth = ((float) newWidth) / srcWidth;
        float scaleHeight = ((float) newHeight) / srcHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcWidth, srcHeight, matrix, true);
        return resizedBitmap;
    }
}
