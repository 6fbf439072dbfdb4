/*
 * Hands a background bitmap to a DrawingBoardView when constructed. Each creatDrawPainter() call
 * installs a brush bitmap, tinted if a color is given, and passes the pen kind through so the view
 * can apply its eraser paint.
 */
package com.rj.xbyang.widget.scrawl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * 给 DrawingBoardView 设背景图，并按所选颜色给笔刷图片着色后装上。
 */
public class ScrawlTools {

    private final DrawingBoardView mDrawView;

    public ScrawlTools(Context context, DrawingBoardView drawView, Bitmap background) {
        mDrawView = drawView;
        mDrawView.setBackgroundBitmap(background);
    }

    /**
     * color 为 0 时保留笔刷原色，否则笔刷不透明的部分换成该颜色。
     */
    public void creatDrawPainter(DrawAttribute.DrawStatus drawStatus, Bitmap brush, int color) {
        Bitmap painter = brush;
        if (color != 0) {
            // Tints a mutable copy so the caller's brush bitmap is left unchanged; SRC_IN keeps
            // each pixel's alpha.
            painter = brush.copy(Bitmap.Config.ARGB_8888, true);
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            new Canvas(painter).drawPaint(paint);
        }
        mDrawView.setBrush(drawStatus, painter);
    }
}
