/*
 * An image-editing screen. It loads a picture either from the "picStr" launch extra (through
 * Glide) or from a Base64 string kept in SPManager, scales it to the screen width and shows it in
 * ivImage inside the flContent frame. Seven tab fragments post event-bus codes that onEventBus
 * routes through handlePiccture to the filter, crop/rotate/flip, lightness/contrast, border, blur,
 * mosaic and scrawl tools; blur, mosaic, crop and scrawl lay overlay views on top of the image in
 * flContent. editBitmap is the working bitmap that every tool reads, and the ✓ button (onClick)
 * commits the current tab's result by replacing editBitmap and usually originBitmap. The toolbar
 * action snapshots flContent and posts it back before finishing.
 */
package com.rj.xbyang.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.BitmapBean;
import com.rj.xbyang.bean.CropBean;
import com.rj.xbyang.bean.TabEntity;
import com.rj.xbyang.network.LocalTransformer;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.fragment.PicFiveFragment;
import com.rj.xbyang.ui.fragment.PicFourFragment;
import com.rj.xbyang.ui.fragment.PicOneFragment;
import com.rj.xbyang.ui.fragment.PicSevenFragment;
import com.rj.xbyang.ui.fragment.PicSixFragment;
import com.rj.xbyang.ui.fragment.PicThreeFragment;
import com.rj.xbyang.ui.fragment.PicTwoFragment;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.MatrixUtil;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.BlurImageView;
import com.rj.xbyang.widget.CropOverlayView;
import com.rj.xbyang.widget.GraffitiView;
import com.rj.xbyang.widget.mosaic.DrawMosaicView;
import com.rj.xbyang.widget.mosaic.MosaicUtil;
import com.rj.xbyang.widget.scrawl.DrawingBoardView;
import com.rj.xbyang.widget.scrawl.ScrawlTools;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.BitmapUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ScreenUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.ClickImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * description ：编辑图片
 */
