/*
 * A bitmap sticker that the user can draw red freehand strokes onto. onTouchEvent maps each touch
 * point through the inverse of the sticker matrix into sticker space, starting a new MosaicPath on
 * DOWN and extending the current one on MOVE. draw paints the bitmap, then replays every stored
 * stroke under the same matrix, clipped to realBounds, so strokes move and scale with the sticker.
 * Strokes pile up in mPath; nothing in this class removes them.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class PathSticker extends BitmapSticker{
    /**
     * Strokes in the order they were started, with coordinates in untransformed sticker space.
     */
    private List<MosaicPath> mPath = new ArrayList<>();
    private Paint mPaint;
    public PathSticker(Context context, Bitmap drawableRes) {
        super(context, drawableRes);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        // The width is in sticker space, so it scales along with the sticker's matrix when drawn.
        mPaint.setStrokeWidth(10);
        mPaint.setColor(Color.RED);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // SRC_ATOP paints strokes only over pixels the canvas already has; draw also clips them
        // to the bitmap bounds, so they stay on the drawn bitmap.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    boolean isDrawing;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float[] point = {x, y};
        Matrix inverse = new Matrix();
        getMatrix().invert(inverse);
        inverse.mapPoints(point);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each DOWN starts a new stroke. Points are stored in sticker space,
                // so the matrix in draw places them.
                touchPath = new MosaicPath();
                touchPath.drawPath = new Path();
                touchPath.drawPath.moveTo(point[0], point[1]);
                mPath.add(touchPath);
                break;
            case MotionEvent.ACTION_MOVE:
                // Relies on a preceding DOWN having set touchPath; a MOVE before any DOWN would
                // find it null.
                touchPath.drawPath.lineTo(point[0], point[1]);
                if (x <= getPositionX() || x >= (getPositionX() + getCurrentWidth()) || y <= getPositionY() || y >=  (getPositionY() + getCurrentHeight()) ) {
                }
                break;
        }
        return true;
    }

    @Override
    public void draw(@android.support.annotation.NonNull Canvas canvas) {
        Matrix matrix = getMatrix();

        /*--首先以背景图尺寸绘制--*/
        canvas.save();
        canvas.concat(matrix);
        // The bitmap is drawn first so the SRC_ATOP strokes have pixels to land on.
        drawable.setBounds(realBounds);
        drawable.draw(canvas);
        canvas.restore();

        canvas.save();
        canvas.concat(matrix);
        canvas.clipRect(realBounds);
        drawPath(canvas);
        canvas.restore();
    }

    /**
     * The stroke being drawn, which is also the last entry of mPath.
     */
    MosaicPath touchPath;

    private void drawPath(Canvas canvas) {
        Log.d("drawPath","mPath  "+mPath.size());
        // Later strokes paint over earlier ones because the list keeps start order.
        for (MosaicPath _path : mPath) {
            canvas.drawPath(_path.drawPath, mPaint);
        }
    }
}
