/*
 * Lets the user rotate and crop an image loaded from a string location, then hands the cropped
 * result on to one of two screens. initialize loads the image with Glide into ivImage, takes a
 * bitmap snapshot of the view, and after a one-second delay sets mCropView's rectangle to the
 * whole view. Rotation redraws from the original bitmap and retakes the snapshot. ensureCrop cuts
 * the crop rectangle straight out of that snapshot, since both use the image view's pixel
 * coordinates, then stores the encoded result and starts the screen chosen by the launch type.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.CropOverlayView;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class SubjectImaeEditActivity extends ToolbarActivity {

    @BindView(R.id.ivImage)
    AppCompatImageView ivImage;
    @BindView(R.id.mCropView)
    CropOverlayView mCropView;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvRotate)
    TextView tvRotate;
    @BindView(R.id.tvCrop)
    TextView tvCrop;


    /**
     * imageStr is handed to Glide as the load source; mType picks the next screen in ensureCrop,
     * where 0 and 1 are the only values handled.
     */
    String imageStr;
    int mType;

    /**
     * Snapshot of ivImage as drawn on screen, sized like the view, which is why crop coordinates
     * can be applied to it directly.
     */
    Bitmap editBitmap;
    Bitmap drawingCache;
    /**
     * mBitmap is the image as loaded and is never replaced, while degree is the total rotation
     * applied to it so far.
     */
    Bitmap mBitmap;
    int degree;
    int itemHeight;

    /**
     * Both extras are read back in initialize under the same keys, with type defaulting to 0.
     */
    public static void start(Context context, String imageStr, int type) {
        Intent intent = new Intent(context, SubjectImaeEditActivity.class);
        intent.putExtra("imageStr", imageStr);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("图片编辑")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_image_edit;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static Bitmap drawBitmapFromView(View view) {
        // Measuring does not change getWidth and getHeight, which still come from the last layout,
        // so a view not yet laid out yields null instead of a bitmap.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitmap = null;
        int viewW = view.getWidth();
        int viewH = view.getHeight();
        if (viewW == 0 || viewH == 0) {
            return null;
        }
        bitmap = Bitmap.createBitmap(viewW, viewH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view is laid out again at its current bounds and then drawn into a bitmap of the
        // same size.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return bitmap;
    }

    @Override
    protected void initialize() {
        imageStr = getIntent().getStringExtra("imageStr");
        mType = getIntent().getIntExtra("type", 0);
        showProgressDialog();
        // SIZE_ORIGINAL requests the bitmap at its full size, and with no disk cache each opening
        // of the screen loads the image again.
        Glide.with(getContext())
                .asBitmap()
                .load(imageStr)
                .apply(new RequestOptions()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mBitmap = resource;
                        ivImage.setImageBitmap(mBitmap);
                        // This snapshot may be null if ivImage has not been laid out yet;
                        // ensureCrop retakes it in that case.
                        editBitmap = drawBitmapFromView(ivImage);
                        // Waits one second on the main thread before reading the view's size,
                        // giving the new bitmap time to be laid out; the progress dialog stays up
                        // until then.
                        Observable.timer(1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxCallback<Long>() {
                                    @Override
                                    public void onSuccess(@Nullable Long aLong) {
                                        ivImage.measure(0, 0);
                                        // Passing the view size as both source and target fits it
                                        // to itself: for a 1080x1500 view neither multiple is set,
                                        // so the rectangle is (0, 0, 1080, 1500), covering the
                                        // whole view.
                                        RectF rectF = getBitmapRectCenterInsideHelper(ivImage.getWidth(), ivImage.getHeight(), ivImage.getWidth(), ivImage.getHeight());
                                        mCropView.setRatioCropRect(rectF, -1);
                                        hideProgressDialog();
                                    }
                                });
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        hideProgressDialog();
                        ToastUtil.s("图片加载失败");
                    }
                });
    }

    // Scales the source size to fit inside the target size, centred, and returns the resulting rectangle.
    private static RectF getBitmapRectCenterInsideHelper(int params_width, int params_height, int edit_width, int edit_height) {
        // Infinity marks an axis whose source already fits, so that axis never wins the
        // smaller-multiple comparison below.
        double widthMultiple = Double.POSITIVE_INFINITY;
        double heightMultiple = Double.POSITIVE_INFINITY;

        if (edit_width < params_width) {
            widthMultiple = edit_width / (double) params_width;
        }

        if (edit_height < params_height) {
            heightMultiple = edit_height / (double) params_height;
        }

        double nEditHeight, nEditWidth;

        if (widthMultiple == Double.POSITIVE_INFINITY && heightMultiple == Double.POSITIVE_INFINITY) {
            nEditWidth = params_width;
            nEditHeight = params_height;
        } else if (widthMultiple <= heightMultiple) {
            nEditHeight = params_height * (double) edit_width / params_width;
            nEditWidth = edit_width;
        } else {
            nEditWidth = params_width * (double) edit_height / params_height;
            nEditHeight = edit_height;
        }

        float left, top;
        // Centres on the axis that was not filled: in the 200x150 example left is 0 and top is
        // round((300 - 150) / 2) = 75, so the rectangle is (0, 75, 200, 225).
        if (nEditWidth == edit_width) {
            left = 0;
            top = (int) Math.round((edit_height - nEditHeight) / 2);
        } else if (nEditHeight == edit_height) {
            top = 0;
            left = (int) Math.round((edit_width - nEditWidth) / 2);
        } else {
            left = (int) Math.round((edit_width - nEditWidth) / 2);
            top = (int) Math.round((edit_height - nEditHeight) / 2);
        }
        // Rounding the size up makes the rectangle cover any fractional pixel of the scaled size.
        float right = left + (int) Math.ceil(nEditWidth);
        float bottom = top + (int) Math.ceil(nEditHeight);
        return new RectF(left, top, right, bottom);
    }

    private void rotatePicture(Bitmap bitmap) {
        // degree grows by 90 on each tap and the rotation always starts from the original mBitmap,
        // so rotations do not stack on an already rotated image; 450 gives the same result as 90.
        degree += 90;
        Bitmap bitmap1 = adjustPhotoRotation(bitmap, degree);
        ivImage.setImageBitmap(bitmap1);
        // The drawing cache is rebuilt so that editBitmap shows the rotated image as it is now
        // displayed, keeping crop coordinates in step with what the user sees.
        ivImage.destroyDrawingCache();
        ivImage.setDrawingCacheEnabled(true);
        ivImage.buildDrawingCache();
        editBitmap = Bitmap.createBitmap(ivImage.getDrawingCache());
    }


    public Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {
        Matrix m = new Matrix();
        // Rotating about the centre, with createBitmap sizing the output to the rotated bounds,
        // means a 90 degree turn swaps width and height; true turns on filtering.
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);

        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
    }


    private void ensureCrop() {
        LogUtils.i("ensureCrop", "onclick");
        if (editBitmap != null) {
            // The crop rectangle is in ivImage's coordinates and editBitmap has the view's size,
            // so the rectangle is used as pixel offsets after truncating to int.
            RectF rect = mCropView.getCropRect();
            int x = (int) rect.left;
            int y = (int) rect.top;
            int width = (int) rect.width();
            int height = (int) rect.height();
            LogUtils.i("ensureCrop", "x  = " + x + "\n" + "y = " + y + "\n" + "width = " + width + "\n" + "height = " + height);
            // A rectangle reaching outside the snapshot is only logged and the method returns with
            // no message to the user.
            if (y < 0 || x < 0 || y + height > editBitmap.getHeight() || x + width > editBitmap.getWidth()) {
                LogUtils.i("ensureCrop", "bitmap_width = " + editBitmap.getWidth() + "bitmap_height = " + editBitmap.getHeight());
                return;
            }
            // A width or height of zero after truncation cannot be cut out, so the user gets a
            // toast instead.
            if (width <= 0 || height <= 0) {
                ToastUtil.s("不能裁剪的更小了");
                return;
            }
            Bitmap result = Bitmap.createBitmap(editBitmap, x, y, width, height);

            // The cropped bitmap is turned into a string and stored through SPManager before the
            // next screen starts; with any mType other than 0 or 1 no screen starts, but this one
            // still finishes.
            String image = OtherUtils.bitmapToString(result);
            SPManager.setBitmapBase64(image);
            if (mType == 0) {
                SubjectSearchActivity.start(getContext());
            } else if (mType == 1) {
                E2CActivity.start(getContext());
            }
            finish();
        } else {
            LogUtils.i("ensureCrop", "editBitmap = null");
            editBitmap = drawBitmapFromView(ivImage);
        }
    }

    @OnClick({R.id.tvCancel, R.id.tvRotate, R.id.tvCrop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                SubjectImaeEditActivity.this.finish();
                break;
            case R.id.tvRotate:
                // Rotate taps do nothing until the image has loaded and mBitmap is set.
                if (mBitmap != null) {
                    rotatePicture(mBitmap);
                }
                break;
            case R.id.tvCrop:
                ensureCrop();
                break;
        }
    }
}