public class EditPictureActivity extends ToolbarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_picture;
    }

    @Override
    @Nullable
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // Adds a right-hand text action that runs rightClick, and a bottom divider of thickness 1
        // in the viewLine color.
        return builder
                .addRightText("插入", view -> rightClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine),1);
    }
    /**
     * Renders a view into a new ARGB_8888 bitmap sized by its last laid-out width and height. It
     * returns null for a null view, when the measure pass reports no size, or when allocation
     * fails twice. The ✓ for lightness/contrast calls it on ivImage to bake the color filter in,
     * and rightClick calls it on flContent to capture the final picture with its border.
     */
    public Bitmap viewShot(View v) {
        if(v == null){
            return null;
        }
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        // Both dimensions are measured with an UNSPECIFIED spec of 0, so the view reports the size
        // it wants. This only decides the null return; the bitmap itself uses getWidth/getHeight
        // from the last layout.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(measuredWidth,measuredWidth);
        if(v.getMeasuredWidth() <= 0 || v.getMeasuredHeight() <= 0){
            return null;
        }
        Bitmap bmp = null;
        try{
            bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(),Bitmap.Config.ARGB_8888);
        }catch(OutOfMemoryError e){
            System.gc();
            try{
                bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(),Bitmap.Config.ARGB_8888);
            }catch(OutOfMemoryError e2){
                return null;
            }
        }
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        canvas.drawBitmap(bmp, 0, bmp.getHeight(), paint);
        // draw paints the view's background, its children and any color filter set on it, so
        // borders and the lightness/contrast filter end up in the bitmap.
        v.draw(canvas);
        return bmp;
    }
    /**
     * Throws away previews that were never confirmed before the capture. An unconfirmed filter is
     * replaced by editBitmap again, and an unconfirmed border is reset to none.
     */
    private void rightClick() {
        if (!isChangeFilter){
            //表明没有滤镜，还原图片
            ivImage.setImageBitmap(editBitmap);
        }
        if (!isChangeBorder){
            mBorder = 0;
            changeBorder(getContext(),mBorder);
        }
        // The 300 ms timer, observed on the main thread, gives the views a frame to redraw the
        // reverted state before flContent is captured.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxCallback<Long>() {
                    @Override
                    public void onSuccess(@Nullable Long aLong) {
                        Bitmap bitmap = viewShot(flContent);

                        // A non-empty picStr posts ADD_PICTURE; a screen opened without one, which
                        // edits the picture from preferences, posts REPLACE_PICTURE. The posted
                        // bitmap is null if viewShot failed.
                        if (!TextUtils.isEmpty(mPicStr)){
                            EventBusUtils.post(MEventBus.ADD_PICTURE,bitmap);
                        }else {
                            EventBusUtils.post(MEventBus.REPLACE_PICTURE,bitmap);
                        }

                        finish();
                    }
                });

    }
    /**
     * Returns a new bitmap of the same size and config as the source. It is filled with color
     * first and the source is drawn on top, so transparent source pixels show the color.
     */
    public static Bitmap drawBg4Bitmap(int color, Bitmap orginBitmap) {
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap bitmap = Bitmap.createBitmap(orginBitmap.getWidth(), orginBitmap.getHeight(), orginBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, orginBitmap.getWidth(), orginBitmap.getHeight(), paint);
        canvas.drawBitmap(orginBitmap, 0, 0, paint);
        return bitmap;
    }
    /**
     * The height is the sum of the children's heights, so the bitmap covers the whole scrollable
     * content and not only the visible part. RGB_565 drops alpha. createBitmap throws if the width
     * or the summed height is zero.
     */
    public Bitmap shotScrollView(NestedScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }
    /**
     * The back key opens a confirm dialog instead of leaving. Only the right button finishes the
     * activity, and the dialog is dismissed either way.
     */
    @Override
    public void onBackPressed() {
        DiaLogUtils.showTipDialog(getContext(), "退出编辑", "", "取消", "确定", new PromptDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(PromptDialog dialog, boolean isRight) {
                if (isRight) {
                    finish();
                }
                dialog.dismiss();
            }
        });
    }
    /**
     * Becomes true when the border tab is confirmed with ✓. While it is false, leaving the border
     * tab or pressing the toolbar action resets the border to none.
     */
    boolean isChangeBorder;
    @BindView(R.id.ivImage)
    AppCompatImageView ivImage;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.picTabLayout)
    CommonTabLayout picTabLayout;
    @BindView(R.id.ivYes3)
    ClickImageView ivYes3;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.flPicFragments)
    FrameLayout flPicFragments;
    ScrawlTools casualWaterUtil;
    /**
     * Selected and unselected icons use the same ids, so a tab's icon does not change when it is
     * selected. initViewThree indexes these arrays only up to mTitles3.length.
     */
    private int[] mIconUnselectIds3 = {
            R.mipmap.pic_tab_1, R.mipmap.pic_tab_2,R.mipmap.pic_tab_3, R.mipmap.pic_tab_4,R.mipmap.pic_tab_5,
            R.mipmap.pic_tab_6,R.mipmap.pic_tab_7,R.mipmap.pic_tab_8};
    private int[] mIconSelectIds3 = {
            R.mipmap.pic_tab_1, R.mipmap.pic_tab_2,R.mipmap.pic_tab_3, R.mipmap.pic_tab_4,R.mipmap.pic_tab_5,
            R.mipmap.pic_tab_6,R.mipmap.pic_tab_7,R.mipmap.pic_tab_8};
    /**
     * One title per fragment in picFragments. The number of tabs follows this array's length.
     */
    private String[] mTitles3 = {"啊", "啊", "啊", "啊","啊","啊","啊"};

    private ArrayList<CustomTabEntity> mTabEntities3 = new ArrayList<>();
    /**
     * The order must match the tab positions 0–6 that onTabSelect and onClick switch on.
     */
    private ArrayList<Fragment> picFragments = new ArrayList<>();
    /**
     * The scrawl overlay. addScrawlView creates it; it is null whenever removeScrawlView has run.
     */
    GraffitiView mGraffitiView;
    /**
     * The mosaic overlay. It is created on entering tab 5 and nulled on leaving it, so each visit
     * starts with a fresh view.
     */
    DrawMosaicView mMosaicView;
    /**
     * The "picStr" extra read in initialize. It decides both where the picture is loaded from and
     * which event rightClick posts.
     */
    String mPicStr;
    DrawingBoardView mScrawlView;
    /**
     * Opens the editor on a picture given as a string that Glide can load.
     */
    public static void start(Context context ,String picStr) {
        Intent intent = new Intent(context,EditPictureActivity.class);
        intent.putExtra("picStr",picStr);
        context.startActivity(intent);
    }
    /**
     * Opens the editor without an extra; initialize then decodes the Base64 picture stored in
     * SPManager.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context,EditPictureActivity.class);
        context.startActivity(intent);
    }
    /**
     * The per-axis scale factors are target size divided by source size, applied with filtering
     * through createBitmap. Example: 3000x2000 to 1080x720 gives 0.36 on both axes, so the aspect
     * ratio is kept only when the caller derives h from w, as every caller here does.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h)
    {
        Bitmap BitmapOrg = bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = w;
        int newHeight = h;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width,height, matrix, true);
        return resizedBitmap;
    }


    /**
     * The tabs are built first, so the fragments exist before the image arrives.
     */
    @Override
    protected void initialize() {
        initViewThree();
        mPicStr = getIntent().getStringExtra("picStr");

        // With picStr set, Glide loads the picture asynchronously at its original size, caching
        // the decoded resource on disk. ivImage is filled later, in onResourceReady.
        if (!TextUtils.isEmpty(mPicStr)){
            Glide.with(getContext()).asBitmap().load(mPicStr).apply(new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE))//加载原始图片
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                              @Override
                              public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                  LogUtils.i("getBitmap", "bitmap width = " + resource.getWidth() + "\n" +
                                          "bitmap height = " + resource.getHeight());
                                  int width = resource.getWidth();
                                  int height = resource.getHeight();
                                  // originBitmap keeps the full-resolution decode, while
                                  // editBitmap is the screen-sized copy that the tools work on.
                                  originBitmap = resource;
                                  // Screen width times 4/4 is the screen width itself. The height
                                  // keeps the aspect ratio in integer math: a 3000x2000 picture on
                                  // a 1080 px screen gives 1080*2000/3000 = 720.
                                  int mineWidth = ScreenUtil.getScreenWidth(getContext()) * 4 / 4;
                                  int mineHeight = mineWidth * height / width;
                                  editBitmap = resizeImage(resource,mineWidth ,mineHeight);
                                  // ivImage is sized to the scaled bitmap, so the overlays that
                                  // later copy ivImage's width and height line up pixel for pixel
                                  // with editBitmap.
                                  FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
                                  params.width = mineWidth;
                                  params.height = mineHeight;
                                  ivImage.setLayoutParams(params);
                                  ivImage.setImageBitmap(editBitmap);
                              }
                          });
        }else {
            // Synchronous path: the stored Base64 string is decoded. The division below needs a
            // non-null bitmap with a non-zero width.
            Bitmap picBitmap = BitmapUtil.stringtoBitmap(SPManager.getBitmapBase64());

            int width = picBitmap.getWidth();
            int height = picBitmap.getHeight();
            originBitmap = picBitmap;
            int mineWidth = ScreenUtil.getScreenWidth(getContext()) * 4 / 4;
            int mineHeight = mineWidth * height / width;
            editBitmap = resizeImage(picBitmap,mineWidth ,mineHeight);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
            params.width = mineWidth;
            params.height = mineHeight;
            ivImage.setLayoutParams(params);
            ivImage.setImageBitmap(editBitmap);

        }

        LogUtils.i("mPicStr","mPicStr = "+mPicStr);

    }
    /**
     * Full-resolution picture after loading. Later commits overwrite it together with editBitmap,
     * so after the first commit both hold the same screen-sized bitmap.
     */
    Bitmap originBitmap;
    /**
     * The working bitmap that filters, crop, rotate, flip, mosaic and blur read. Every commit
     * writes it back here.
     */
    Bitmap editBitmap;
    /**
     * Builds the tab entities and the seven fragments, then hands them to CommonTabLayout, which
     * shows the fragment for the selected tab inside flPicFragments.
     */
    private void initViewThree() {

        //添加entity
        for (int  i = 0 ; i<mTitles3.length ;i++){
            mTabEntities3.add(new TabEntity(mTitles3[i],mIconSelectIds3[i],mIconUnselectIds3[i]));
        }

        //添加fragment
        picFragments.add(PicOneFragment.newInstance());
        picFragments.add(PicTwoFragment.newInstance());
        picFragments.add(PicThreeFragment.newInstance());
        picFragments.add(PicFourFragment.newInstance());
        picFragments.add(PicFiveFragment.newInstance());
        picFragments.add(PicSixFragment.newInstance());
        picFragments.add(PicSevenFragment.newInstance());



        picTabLayout.setTabData(mTabEntities3,this,R.id.flPicFragments,picFragments);
        // On each selection every tool other than the chosen one is shut down: its fragment gets
        // RESET_VIEW with the tool's index, and its preview or overlay is undone. Example:
        // choosing tab 4 resets the filter preview, hides the crop, resets lightness/contrast,
        // clears an unconfirmed border, adds the blur view and removes the mosaic and scrawl
        // overlays.
        picTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Remembered so that the ✓ button knows which tool to commit.
                currPosi = position;
                if (position != 0){
                    //关闭滤镜
                    EventBusUtils.post(MEventBus.RESET_VIEW,0);
                    currFliterPosi = 0;
                    // Drops the filter preview by showing the unfiltered working bitmap again.
                    ivImage.setImageBitmap(editBitmap);
                }
                if (position != 1){
                    //关闭图片编辑
                    EventBusUtils.post(MEventBus.RESET_VIEW,1);
                    EventBusUtils.post(MEventBus.CROP_PICTURE,new CropBean(PicTwoFragment.CROP_HIDE));
                }
                if (position != 2){
                    //关闭亮度对比度
                    EventBusUtils.post(MEventBus.RESET_VIEW,2);

                    // Lightness 0 and contrast 10, that is 10/10 = 1.0, give an identity color
                    // matrix, which clears the preview filter on ivImage.
                    changeLAndC(0,10);
                }
                if (position == 3){
                    //边框选中
                    EventBusUtils.post(MEventBus.SHOW_BORDER_0,null);
                }else if (position != 3){
                    //关闭边框
                    EventBusUtils.post(MEventBus.RESET_VIEW,3);
                    if (!isChangeBorder){
                        mBorder = 0;
                        changeBorder(getContext(),mBorder);
                    }
                }
                // Overlays are added on entering their tab and removed on leaving it. Reselecting
                // the current tab goes to onTabReselect, which does nothing, so no overlay is
                // added twice this way.
                if (position == 4){
                    addBlurView();
                }else if (position != 4){
                    EventBusUtils.post(MEventBus.RESET_VIEW,4);
                    removeBlurView();
                }
                if (position == 5){
                    addMosaicView();
                }else if (position != 5){
                    EventBusUtils.post(MEventBus.RESET_VIEW,5);
                    removeMosaicView();
                }
                if (position == 6){
                    addScrawlView();
                }else if (position != 6){
                    EventBusUtils.post(MEventBus.RESET_VIEW,6);
                    removeScrawlView();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }

   /**
    * Returns 0 when there is no scrawl overlay; otherwise it commits the strokes and returns 1.
    */
   public int createScrawlPic(){
        if (mGraffitiView == null){
            return 0;
        }
   ensureScrawl();
        return 1;

   }

    /**
     * The graffiti view's composite bitmap becomes the new original and working bitmap. It also
     * becomes the overlay's background and the old paths are cleared, so strokes are not drawn
     * twice on the next commit.
     */
    private void ensureScrawl() {
        originBitmap = mGraffitiView.getBitmap();
        editBitmap = originBitmap;
        ivImage.setImageBitmap(editBitmap);
        //重设背景
        mGraffitiView.setBackgroundResource(editBitmap);
        //清除原有的
        mGraffitiView.clearAllPath();
        ToastUtil.s("图片编辑成功");
    }

    /**
     * The overlay is created once, sized to ivImage's laid-out size and centered horizontally so
     * that it sits over the image. The pen starts with SCRAWL_COLOR_ONE. Its background is reset
     * to the current editBitmap on every call, so earlier commits show through.
     */
    public void addScrawlView(){
        if (mGraffitiView == null) {
            mGraffitiView = new GraffitiView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ivImage.getWidth(), ivImage.getHeight());
            params.gravity = Gravity.CENTER_HORIZONTAL;
            mGraffitiView.setLayoutParams(params);

            //添加画笔颜色 红色
            scrawlColor = SCRAWL_COLOR_ONE;
            mGraffitiView.resetPaintColor(scrawlColor);
        }

        //重设背景
        mGraffitiView.setBackgroundResource(editBitmap);


        flContent.addView(mGraffitiView);

    }
    /**
     * Detaching the view and dropping the reference loses any mosaic strokes that were not
     * confirmed; the next addMosaicView builds a new view.
     */
    public void removeMosaicView() {
        if(mMosaicView != null){
           flContent.removeView(mMosaicView);
           mMosaicView = null;
        }
    }
    /**
     * The overlay takes editBitmap's own width and height, which match ivImage's. The background
     * and mosaic layer are rebuilt from the current editBitmap on every call, so they reflect
     * earlier commits.
     */
    public void addMosaicView() {
        if(mMosaicView == null){
            mMosaicView=new DrawMosaicView(getContext());
            FrameLayout.LayoutParams params= new FrameLayout.LayoutParams(
                    editBitmap.getWidth(), editBitmap.getHeight());
            params.gravity = Gravity.CENTER_HORIZONTAL;
            mMosaicView.setLayoutParams(params);
        }

        mMosaicView.setMosaicBackgroundResource(editBitmap);
        // 10代表马赛克的大小
        Bitmap mosaic = MosaicUtil.getMosaic(editBitmap, 10);
        mMosaicView.setMosaicResource(mosaic);
        flContent.addView(mMosaicView);
    }

    /**
     * The blur overlay is created once in mode 0 and sized to ivImage. Its source bitmap is handed
     * over 200 ms later on the main thread, together with ivImage's left and top offsets inside
     * flContent, so the layout has settled by then.
     */
    public void addBlurView() {
        LogUtils.i("tag","ivImage.getWidth() = "+ ivImage.getWidth()+"\n" +
                "ivImage.getHeight() = "+ivImage.getHeight()+"\n" +
                "bitmap.getWidth() = "+ editBitmap.getWidth()+"\n" +
                "bitmap.getHeight() = "+ editBitmap.getHeight());
       if(mBlurView == null){
           mBlurView=new BlurImageView(getContext());
        FrameLayout.LayoutParams params= new FrameLayout.LayoutParams(
                ivImage.getWidth(), ivImage.getHeight());
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mBlurView.setLayoutParams(params);
           mBlurView.setMode(0);//默认模式
        }


        flContent.addView(mBlurView);

        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxCallback<Long>() {
                    @Override
                    public void onSuccess(@Nullable Long aLong) {

                        LogUtils.i("tag","ivImage.getLeft() = "+ ivImage.getLeft()+"\n" +
                                "ivImage.getTop() = "+ivImage.getTop());
                        // Leaving tab 4 within those 200 ms nulls mBlurView, so this check stops a
                        // call on a removed overlay.
                        if (mBlurView != null) {
                            mBlurView.setResBitmap(editBitmap,ivImage.getLeft(),ivImage.getTop());
                        }

                    }
                });
    }
    /**
     * The blur overlay. It is non-null only while tab 4 is shown, and a blur progress of 0 removes
     * it early.
     */
    BlurImageView mBlurView;


    public void removeBlurView() {
        if (mBlurView != null){
            flContent.removeView(mBlurView);
            mBlurView = null;
        }
    }

    /**
     * Maps event codes to handlePiccture type numbers: filter 0, crop 1, border 3, mosaic 5 and
     * scrawl 6 match their tab indices, while 8, 9, 10 and 11 carry lightness, contrast, blur
     * shape and blur strength. Codes not listed are ignored here.
     */
    @Override
    public void onEventBus(EventBusBean bean) {
        super.onEventBus(bean);
        switch (bean.getCode()){
            case MEventBus.CHANGE_FILTER://切换当前item
                // A new filter choice counts as unconfirmed until ✓ is pressed, so rightClick
                // reverts it otherwise.
                isChangeFilter = false;//初始化滤镜
                handlePiccture(0,bean.getData());
                break;
            case MEventBus.CHANGE_LIGHT:
                handlePiccture(8,bean.getData());
                break;
            case MEventBus.CHANGE_CONTRAST:
                handlePiccture(9,bean.getData());
                break;
            case MEventBus.CROP_PICTURE:
                handlePiccture(1,bean.getData());
                break;
            case MEventBus.CHANGE_BORDER:
                handlePiccture(3,bean.getData());
                break;
            case MEventBus.CHANGE_MOSAIC://选择大小
                handlePiccture(5,bean.getData());
                break;
            case MEventBus.CHANGE_SCRAWL://选择大小
                LogUtils.i("CHANGE_SCRAWL","CHANGE_SCRAWL = CHANGE_SCRAWL");
                handlePiccture(6,bean.getData());
                break;
            case MEventBus.CHANGE_BLUR:
                LogUtils.i("blur","3");
                handlePiccture(10,bean.getData());
                break;
            case MEventBus.CHANGE_BLUR_INT:
                LogUtils.i("blur","4");
                handlePiccture(11,bean.getData());
                break;


        }
    }

    /**
     * Casts the event payload to the type that each branch expects: an Integer for every branch
     * except crop, which expects a CropBean. A payload of another type throws ClassCastException,
     * and a null Integer throws on unboxing.
     */
    private void handlePiccture(int type,Object data){
        int progress;
        switch (type){
            case 0:
                currFliterPosi = (int)data;
                changeFilter( this, currFliterPosi);
                break;
            case 1:
                // Rotate and flip change editBitmap directly. The ratio codes open the crop
                // overlay or reshape it, and CROP_HIDE removes it; the tab listener also sends
                // CROP_HIDE when tab 1 is left.
                CropBean cropBean = (CropBean) data;
                int cropType = cropBean.getType();
                switch (cropType){
                    case PicTwoFragment.CROP_90://旋转
                        changeBitmap();
                        break;
                    case PicTwoFragment.CROP_REVERSAL://翻转
                        reverseBitmap();
                        break;

                    // 2：自由 3：原图比例 4~8：固定宽高比
                    case PicTwoFragment.CROP_FREE:
                        openCrop(FLOAT_FREE);
                        break;
                    case PicTwoFragment.CROP_ORIGIN:
                        openCrop(FLOAT_ORIGIN);
                        break;
                    case PicTwoFragment.CROP_1TO1:
                        openCrop(FLOAT_1_1);
                        break;
                    case PicTwoFragment.CROP_3TO4:
                        openCrop(FLOAT_3_4);
                        break;
                    case PicTwoFragment.CROP_4TO3:
                        openCrop(FLOAT_4_3);
                        break;
                    case PicTwoFragment.CROP_9TO16:
                        openCrop(FLOAT_9_16);
                        break;
                    case PicTwoFragment.CROP_16TO9:
                        openCrop(FLOAT_16_9);
                        break;
                    case PicTwoFragment.CROP_HIDE:
                        //关闭裁剪
                        hideCropView();
                        break;
                }
                break;

            case 3:

                 // Stores the chosen border and applies it at once as flContent's background.
                 mBorder = (int)data;
                 changeBorder(getContext(),mBorder);
                break;

            case 5:
                // 马赛克操作
                int mosaicType = (int)data;
                switch (mosaicType){
                    case 1://10
                        changeMosaicSize(10);
                        break;
                    case 2://20
                        changeMosaicSize(20);
                        break;
                    case 3://30
                        changeMosaicSize(30);
                        break;
                    case 4:
                        changeMosaicSize(40);//40
                        break;
                    case 5:
                        changeMosaicSize(50);//50
                        break;
                    case 6:
                        mosaicBack();//后退
                        break;
                    case 7:
                        mosaicNext();//前进
                        break;
                    case 8://完成
                        removeMosaicView();
                        break;
                }

                break;
            case 6://涂鸦绘制
                // 涂鸦（大小1~5，撤销6，重做7，颜色11~16，关闭17）
                int scrawlType = (int)data;
                LogUtils.i("scrawlType", "scrawlType = "+scrawlType);
                switch (scrawlType){
                    case 1:
                        changScrawlSize(1);
                        break;
                    case 2:
                        changScrawlSize(3);
                        break;
                    case 3:
                        changScrawlSize(5);
                        break;
                    case 4:
                        changScrawlSize(7);
                        break;
                    case 5:
                        changScrawlSize(9);
                        break;
                    case 6:
                        _unDo();
                        break;
                    case 7:
                        _do();
                        break;
                    case 11:
                        changScrawlColor(11);
                        break;
                    case 12:
                        changScrawlColor(12);
                        break;
                    case 13:
                        changScrawlColor(13);
                        break;
                    case 14:
                        changScrawlColor(14);
                        break;
                    case 15:
                        changScrawlColor(15);
                        break;
                    case 16:
                        changScrawlColor(16);
                        break;
                    case 17:
                        removeScrawlView();
                        break;

                }

                break;
            case 8:
                // Only lightness changes here; -1 tells changeLAndC to keep the stored contrast.
                progress = (int) data;
                changeLAndC(progress,-1);
                break;
            case 9:
                progress = (int) data;
                changeLAndC(-1,progress);
                break;
            case 10:
                LogUtils.i("blur","2");
                progress = (int) data;
                // Progress 0 closes the blur overlay; 1 and 2 choose the blur shape.
                if(progress == 0){
                    removeBlurView();
                }else {
                    changeBlurShape(progress);
                }
                break;
           case 11:
               progress = (int) data;
               changeBlurInt(progress);
                break;
        }
    }
    /**
     * Removing the overlay drops strokes that were not confirmed; the next addScrawlView builds a
     * fresh view.
     */
    public void removeScrawlView() {

        if(mGraffitiView != null){
            flContent.removeView(mGraffitiView);
            mGraffitiView = null;

        }
    }
    /**
     * Maps codes 11–16 to the six color constants and applies the result to the pen. An unknown
     * code keeps the previous color but reapplies it. Without an overlay nothing happens.
     */
    public void changScrawlColor(int  which){

        if(mGraffitiView != null){
            LogUtils.i("changScrawlColor", "which = "+which);
            switch (which){
                case 11:
                    scrawlColor = SCRAWL_COLOR_ONE;//红色
                    break;
                case 12:
                    scrawlColor = SCRAWL_COLOR_TWO;//棕色
                    break;
                case 13:
                    scrawlColor = SCRAWL_COLOR_THREE;//粉色
                    break;
                case 14:
                    scrawlColor = SCRAWL_COLOR_FOUR;//蓝色
                    break;
                case 15:
                    scrawlColor = SCRAWL_COLOR_FIVE;//紫色
                    break;
                case 16:
                    scrawlColor = SCRAWL_COLOR_SIX;//橙色
                    break;

            }
            mGraffitiView.resetPaintColor(scrawlColor);
        }
    }
    /**
     * Undoes the last stroke on the scrawl overlay; it does nothing when there is no overlay.
     */
    public void _unDo(){
        if(mGraffitiView != null){
            mGraffitiView.undo();
        }
    }
    /**
     * Redoes the last undone stroke on the scrawl overlay, if there is one.
     */
    public void _do(){
        if(mGraffitiView != null){
            mGraffitiView.reundo();
        }
    }
    /**
     * Sets the pen width for strokes that follow; it has no effect without an overlay.
     */
    public void changScrawlSize(int size){
        if(mGraffitiView != null){
            mGraffitiView.resetPaintWidth(size);
        }
    }
    /**
     * Steps the mosaic overlay back one drawing step, if there is an overlay.
     */
    public void mosaicBack() {
        if(mMosaicView!=null){
            mMosaicView.backDraw();
        }
    }
    /**
     * Steps the mosaic overlay forward one drawing step, if there is an overlay.
     */
    public void mosaicNext() {
        if(mMosaicView!=null){
            mMosaicView.nextDraw();
        }
    }
    /**
     * Rebuilds the mosaic layer from the current editBitmap at the new block size and hands it to
     * the existing overlay.
     */
    public void changeMosaicSize(int size) {
        if(mMosaicView != null){
            Bitmap mosaic = MosaicUtil.getMosaic(editBitmap, size);
            mMosaicView.resetMosaicResource(mosaic);
        }
    }
    /**
     * Index of the last selected tab, read by onClick. It starts at 0, the filter tab.
     */
    int currPosi;
    /**
     * Shape 1 selects mode 0 and shape 2 selects mode 1; other values leave the mode unchanged.
     */
    public void changeBlurShape(int shape) {
        if(mBlurView == null){
            return;
        }
        if(shape == 1){
           mBlurView.setMode(0);
        }else if(shape == 2){
            mBlurView.setMode(1);
        }
    }
    /**
     * Blurs again at the given strength, using the offsets the overlay stored when it received its
     * bitmap.
     */
    public void changeBlurInt(int blur) {
        if(mBlurView == null){
            return;
        }
        mBlurView.blur(blur,mBlurView.getmLeft(),mBlurView.getTop());
    }
    /**
     * The ✓ button commits the current tab's edit. Each commit replaces editBitmap, so later tools
     * start from the result.
     */
    @OnClick(R.id.ivYes3)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivYes3:
                LogUtils.i("currPosi",""+currPosi);
                switch (currPosi){
                    case 0:
                        // The flag is set before the background filter work finishes, so
                        // rightClick treats the filter as confirmed from this moment.
                        isChangeFilter = true;
                        //滤镜 保存 返回
                        getFilterBitmap(this,currFliterPosi);
                        break;
                    case 1:
                        // Crops only when the overlay is open, then removes the overlay, whether
                        // or not the crop went through.
                        if (mCropView != null){
                            //开始裁剪 并保存 返回
                            cropPicture();
                            hideCropView();
                        }
                        break;
                    case 2:
                        //保存图片
                        //渲染图片
                        ivImage.buildDrawingCache();
                        originBitmap = viewShot(ivImage);
                        editBitmap = originBitmap;
                        ivImage.setImageBitmap(editBitmap);
                        changeLAndC(0,10);
                        ToastUtil.s("图片编辑成功");
                        //重置滤镜等
                        EventBusUtils.post(MEventBus.RESET_VALUE,null);
                        break;
                    case 3:
                        // The border is flContent's background, not part of editBitmap. Confirming
                        // only marks it as kept; it enters the picture when rightClick captures
                        // flContent.
                        isChangeBorder = true;
                        ToastUtil.s("图片编辑成功");
                        break;
                    case 4:
                        if(mBlurView != null){
                            createBlurPic(getActivity());
                        }
                        break;
                    case 5:
                        if(mMosaicView != null){
                            ensureMosaic();
                        }
                        break;
                    case 6:
                        //涂鸦
                        if(mGraffitiView != null){
                            createScrawlPic();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * The overlay's composite becomes the new working bitmap. The strokes are then cleared and the
     * layer is rebuilt at block size 10 from the new bitmap, so further mosaic work starts from
     * the committed result, whatever size was selected before.
     */
    private void ensureMosaic() {
        originBitmap = mMosaicView.getMosaicBitmap();
        editBitmap = originBitmap;
        ivImage.setImageBitmap(editBitmap);
        ToastUtil.s("图片编辑成功");
        mMosaicView.clear();
        mMosaicView.setMosaicBackgroundResource(editBitmap);
        Bitmap mosaic = MosaicUtil.getMosaic(editBitmap, 10);
        mMosaicView.setMosaicResource(mosaic);
    }

    /**
     * ARGB colors passed to GraffitiView.resetPaintColor. changScrawlColor maps codes 11–16 to
     * these six constants in order.
     */
    public final static int SCRAWL_COLOR_ONE = 0xFFFF0000;
    public final static int SCRAWL_COLOR_TWO = 0xFF993300;
    public final static int SCRAWL_COLOR_THREE = 0xFFFF3399;
    public final static int SCRAWL_COLOR_FOUR = 0xFF0000FF;
    public final static int SCRAWL_COLOR_FIVE = 0xFF993399;
    public final static int SCRAWL_COLOR_SIX = 0xFFFF9966;

    /**
     * Current pen color. It is set when the overlay is created and on every color code.
     */
    int scrawlColor;
    /**
     * Types 1–4 set one of four drawables as flContent's background. Type 0, and any unknown type,
     * leave res at 0, which means no border. A background drawable that reports its own padding
     * also applies that padding to the view, so the no-border case sets the padding back to zero.
     */
    public void changeBorder(Context context,int type) {
        mBorder = type;
        int res = 0;
        if (flContent != null){
                switch (type) {
                    case 0:
                        res = 0;
                        break;
                    case 1:
                        res = R.drawable.datu_1;
                        break;
                    case 2:
                        res = R.drawable.datu_2;
                        break;
                    case 3:
                        res = R.drawable.datu_3;
                        break;
                    case 4:
                        res = R.drawable.datu_4;
                        break;
                }
                if (res == 0){
                    flContent.setPadding(0,0,0,0);
                    flContent.setBackgroundColor(ContextUtil.getColor(R.color.white));
                }else {
                    flContent.setBackgroundResource(res);
                }
            }
        }

/**
 * Returns 0 when there is no blur overlay; otherwise it commits the blur and returns 1.
 */
public int createBlurPic(Activity activity){
    if(mBlurView == null){
        return 0;
    }
    ensureBlur(activity);
    return 1;
}

    /**
     * The blurred composite becomes the new working bitmap and is fed back into the overlay at its
     * stored offsets, so further blurring starts from it. RESET_BLUR_SEEKBAR resets the fragment's
     * slider.
     */
    private void ensureBlur(Activity activity) {
        originBitmap = mBlurView.getBlurBitmap(activity);
        editBitmap = originBitmap;
        mBlurView.setResBitmap(editBitmap,mBlurView.getmLeft(),mBlurView.getmTop());
        ivImage.setImageBitmap(editBitmap);
        EventBusUtils.post(MEventBus.RESET_BLUR_SEEKBAR,null);
        ToastUtil.s("图片编辑成功");
    }

    /**
     * True once a filter has been confirmed with ✓. A new filter choice sets it back to false.
     */
    boolean isChangeFilter;
    /**
     * Filter index being previewed, where 0 is the unfiltered picture. The ✓ commit reads it.
     */
    int currFliterPosi;
    /**
     * Value added to each color channel; 0 means no change.
     */
    int lightnessProgress;
    /**
     * Contrast in tenths: 10 means a factor of 1.0 and 15 means 1.5.
     */
    int contrastProgress = 10;
    /**
     * Current border type, 0 for none. It is reset to 0 when an unconfirmed border is discarded.
     */
    int mBorder;
    /**
     * A value of -1 keeps the stored value for that parameter, so the two sliders can change one
     * at a time. Example: changeLAndC(-1, 15) keeps the lightness and sets the contrast factor to
     * 1.5.
     */
    public void changeLAndC(int _lightness,int _contrast) {
        if(_lightness != -1){
            lightnessProgress = _lightness;
        }
        if(_contrast != -1){
            contrastProgress = _contrast;
        }
        if(flContent != null){
            LogUtils.i("changeLAndC", "light = "+lightnessProgress +"\n"
                    +"contrast = "+contrastProgress);
            changeLightAndContrast(lightnessProgress ,contrastProgress *1.0f/10);
        }
    }
    /**
     * 亮度和对比度
     */
    private void changeLightAndContrast(int lightness, float contrast) {
        // The matrix multiplies R, G and B by the contrast factor and adds the lightness, leaving
        // alpha unchanged. Results are clamped to 0–255: with contrast 1.5 and lightness 20, a
        // channel value of 100 becomes 170 and 200 becomes 255. Only the display is filtered;
        // editBitmap is untouched.
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, lightness,
                0, contrast, 0, 0, lightness,
                0, 0, contrast, 0, lightness,
                0, 0, 0, 1, 0});
        ivImage.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    /**
     * Removes the crop overlay and drops it, so the next openCrop builds a new one.
     */
    public void hideCropView() {

        if (mCropView != null) {
            flContent.removeView(mCropView);
            mCropView = null;
        }
    }
    /**
     * The crop overlay. It is non-null only between openCrop and hideCropView, and ensureCrop
     * reads its rectangle.
     */
    CropOverlayView mCropView;
    /**
     * The overlay is created once, sized to ivImage and centered horizontally. Since the helper
     * gets equal container and target sizes, the starting rectangle is the whole image, (0, 0,
     * width, height).
     */
    public void openCrop(float type) {
        if (mCropView == null) {
            mCropView = new CropOverlayView(getContext());
            LogUtils.i("mCropView", "getWidth = " + editBitmap.getWidth() + "\n" +
                    "getHeight = " + editBitmap.getHeight());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ivImage.getWidth(), ivImage.getHeight());
            params.gravity = Gravity.CENTER_HORIZONTAL;
            mCropView.setLayoutParams(params);

            flContent.addView(mCropView);
        }

        RectF rect = getBitmapRectCenterInsideHelper(ivImage.getWidth(), ivImage.getHeight(),
                ivImage.getWidth(), ivImage.getHeight());

        // FLOAT_ORIGIN is replaced by the image's own width-to-height ratio: an 810x540 ivImage
        // gives 1.5. FLOAT_FREE (-1) is passed through to the overlay unchanged.
        if(type == -2f){
            type = (ivImage.getWidth()*1.0f)/(ivImage.getHeight() *1.0f);
        }
        mCropView.setRatioCropRect(rect, type);//w:h

    }
