/*
 * Shows either a bitmap or an image resource in a centred ImageView as sticker content. Each
 * successful set also records its value in mBitmap or mImageInt so callers can read it back.
 * setMRotation writes the angle to the inherited mRotation field and applies it to the view,
 * keeping both equal.
 */
package com.rj.xbyang.widget.custom.imaging.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.widget.custom.imaging.view.excel.IMGStickerViewExcel;

public class IMGStickerImageView extends IMGStickerViewExcel {

    private ImageView mImageView;
    Bitmap mBitmap;
    int mImageInt;

    public IMGStickerImageView(Context context) {
        super(context);
    }

    public IMGStickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMGStickerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateContentView(Context context) {
        mImageView = new ImageView(context);
        // CENTER draws the image at its own size without scaling, so an image larger than the view
        // is cropped at its edges.
        mImageView.setScaleType(ImageView.ScaleType.CENTER);
        return mImageView;
    }

    public void setMRotation(float rotation) {
        mRotation = rotation;
        setRotation(mRotation);
    }

    public void setImageBitmap(Bitmap bitmap){
        // Null bitmaps, and calls made before the ImageView exists, are ignored and leave mBitmap
        // unchanged.
        if (bitmap != null  && mImageView != null) {
            mBitmap = bitmap;
            mImageView.setImageBitmap(bitmap);
        }
    }

    public void setImageInt(int res){
        // Zero counts as no resource, so it neither loads an image nor overwrites mImageInt.
        if (res != 0 && mImageView != null) {
            mImageInt = res;
            ImageUtil.loadImage(mImageView, res);
        }
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    /**
     * This only records the bitmap. Unlike setImageBitmap, it does not change what is shown.
     */
    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public int getmImageInt() {
        return mImageInt;
    }

    public void setmImageInt(int mImageInt) {
        this.mImageInt = mImageInt;
    }
}
