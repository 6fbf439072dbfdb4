/*
 * Blurs a source bitmap and overlays an unblurred focus shape that the user drags. All drawing is
 * done in source-bitmap coordinates. onDraw scales that result to the view, and getBlurBitmap
 * renders it unscaled at the source's size. setResBitmap must come first: it sets the focus to the
 * centre and caches a zero-strength blur. Each later blur call recomputes the cached blurred
 * bitmap.
 */
package com.rj.xbyang.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 局部虚化：整张图按强度模糊，只留一块清晰区域（模式 0 为圆形，模式 1 为水平条带），
 * 手指拖动清晰区域的位置。getBlurBitmap() 按原图大小合成结果。
 */
public class BlurImageView extends View {

    private final Paint mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mSource;
    private Bitmap mBlurred;
    private int mImageLeft, mImageTop;
    private int mMode;
    /** 清晰区域中心，按原图坐标 */
    private float mFocusX, mFocusY;
    private boolean mTouching;

    public BlurImageView(Context context) {
        this(context, null);
    }

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setColor(Color.WHITE);
        mOutlinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setResBitmap(Bitmap bitmap) {
        setResBitmap(bitmap, 0, 0);
    }

    /**
     * left、top 为图片在父布局中的位置，由 getmLeft()/getmTop() 取回。换图后从不模糊开始。
     */
    public void setResBitmap(Bitmap bitmap, int left, int top) {
        mSource = bitmap;
        mFocusX = bitmap.getWidth() / 2f;
        mFocusY = bitmap.getHeight() / 2f;
        blur(0, left, top);
    }

    /**
     * strength 0-100，0 为不模糊。
     */
    public void blur(int strength, int left, int top) {
        mImageLeft = left;
        mImageTop = top;
        if (mSource != null) {
            // Radius scales with the longer side: strength 50 on a 1000 x 800 image gives 50 *
            // 1000 / 2000 = 25 px. A 19 px image rounds to 0 even at 100. At radius 0, mBlurred is
            // the source bitmap itself.
            int radius = strength * Math.max(mSource.getWidth(), mSource.getHeight()) / 2000;
            mBlurred = radius > 0 ? boxBlur(mSource, radius) : mSource;
        }
        invalidate();
    }

    public int getmLeft() {
        return mImageLeft;
    }

    public int getmTop() {
        return mImageTop;
    }

    public Bitmap getBlurBitmap(Activity activity) {
        // Output is always at source resolution, whatever the view size. It carries no outline,
        // because only onDraw draws that.
        Bitmap result = Bitmap.createBitmap(mSource.getWidth(), mSource.getHeight(), Bitmap.Config.ARGB_8888);
        compose(new Canvas(result));
        return result;
    }

    private Path focusPath() {
        Path path = new Path();
        float w = mSource.getWidth(), h = mSource.getHeight();
        if (mMode == 0) {
            // Circle radius is a quarter of the shorter side: a 400 x 800 image gives 100.
            path.addCircle(mFocusX, mFocusY, Math.min(w, h) / 4f, Path.Direction.CW);
        } else {
            // Band spans the full width and a quarter of the height, centred on mFocusY.
            path.addRect(0, mFocusY - h / 8f, w, mFocusY + h / 8f, Path.Direction.CW);
        }
        return path;
    }

    /**
     * 按原图坐标画：模糊图打底，清晰区域内画原图。
     */
    private void compose(Canvas canvas) {
        canvas.drawBitmap(mBlurred, 0, 0, null);
        canvas.save();
        // Clipping limits the sharp source to the focus shape. The save/restore keeps the clip
        // from reaching anything drawn afterwards.
        canvas.clipPath(focusPath());
        canvas.drawBitmap(mSource, 0, 0, null);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSource == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        canvas.save();
        // X and y are scaled separately, so a view with another aspect ratio stretches the
        // picture.
        canvas.scale(getWidth() / (float) mSource.getWidth(), getHeight() / (float) mSource.getHeight());
        compose(canvas);
        if (mTouching) {
            // Outline shows only while the finger is down or moving. ACTION_UP clears mTouching,
            // so the outline vanishes on release.
            canvas.drawPath(focusPath(), mOutlinePaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSource == null) {
            return false;
        }
        int action = event.getActionMasked();
        mTouching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        // Inverse of onDraw's scale: in a 500 px wide view showing a 1000 px source, touch x 100
        // becomes focus x 200.
        mFocusX = event.getX() * mSource.getWidth() / getWidth();
        mFocusY = event.getY() * mSource.getHeight() / getHeight();
        invalidate();
        return true;
    }

    /**
     * 两遍方框模糊，近似高斯模糊。
     */
    private static Bitmap boxBlur(Bitmap source, int radius) {
        int w = source.getWidth(), h = source.getHeight();
        int[] a = new int[w * h];
        int[] b = new int[w * h];
        source.getPixels(a, 0, w, 0, 0, w, h);
        // Each blurRows call transposes its output. The pair therefore blurs horizontally and then
        // vertically, and leaves the result in a in its original orientation. The second call
        // swaps w and h because its input is transposed.
        for (int pass = 0; pass < 2; pass++) {
            blurRows(a, b, w, h, radius);
            blurRows(b, a, h, w, radius);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(a, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * 模糊 in 的每一行（宽 w、高 h），结果转置写入 out，两次调用后回到原方向。
     */
    private static void blurRows(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            // Starting window for x = 0 clamps indices to the row, so the first pixel counts r + 1
            // times.
            for (int i = -r; i <= r; i++) {
                int c = in[row + Math.max(0, Math.min(w - 1, i))];
                // Unsigned shift keeps alpha positive. Each channel sum stays at most 255 * (2r +
                // 1).
                sa += c >>> 24;
                sr += (c >> 16) & 0xFF;
                sg += (c >> 8) & 0xFF;
                sb += c & 0xFF;
            }
            for (int x = 0; x < w; x++) {
                // Writes the window average, then slides the window by adding pixel x + r + 1 and
                // removing x - r, both clamped to the row's ends.
                out[x * h + y] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                int add = in[row + Math.min(w - 1, x + r + 1)];
                int sub = in[row + Math.max(0, x - r)];
                sa += (add >>> 24) - (sub >>> 24);
                sr += ((add >> 16) & 0xFF) - ((sub >> 16) & 0xFF);
                sg += ((add >> 8) & 0xFF) - ((sub >> 8) & 0xFF);
                sb += (add & 0xFF) - (sub & 0xFF);
            }
        }
    }
}