/**
 * Fits a cw:ch rectangle inside w x h and centers it. Example: cw=400, ch=300 in 200x200 gives
 * nw=0.5 and nh≈0.667, so newW=200, newH=150, y=25 and the result is (0, 25, 200, 175). A
 * container that already fits in both directions keeps its size and is only centered.
 */
private static RectF getBitmapRectCenterInsideHelper(int cw, int ch, int w, int h) {
    double nw, nh;
    if (w < cw) {
        nw = (double) w / cw;
    } else {
        nw = Double.POSITIVE_INFINITY;
    }
    if (h < ch) {
        nh = (double) h / ch;
    } else {
        nh = Double.POSITIVE_INFINITY;
    }
    double newW, newH;
    if (nw == Double.POSITIVE_INFINITY && nh == Double.POSITIVE_INFINITY) {
        newH = ch;
        newW = cw;
    } else if (nw <= nh) {
        newW = w;
        newH = newW * ch / cw;
    } else {
        newH = h;
        newW = newH * cw / ch;
    }
    int x = 0;
    int y = 0;
    if (newW == w) {
        y = (int) (Math.round((h - newH) / 2));
    } else if (newH == h) {
        x = (int) (Math.round((w - newW) / 2));
    } else {
        x = (int) (Math.round((w - newW) / 2));
        y = (int) (Math.round((h - newH) / 2));
    }
    return new RectF(x, y, x + (float) Math.ceil(newW), y
            + (float) Math.ceil(newH));
}
    /**
     * Crop ratios as width divided by height. The negative values are markers: -1 is passed to the
     * overlay for free cropping, and -2 is replaced in openCrop.
     */
    public static final float FLOAT_FREE = -1f;
    public static final float FLOAT_ORIGIN = -2f;//原图
    public static final float FLOAT_9_16 = 9/16f;
    public static final float FLOAT_3_4 = 3f/4f;
    public static final float FLOAT_4_3 = 4/3f;
    public static final float FLOAT_1_1 = 1f;
    public static final float FLOAT_16_9 = 16/9f ;


    /**
     * Previews a filter. handleImage runs inside an Observable composed with LocalTransformer, and
     * the result is shown on ivImage without touching editBitmap, so switching tabs or rightClick
     * can revert it. A position outside 0–4 yields null and shows the failure toast.
     */
    public void changeFilter(IBaseDisplay iBaseDisplay, int position){
        fliterPosi = position;
        Observable.<Bitmap>create(emitter -> {
            Bitmap bitmap = handleImage(position);
            emitter.onNext(bitmap);
            emitter.onComplete();
        }).compose(new LocalTransformer<>(iBaseDisplay)).subscribe(bitmap -> {
            if (bitmap != null) {
                LogUtils.i("handlePiccture", "handlePiccture = 4");
                ivImage.setImageBitmap(bitmap);
            } else {
                ToastUtil.s("图片加载失败");
            }
        }, throwable -> ToastUtil.s("图片加载失败"));
    }
    int fliterPosi;
    /**
     * Does the same filter computation as changeFilter but commits the result as both originBitmap
     * and editBitmap. Position 0 returns editBitmap itself, so confirming "original" changes
     * nothing.
     */
    public void getFilterBitmap(IBaseDisplay iBaseDisplay, int position){
        fliterPosi = position;
        Observable.<BitmapBean>create(emitter -> {
            Bitmap bitmap = handleImage(position);
            BitmapBean bitmapBean = new BitmapBean(bitmap);
            emitter.onNext(bitmapBean);
            emitter.onComplete();
        }).compose(new LocalTransformer<>(iBaseDisplay)).subscribe((BitmapBean bitmapBean) -> {
            if (bitmapBean.getBitmap() != null) {
                originBitmap = bitmapBean.getBitmap();
                editBitmap = originBitmap;
                ivImage.setImageBitmap(editBitmap);
                ToastUtil.s("图片编辑成功");
            } else {
                ToastUtil.s("图片加载失败");
            }
        });
    }

    //处理图片
    private Bitmap handleImage(int position){
        Bitmap bitmap = null;
        // Maps the filter index to fixed MatrixUtil.handleMatrix arguments applied to editBitmap.
        // Case 0 returns the same bitmap object, and any index outside 0–4 returns null.
        switch (position){
            case 0://原图
                bitmap = editBitmap;
                break;
            case 1:
                bitmap = MatrixUtil.handleMatrix(editBitmap,0,1f,1.18f);
                break;
            case 2:
                bitmap = MatrixUtil.handleMatrix(editBitmap,0,1.38f,1.1f);
                break;
            case 3:
                bitmap = MatrixUtil.handleMatrix(editBitmap,8,1.12f,1.06f);
                break;
            case 4:
                bitmap = MatrixUtil.handleMatrix(editBitmap,-16,1.08f,1.12f);
                break;
        }
        return bitmap;
    }
    /**
     * Rotates the working bitmap by 90° and scales it to 3/4 of the screen width, keeping its
     * aspect ratio. Example: a 1080 px screen gives a width of 810, and a rotated 720x1080 bitmap
     * becomes 810x1215. ivImage is resized to match, and the crop overlay is removed because its
     * rectangle no longer fits.
     */
    public void changeBitmap(){
        LogUtils.i("changeBitmap", "changeBitmap = "+"changeBitmap");
       Bitmap rotateBitmap = rotatePicture(editBitmap);
       int width = ScreenUtil.getScreenWidth(getContext()) * 3 / 4;
       int height = rotateBitmap.getHeight() * width / rotateBitmap.getWidth();
        Bitmap bitmap = resizeImage(rotateBitmap, width, height);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
        params.width = width;
        params.height = height;
        ivImage.setLayoutParams(params);
        editBitmap = bitmap;
        ivImage.setImageBitmap(editBitmap);
        hideCropView();
    }

    /**
     * After the rotation the result is scaled back to the pre-rotation width. Example: 1080x720
     * rotates to 720x1080, then realHeight = 1080*1080/720 = 1620, giving 1080x1620.
     */
    private Bitmap rotatePicture(Bitmap bitmap) {
        Bitmap rotate = adjustPhotoRotation(bitmap, 90);
        int rotateWidth = rotate.getWidth();
        int rotateHeight = rotate.getHeight();
        int realWidth = bitmap.getWidth();
        int realHeight  =  realWidth  * rotateHeight /rotateWidth;

        LogUtils.i("adjustPhotoRotation", "realWidth = "+realWidth+"   realHeight = "+realHeight);
        Bitmap resizedImage = resizeImage(rotate, realWidth, realHeight);
        return resizedImage;
    }

    /**
     * 调整图片的旋转角度重新编码成新的图片 ( 角度旋转以中心为圆心 )
     *
     * @param bitmap 要旋转的图片
     * @param degree  旋转角度
     * @return 旋转后的图片
     */

    private Bitmap adjustPhotoRotation(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        // Rotating about the center with createBitmap produces a bitmap whose bounds enclose the
        // rotated image, so a 90° turn swaps width and height.
        matrix.setRotate(degree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }




    /**
     * Mirrors editBitmap horizontally. The size does not change, so ivImage's layout is left
     * alone, but the crop overlay is still removed.
     */
    public void reverseBitmap(){
        editBitmap = reverseImage(editBitmap,-1,1);
        ivImage.setImageBitmap(editBitmap);
        hideCropView();
    }

    /**
     * 翻转图片
     *
     */
    private static Bitmap reverseImage(Bitmap bitmap, int kx, int ky) {
        // kx and ky are scale factors; -1 on an axis mirrors along that axis and 1 keeps it.
        Matrix matrix = new Matrix();
        matrix.postScale(kx, ky); //镜像水平翻转
        Bitmap convertBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return convertBmp;
    }
    /**
     * Returns 0 when no crop overlay is open; otherwise it attempts the crop and returns 1, even
     * if ensureCrop gives up.
     */
    public int cropPicture(){
        if (mCropView == null){
            return 0;
        }
            ensureCrop();
        return 1;
    }

    /**
     * The overlay's rectangle is used directly as pixel coordinates in editBitmap. This relies on
     * ivImage, and so the overlay, being laid out at editBitmap's size.
     */
    private void ensureCrop() {
        RectF cropRect = mCropView.getCropRect();

        // Float edges are truncated to whole pixels.
        int x = (int) cropRect.left;//裁剪的左边位置
        int y = (int) cropRect.top;//裁剪的上边位置
        int cropHeight = (int) (cropRect.height());
        int cropWidth = (int) (cropRect.width());

         /* 对裁剪后的图像的大小做一些测试 */
        int bitmapWidth = editBitmap.getWidth();
        int bitmapHeight = editBitmap.getHeight();


        // A rectangle that reaches outside the bitmap ends the crop silently, with no toast;
        // onClick still removes the overlay afterwards.
        if (y < 0 || x < 0 || y + cropHeight > bitmapHeight || x + cropWidth > bitmapWidth) {
            return;
        }

        ///缩放的大小过小了
        if (cropWidth <= 0 || cropHeight <= 0) {
            ToastUtil.s("不能裁剪的更小了");
            return;
        }

        // The cropped area is scaled to 3/4 of the screen width, keeping its aspect ratio.
        // Example: a 400x300 crop on a 1080 px screen becomes 810x607, since 810*300/400 = 607.5
        // truncates to 607.
        Bitmap bitmap = Bitmap.createBitmap(editBitmap, x, y, cropWidth, cropHeight);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int mine_width = ScreenUtil.getScreenWidth(getContext()) * 3 / 4;
        int mine_height = mine_width * height / width;
        originBitmap = resizeImage(bitmap, mine_width, mine_height);
        editBitmap = originBitmap;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
        params.width = mine_width;
        params.height = mine_height;
        ivImage.setLayoutParams(params);
        ivImage.setImageBitmap(editBitmap);

        ToastUtil.s("图片编辑成功");

    }
}
