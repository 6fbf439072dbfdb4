/*
 * Shows an editable picture sticker as an ImageView inside a FrameLayout, and applies filters,
 * borders, brightness and contrast, rotation, flipping, cropping, mosaic, two kinds of pen drawing
 * and blur to it. Two bitmaps are shared across the methods: originBitmap is the base that filters
 * start from, and editBitmap is the current result that flip, crop and the tool overlays read.
 * Each tool follows the same order: an add or open method lays an overlay over the image, a create
 * or crop method copies the overlay's output into both bitmaps and the ImageView, and a remove or
 * hide method detaches the overlay and nulls its field. Brightness and contrast live only as a
 * colour filter on the ImageView, so both bitmaps stay untouched by them.
 */
package com.rj.xbyang.widget.custom.imaging.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.network.LocalTransformer;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.MatrixUtil;
import com.rj.xbyang.widget.BlurImageView;
import com.rj.xbyang.widget.CropOverlayView;
import com.rj.xbyang.widget.GraffitiView;
import com.rj.xbyang.widget.custom.imaging.view.excel.IMGStickerViewExcel;
import com.rj.xbyang.widget.mosaic.DrawMosaicView;
import com.rj.xbyang.widget.mosaic.MosaicUtil;
import com.rj.xbyang.widget.scrawl.DrawAttribute;
import com.rj.xbyang.widget.scrawl.DrawingBoardView;
import com.rj.xbyang.widget.scrawl.ScrawlTools;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;

import java.util.concurrent.TimeUnit;

/**
 * onCreateContentView and onContentTap override hooks of IMGStickerViewExcel; everything else
 * works on the FrameLayout and ImageView built in onCreateContentView.
 */
public class IMGStickerPictureView extends IMGStickerViewExcel{

    /**
     * CENTER scale type draws the bitmap centred without scaling, so its on-screen size follows
     * the bitmap's pixel size; changeBitmap relies on this when it sizes the views from the
     * bitmap.
     */
    private ImageView mImageView;

    //颜色的定义
    public static final int SCRAWL_COLOR_ONE = 0xffff0000;//红色
    public static final int SCRAWL_COLOR_TWO = 0xff993300;//褐色
    public static final int SCRAWL_COLOR_THREE = 0xffff3399;//粉色
    public static final int SCRAWL_COLOR_FOUR = 0xff0000ff;//蓝色
    public static final int SCRAWL_COLOR_FIVE = 0xff993399;//紫色
    public static final int SCRAWL_COLOR_SIX = 0xffff9966;//淡粉

    /**
     * Base image for handleImage; replaced by setImageBitmap, rotation, crop and every tool
     * commit.
     */
    Bitmap originBitmap;
    /**
     * Current result shown in the ImageView. It differs from originBitmap after a filter or a
     * flip, and it is what the crop, mosaic, pen and blur overlays are sized from and fed with.
     */
    Bitmap editBitmap;

    FrameLayout mFrameLayout;
    /**
     * Last position given to changeFilter; it is stored before the filter runs, so it holds even
     * when the filter fails.
     */
    int fliterPosi;
    /**
     * 0 means no frame; 1 to 4 select a drawable frame.
     */
    int mBorder;
    /**
     * Added to every colour channel by the colour matrix; kept across calls because changeLAndC
     * may update only one of the two values.
     */
    int lightnessProgress;
    /**
     * Stored in tenths of the contrast factor, so the default 10 gives a factor of 1.0 and leaves
     * the image unchanged.
     */
    int contrastProgress = 10;
    /**
     * Pen colour shared by both pen tools, so a colour picked in one carries into the other's
     * later size or colour change.
     */
    int scrawlColor;

    /**
     * Each overlay field is null while its tool is closed; the create methods return 0 in that
     * case and the other tool methods do nothing.
     */
    CropOverlayView mCropView;
    DrawMosaicView mMosaicView;
    GraffitiView mGraffitiView;
    DrawingBoardView mScrawlView;
    BlurImageView mBlurView;
    /**
     * Built anew by each addScrawlView2 call with the editBitmap of that moment; changScrawlSize2
     * and changScrawlColor2 use it only while mScrawlView is non-null.
     */
    ScrawlTools casualWaterUtil;

    public IMGStickerPictureView(Context context) {
        super(context);
    }

    public IMGStickerPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMGStickerPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateContentView(Context context) {


        // Holds the ImageView plus any open overlay; border drawables are set as its background.
        mFrameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFrameLayout.setLayoutParams(lp1);

        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER);

        mFrameLayout.addView(mImageView);
        return mFrameLayout;
    }

    /**
     * Ignored for a null bitmap or before onCreateContentView has run; otherwise both bitmaps
     * point at the new one, so no earlier filter or edit is kept.
     */
    public void setImageBitmap(Bitmap b) {
        if (b != null && mImageView != null) {
            originBitmap = b;
            editBitmap = originBitmap;
            mImageView.setImageBitmap(b);
        }
    }

    /**
     * Keeps the inherited mRotation field in step with the View rotation that setRotation applies.
     */
    public void setMRotation(float mRotation) {
        this.mRotation = mRotation;
        setRotation(mRotation);
    }

    /**
     * Only the ImageView gets the resource image; originBitmap and editBitmap are left as they
     * were, so filters, crop and tools still work on the earlier bitmaps.
     */
    public void setImageInt(int resID) {
        if (resID != 0 && mImageView != null) {
            ImageUtil.loadImage(mImageView, resID);
        }
    }

    @Override
    public void onContentTap() {
        EventBusUtils.post(MEventBus.SHOW_EDIT_PICTURE, null);
    }

    public Bitmap getEditBitmap() {
        return editBitmap;
    }

    public int getFliterPosi() {
        return fliterPosi;
    }

    /**
     * Builds the filtered bitmap inside an Observable composed with a LocalTransformer from the
     * given display, then shows it in the ImageView or shows the failure toast.
     */
    public void changeFilter(IBaseDisplay baseDisplay, int posi) {
        fliterPosi = posi;
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            Bitmap bm = handleImage(posi);
            emitter.onNext(bm);
            emitter.onComplete();
        }).compose(new LocalTransformer<>(baseDisplay)).subscribe(bitmap -> {
            if (bitmap != null) {
                LogUtils.i("handlePiccture", "handlePiccture = 4");
                mImageView.setImageBitmap(bitmap);
            } else {
                ToastUtil.s("图片加载失败");
            }
        }, throwable -> ToastUtil.s("图片加载失败"));
    }

    /**
     * Every filter starts from originBitmap, so filters never stack. Position 0 hands back
     * originBitmap itself. Any position outside 0..4 yields null, which also sets editBitmap to
     * null; RxJava refuses the null as an error, and changeFilter's error handler shows the failure
     * toast.
     */
    private Bitmap handleImage(int positon){
        Bitmap bitmap = null;
        switch(positon){
            case 0:
                bitmap = originBitmap;
                break;
            case 1:
                bitmap = MatrixUtil.handleMatrix(originBitmap, 0.0f,1,1.18f);
                break;
            case 2:
                bitmap = MatrixUtil.handleMatrix(originBitmap, 0.0f,1.38f,1.10f);
                break;
            case 3:
                bitmap = MatrixUtil.handleMatrix(originBitmap, 8.0f,1.12f,1.06f);
                break;
            case 4:
                bitmap = MatrixUtil.handleMatrix(originBitmap,-16.0f,1.08f,1.12f);
                break;
        }
        editBitmap = bitmap;
        return bitmap;
    }

    public int getmBorder() {
        return mBorder;
    }

    /**
     * The position is stored even when the content view is not built yet.
     */
    public void changeBorder(Context context, int mBorder) {
        this.mBorder = mBorder;
        if(mFrameLayout != null){
            int resid = 0;
            switch(mBorder){
                case 0:
                    resid = 0;
                    break;
                case 1:
                    resid = R.drawable.datu_1;
                    break;
                case 2:
                    resid = R.drawable.datu_2;
                    break;
                case 3:
                    resid = R.drawable.datu_3;
                    break;
                case 4:
                    resid = R.drawable.datu_4;
                    break;
            }
            // Position 0 and any value outside 1 to 4 both end up here: no padding and a plain
            // white background.
            if(resid == 0){
                mFrameLayout.setPadding(0,0,0,0);
                mFrameLayout.setBackgroundColor(ContextUtil.getColor(R.color.white));
            }else{
                mFrameLayout.setBackgroundResource(resid);
            }
        }
    }

    public int getLightnessProgress() {
        return lightnessProgress;
    }

    public int getContrastProgress() {
        return contrastProgress;
    }

    public void changeLAndC(int l,int c){
        //通过改变ImageView的颜色矩阵来改变亮度和对比度，-1 表示该项不变
        if(l != -1){
            lightnessProgress = l;
        }
        if(c != -1){
            contrastProgress = c;
        }
        if(mFrameLayout != null){
            LogUtils.i("changeLAndC","light = " + lightnessProgress + "\ncontrast = " + contrastProgress);
            // Dividing by 10 turns the stored progress into the matrix factor: 15 becomes 1.5. The
            // stored values persist when the frame layout is missing and are applied on the next
            // call.
            changeLightAndContrast(lightnessProgress,contrastProgress*1.0f/10);
        }
    }

    private void changeLightAndContrast(int light, float contrast) {

        ColorMatrix cMatrix = new ColorMatrix();
        //changing this parameter will change the contrast
        float mContrast = contrast;
        //the offset (5th value) of each color row changes the brightness
        float mBrightness = light;
        // Each colour channel becomes value*contrast + lightness. With contrast 15 and lightness
        // 20, a channel of 100 becomes 170. Alpha is left as it is. The filter sits
        // on the ImageView only; the bitmaps are not changed.
        cMatrix.set(new float[]{ mContrast, 0, 0, 0, mBrightness,
                0, mContrast, 0, 0, mBrightness,
                0, 0, mContrast, 0, mBrightness,
                0, 0, 0, 1, 0 });

        mImageView.setColorFilter(new ColorMatrixColorFilter(cMatrix));
    }

    /**
     * Turns the current editBitmap, with any filter or flip already in it, a quarter turn, keeping
     * its width; the result replaces both bitmaps. This view's layout params must be
     * FrameLayout.LayoutParams because of the cast, and the view grows to the bitmap plus 68 px on
     * each side: a 400x533 result gives 536x669.
     */
    public void changeBitmap() {
        Bitmap bb = rotatePicture(editBitmap);

        FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) getLayoutParams();
        int padding = 68;
        lp1.width = bb.getWidth() + padding * 2;
        lp1.height = bb.getHeight()+ padding * 2;
        setLayoutParams(lp1);

        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
        lp2.width = bb.getWidth();
        lp2.height = bb.getHeight();
        mImageView.setLayoutParams(lp2);

        originBitmap = bb;
        editBitmap = originBitmap;
        mImageView.setImageBitmap(bb);
    }

    /**
     * Rotating by 90 swaps the sides; the result is then scaled so its width equals the old width
     * and its aspect ratio stays. A 400x300 bitmap rotates to 300x400, then realHeight = 400 * 400
     * / 300 = 533 and realWidth = 400.
     */
    private Bitmap rotatePicture(Bitmap bitmap) {
        int degree = 90;
        Bitmap bb = adjustPhotoRotation(bitmap,degree);
        int realWidth = bb.getWidth();
        int realHeight = bb.getHeight();
        realHeight = realHeight * bitmap.getWidth() / realWidth;
        realWidth = bitmap.getWidth();
        LogUtils.i("adjustPhotoRotation","realWidth = " + realWidth + "   realHeight = " + realHeight);
        bb = resizeImage(bb,realWidth,realHeight);
        return bb;
    }

    private Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree)
    {

        Matrix m = new Matrix();
        // Positive degrees turn clockwise on Android; createBitmap moves the rotated pixels back
        // into positive coordinates, so a w by h source comes out h by w.
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);

        Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);

        return bm1;
    }
    /**
     * Scales each side separately, so the aspect ratio changes unless w and h keep it;
     * createBitmap with filtering smooths the result.
     */
    private static Bitmap resizeImage(Bitmap bitmap,int w, int h)
    {
        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        int newWidth = w;
        int newHeight = h;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }

    /**
     * A scale of -1 on x mirrors the bitmap left to right; createBitmap shifts it back into view,
     * so the size stays the same.
     */
    private static Bitmap reverseImage(Bitmap bitmap,float xs, float ys) {
        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();

        float scaleWidth = xs;
        float scaleHeight = ys;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }

    /**
     * Only editBitmap is flipped, so a later changeFilter, which starts from originBitmap, drops
     * the flip; two calls in a row undo each other.
     */
    public void reverseBitmap() {
        editBitmap = reverseImage(editBitmap,-1,1);
        mImageView.setImageBitmap(editBitmap);
    }

    /**
     * The overlay is created once, sized to editBitmap and centred; later calls only reset its
     * rectangle and ratio.
     */
    public void openCrop(float raiot) {

        if(mCropView == null){
            mCropView = new CropOverlayView(getContext());
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(editBitmap.getWidth(), editBitmap.getHeight());
            lp1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            mCropView.setLayoutParams(lp1);
            mFrameLayout.addView(mCropView);
        }

        // With the image and the box the same size the helper needs no scaling and returns the
        // whole bitmap: for 400x300 the rect is (0, 0, 400, 300).
        RectF rect = getBitmapRectCenterInsideHelper(editBitmap.getWidth(),editBitmap.getHeight(),editBitmap.getWidth(),editBitmap.getHeight());

        //自由比例
        if(raiot == -2){
            raiot = editBitmap.getWidth() * 1.0f/editBitmap.getHeight();
        }
        mCropView.setRatioCropRect(rect, raiot);
    }

    /**
     * Drops the overlay without applying the crop.
     */
    public void hideCropView() {
        if(mCropView != null){
            mFrameLayout.removeView(mCropView);
            mCropView = null;
        }
    }

    /**
     * Does the same as removeMosaicView.
     */
    public void hideMasicView() {
        if(mMosaicView != null){
            mFrameLayout.removeView(mMosaicView);
            mMosaicView = null;
        }
    }

    public void hideScrawlView() {
        if(mGraffitiView != null){
            mFrameLayout.removeView(mGraffitiView);
            mGraffitiView = null;
        }
    }

    public void hideBlurView() {
        if(mBlurView != null){
            mFrameLayout.removeView(mBlurView);
            mBlurView = null;
        }
    }

    /**
     * Fits an image into a box without ever enlarging it and centres it. For an 800x600 image in a
     * 400x400 box, widthScale 0.5 beats heightScale 0.667, so the image becomes 400x300 with top =
     * round(100 / 2) = 50, giving (0, 50, 400, 350).
     */
    private static RectF getBitmapRectCenterInsideHelper(int imageWidth, int imageHeight, int fixedImageViewWidth,
                                                         int fixedImageViewHeight) {
        // CENTER_INSIDE的情况只需要对宽，高都小于需求的宽高的情况缩放；否则原始显示
        double widthScale = Double.POSITIVE_INFINITY;
        double heightScale = Double.POSITIVE_INFINITY;
        if (fixedImageViewWidth < imageWidth)
            widthScale = (double) fixedImageViewWidth / (double) imageWidth;
        if (fixedImageViewHeight < imageHeight)
            heightScale = (double) fixedImageViewHeight / (double) imageHeight;
        // Infinity here means neither side is larger than the box, so no scaling is needed.
        double initialScale = Math.min(widthScale, heightScale);
        // 根据scale是多少，就可知x,y的缩放情况
        double newX, newY; // 新的宽，高
        if (initialScale == Double.POSITIVE_INFINITY) {
            // 不需要缩放
            newX = imageWidth;
            newY = imageHeight;
        } else if (initialScale == widthScale) {
            newX = fixedImageViewWidth;
            newY = (double) imageHeight * newX / (double) imageWidth;
        } else {
            newY = fixedImageViewHeight;
            newX = (double) imageWidth * newY / (double) imageHeight;
        }
        float left = 0, top = 0;// 缩放后的图片左，上边距。这里都大于等于0的
        if (newX == fixedImageViewWidth) {// x小于
            top = Math.round(((double) fixedImageViewHeight - newY) / 2.0);
        } else if (newY == fixedImageViewHeight) {// y小于
            left = (int) Math.round(((double) fixedImageViewWidth - newX) / 2.0);
        } else {// 都是小于的情况
            left = (int) Math.round(((double) fixedImageViewWidth - newX) / 2.0);
            top = (int) Math.round(((double) fixedImageViewHeight - newY) / 2.0);
        }
        // Right and bottom are rounded up so a fractional size never cuts a pixel off the rect.
        return new RectF(left, top, (float) Math.ceil(newX) + left, (float) Math.ceil(newY) + top);
    }

    public CropOverlayView getmCropView(){
        return mCropView;
    }

    public DrawMosaicView getmMosaicView(){
        return mMosaicView;
    }

    public GraffitiView getmScrawlView(){
        return mGraffitiView;
    }

    public BlurImageView getmBlurView(){
        return mBlurView;
    }

    public DrawingBoardView getmScrawlView2() {
        return mScrawlView;
    }

    /**
     * Returns 1 whenever the overlay exists, even when ensureCrop leaves the image as it is
     * because the rect is out of range or empty.
     */
    public int cropPicture() {
        if(mCropView == null){
            return 0;
        }
        ensureCrop();
        return 1;
    }

    /**
     * The rect is read in the overlay's coordinates, which match bitmap pixels only while the
     * overlay still has the size of the current editBitmap; the float edges are truncated to whole
     * pixels.
     */
    private void ensureCrop() {
        RectF rect = mCropView.getCropRect();
        int x = (int) rect.left;// 裁剪开始的点
        int y = (int) rect.top;

        int h = (int) rect.height();// 裁剪图片的高
        int w = (int) rect.width();// 裁剪图片的宽

        // An out-of-range rect is dropped silently, with no toast.
        if (y < 0 || x < 0 || y + h > editBitmap.getHeight()
                || x + w > editBitmap.getWidth()) {
            return;
        }

        if (w <= 0 || h <= 0) {
            ToastUtil.s("不能裁剪的更小了");
            return;
        }
        Bitmap bitmap = editBitmap;

        Bitmap cropBitmap = Bitmap.createBitmap(bitmap, x, y, w, h);
        // The cut area is stretched back to the full size of editBitmap, so its aspect ratio can
        // change: a 200x100 cut from a 400x300 image becomes 400x300.
        originBitmap = resizeImage(cropBitmap,editBitmap.getWidth(),editBitmap.getHeight());
        editBitmap = originBitmap;
        mImageView.setImageBitmap(editBitmap);
    }

    /**
     * 打开马赛克功能页面
     */
    public void addMosaicView() {
        // Each call adds the overlay to the frame again, so a remove or hide call has to come
        // between two opens.
        if(mMosaicView == null){
            mMosaicView = new DrawMosaicView(getContext());
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(editBitmap.getWidth(), editBitmap.getHeight());
            mMosaicView.setLayoutParams(lp1);
        }
        mMosaicView.setMosaicBackgroundResource(editBitmap);
        // The pixelated copy starts with a block size of 10; changeMosaicSize rebuilds it with
        // another size.
        Bitmap mosaickBitmap = MosaicUtil.getMosaic(editBitmap, 10);
        //设置马赛克图片资源，会在touch事件重绘。
        mMosaicView.setMosaicResource(mosaickBitmap);

        mFrameLayout.addView(mMosaicView);

    }

    public void removeMosaicView() {
        if(mMosaicView != null){
            mFrameLayout.removeView(mMosaicView);
            mMosaicView = null;
        }
    }

    /**
     * Returns 0 when the blur tool is not open, else commits and returns 1.
     */
    public int createBlurPic(Activity activity) {
        if(mBlurView == null){
            return 0;
        }
        ensureBlur(activity);
        return 1;
    }

    private void ensureBlur(Activity activity) {

        // The blurred result is fed back to the overlay as its new source, so further blurring
        // adds to what is already committed.
        Bitmap bitmap = mBlurView.getBlurBitmap(activity);
        originBitmap = bitmap;
        editBitmap = originBitmap;
        mBlurView.setResBitmap(editBitmap);
        mImageView.setImageBitmap(editBitmap);
    }

    public int createMosaicPic() {
        if(mMosaicView == null){
            return 0;
        }
        ensureMosaic();
        return 1;
    }

    /**
     * Returns 0 when the graffiti overlay is not open, else commits and returns 1.
     */
    public int createScrawlPic() {
        if(mGraffitiView == null){
            return 0;
        }
        ensureScrawl();
        return 1;
    }

    /**
     * After the commit the overlay's background becomes the committed bitmap and clearAllPath is
     * called, so further strokes go on top of the result.
     */
    private void ensureScrawl() {
        originBitmap = mGraffitiView.getBitmap();
        editBitmap= originBitmap;
        mImageView.setImageBitmap(editBitmap);
        mGraffitiView.setBackgroundResource(editBitmap);
        mGraffitiView.clearAllPath();
    }

    /**
     * Unlike ensureScrawl, the drawing board's own state is not reset after its bitmap is taken.
     */
    public int createScrawlPic2() {
        if(mScrawlView == null){
            return 0;
        }
        originBitmap = mScrawlView.getDrawBitmap();
        editBitmap = originBitmap;
        mImageView.setImageBitmap(editBitmap);
        return 1;
    }

    private void ensureMosaic() {
        // The overlay stays open after the commit; only the two bitmaps and the ImageView change.
        originBitmap = mMosaicView.getMosaicBitmap();
        editBitmap = originBitmap;
        mImageView.setImageBitmap(editBitmap);
    }

    /**
     * 修改马赛克涂抹的效果大小
     */
    public void changeMosaicSize(int width) {
        if(mMosaicView != null){
            Bitmap bitmap = MosaicUtil.getMosaic(editBitmap, width);

            mMosaicView.resetMosaicResource(bitmap);
        }
    }

    /**
     * Undo and redo go to the overlay and do nothing while the mosaic tool is closed.
     */
    public void mosaicBack() {
        if(mMosaicView != null){
            mMosaicView.backDraw();
        }
    }

    public void mosaicNext() {
        if(mMosaicView != null){
            mMosaicView.nextDraw();
        }
    }

    /**
     * 打开画板涂鸦功能页面
     */
    public void addScrawlView2() {
        // Unlike addScrawlView, every call resets the pen to SCRAWL_COLOR_ONE and a full-size
        // marker image, and binds a new ScrawlTools to the current editBitmap.
        if(mScrawlView == null){
            mScrawlView = new DrawingBoardView(getContext());
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(editBitmap.getWidth(), editBitmap.getHeight());
            mScrawlView.setLayoutParams(lp1);
        }
        casualWaterUtil = new ScrawlTools(getContext(), mScrawlView, editBitmap);
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.marker);
        casualWaterUtil.creatDrawPainter(DrawAttribute.DrawStatus.PEN_WATER, b, SCRAWL_COLOR_ONE);
        scrawlColor = SCRAWL_COLOR_ONE;
        mFrameLayout.addView(mScrawlView);
    }

    /**
     * 打开模糊功能
     */
    public void addBlurView(){
        // A newly created overlay starts in mode 0.
        if(mBlurView == null){
            mBlurView = new BlurImageView(getContext());
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(editBitmap.getWidth(), editBitmap.getHeight());
            mBlurView.setLayoutParams(lp1);
            mBlurView.setMode(0);
        }
        mFrameLayout.addView(mBlurView);
        // The source bitmap goes to the overlay 200 ms after it is added, on the main thread; the
        // null check covers a removeBlurView in between, and the editBitmap of that moment is
        // used.
        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxCallback<Long>() {
                    @Override
                    public void onSuccess(@Nullable Long value) {
                        if (mBlurView != null) {
                            mBlurView.setResBitmap(editBitmap);
                        }
                    }
                });
    }

    public void removeBlurView() {
        if(mBlurView != null){
            mFrameLayout.removeView(mBlurView);
            mBlurView = null;
        }
    }

    /**
     * 打开涂鸦功能页面
     */
    public void addScrawlView() {
        // A new overlay starts with SCRAWL_COLOR_ONE; its background is set from editBitmap on
        // every call.
        if(mGraffitiView == null){
            mGraffitiView = new GraffitiView(getContext());
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(editBitmap.getWidth(), editBitmap.getHeight());
            mGraffitiView.setLayoutParams(lp1);
            scrawlColor = SCRAWL_COLOR_ONE;
            mGraffitiView.resetPaintColor(scrawlColor);
        }
        mGraffitiView.setBackgroundResource(editBitmap);
        mFrameLayout.addView(mGraffitiView);
    }

    public void removeScrawlView() {
        if(mGraffitiView != null){
            mFrameLayout.removeView(mGraffitiView);
            mGraffitiView = null;
        }
    }

    public void removeScrawlView2() {
        if(mScrawlView != null){
            mFrameLayout.removeView(mScrawlView);
            mScrawlView = null;
        }
    }

    /**
     * 修改涂鸦画笔的粗细
     */
    public void changScrawlSize(int width){
        if (mGraffitiView != null){
            mGraffitiView.resetPaintWidth(width);
        }
    }

    /**
     * The value is used as inSampleSize, so 2 decodes the marker at half its width and height and
     * gives a smaller stamp; values of 1 or less keep full size. The current colour is kept.
     */
    public void changScrawlSize2(int bitmapSize){
        if(mScrawlView != null){
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = bitmapSize;
            final Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.marker, options);
            casualWaterUtil.creatDrawPainter(DrawAttribute.DrawStatus.PEN_WATER,b , scrawlColor);
        }
    }

    /**
     * Codes 11 to 16 pick the six colours in order; any other code keeps the previous colour but
     * still applies it.
     */
    public void changScrawlColor(int which){
        if(mGraffitiView != null){
            LogUtils.i("changScrawlColor","which = " + which);
            switch(which){
                case 11:
                    scrawlColor = SCRAWL_COLOR_ONE;
                    break;
                case 12:
                    scrawlColor = SCRAWL_COLOR_TWO;
                    break;
                case 13:
                    scrawlColor = SCRAWL_COLOR_THREE;
                    break;
                case 14:
                    scrawlColor = SCRAWL_COLOR_FOUR;
                    break;
                case 15:
                    scrawlColor = SCRAWL_COLOR_FIVE;
                    break;
                case 16:
                    scrawlColor = SCRAWL_COLOR_SIX;
                    break;
            }
            mGraffitiView.resetPaintColor(scrawlColor);
        }
    }

    /**
     * Same 11 to 16 mapping as changScrawlColor; the pen is rebuilt with the full-size marker, so
     * any smaller size from changScrawlSize2 is lost.
     */
    public void changScrawlColor2(int which){
        if(mScrawlView != null){
            Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.marker);
            switch(which){
                case 11:
                    scrawlColor = SCRAWL_COLOR_ONE;
                    break;
                case 12:
                    scrawlColor = SCRAWL_COLOR_TWO;
                    break;
                case 13:
                    scrawlColor = SCRAWL_COLOR_THREE;
                    break;
                case 14:
                    scrawlColor = SCRAWL_COLOR_FOUR;
                    break;
                case 15:
                    scrawlColor = SCRAWL_COLOR_FIVE;
                    break;
                case 16:
                    scrawlColor = SCRAWL_COLOR_SIX;
                    break;
            }
            casualWaterUtil.creatDrawPainter(DrawAttribute.DrawStatus.PEN_WATER, b, scrawlColor);
        }
    }

    /**
     * Does the same as _unDo; _do below redoes on the same overlay.
     */
    public void scrawlBackDraw() {
        if(mGraffitiView != null){
            LogUtils.i("mScrawlView","mScrawlView = mScrawlView");
            mGraffitiView.undo();

        }
    }

    public void _unDo() {
        if(mGraffitiView != null){
            LogUtils.i("mScrawlView","mScrawlView = mScrawlView");
            mGraffitiView.undo();

        }
    }
    public void _do() {
        if(mGraffitiView != null){
            LogUtils.i("mScrawlView","mScrawlView = mScrawlView");
            mGraffitiView.reundo();

        }
    }

    /**
     * Undo for the drawing board, which is separate from the graffiti overlay.
     */
    public void scrawlBackDraw2() {
        if(mScrawlView != null){
            LogUtils.i("mScrawlView","mScrawlView = mScrawlView");
            mScrawlView.backDraw();

        }
    }


    /**
     * 模糊形状的修改
     * @param which 1 切换到模式 0，2 切换到模式 1
     */
    public void changeBlurShape(int which) {
        if(mBlurView == null){
            return;
        }
        // Any value other than 1 or 2 leaves the mode unchanged.
        if(which == 1){
            mBlurView.setMode(0);
        }else if(which == 2){
            mBlurView.setMode(1);
        }
    }

    /**
     * 模糊效果大小的修改
     */
    public void changeBlurInt(int bound) {
        if(mBlurView == null){
            return;
        }
        // Re-blurs with the new strength at the overlay's current left and top.
        mBlurView.blur(bound,mBlurView.getmLeft(),mBlurView.getTop());
    }
}
