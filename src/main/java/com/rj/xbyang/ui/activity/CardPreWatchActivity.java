/*
 * Shows a stored business-card image for preview and lets the user print, rotate, edit or delete
 * it. initialize parses the card from the launching intent's JSON and decodes the image from a
 * Base64 string held by SPManager. mBitmap stays the untouched source, while changeBitmap holds
 * what is shown and printed. rotatePicture rebuilds changeBitmap from mBitmap, and printing lays
 * it over white before passing it to OtherUtils and saving a JPEG copy to history. Deletion goes
 * through the presenter, whose deleteCard callback closes the screen; an EDIT_CARD_SUCCESS event
 * closes it the same way after an edit.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.BusinessCardBean;
import com.rj.xbyang.bean.DraftBean2;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.CardPreWatchContract;
import com.rj.xbyang.ui.presenter.CardPreWatchPresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.PopupUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.BitmapUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.utils.ScreenUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class CardPreWatchActivity extends ToolbarActivity<CardPreWatchPresenter> implements CardPreWatchContract.Display {

    @BindView(R.id.bottomLayout)
    View bottomLayout;
    @BindView(R.id.ivImage)
    AppCompatImageView ivImage;
    @BindView(R.id.llPrint)
    LinearLayout llPrint;
    @BindView(R.id.llEdit)
    LinearLayout llEdit;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    @BindView(R.id.llRotate)
    LinearLayout llRotate;

    /**
     * Parsed in initialize; its id is sent for deletion, and it is turned back into JSON for the
     * edit and template screens.
     */
    BusinessCardBean mCardBean;
    Bitmap mBitmap;//原图
    Bitmap changeBitmap;//改变后的照片
    /**
     * Cumulative angle, raised by 90 on each rotate tap and never reset, so the fourth tap gives
     * 360 and the original orientation again.
     */
    int degree;//图片旋转角度
    /**
     * Pixel height given to ivImage after the last rotation, computed in rotatePicture.
     */
    int itemHeight;

    /**
     * Callers pass the card as JSON under the "jsonStr" extra, which initialize parses into
     * BusinessCardBean.
     */
    public static void start(Context context, String jsonStr) {
        Intent starter = new Intent(context, CardPreWatchActivity.class);
        starter.putExtra("jsonStr", jsonStr);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder
                .setTitle("名片预览")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1)
                ;
    }

    @Override
    protected void initialize() {
        String jsonStr = getIntent().getStringExtra("jsonStr");

        // The extra must hold a card object: Gson yields null for a missing string, and mCardBean
        // is dereferenced right below.
        mCardBean = new Gson().fromJson(jsonStr, BusinessCardBean.class);

        LogUtils.i("mCardBean", "Module = " + mCardBean.getModule());

        String bitmapBase64 = SPManager.getBitmapBase64();

        // The image comes from preferences rather than the intent, so it has to be stored with
        // SPManager before this screen starts.
        mBitmap = BitmapUtil.stringtoBitmap(bitmapBase64);

        // Both fields start as the same object; rotation always reworks mBitmap, so changeBitmap
        // can be replaced without losing the source.
        changeBitmap = mBitmap;

        ivImage.setImageBitmap(changeBitmap);
    }

    /**
     * Returns a new bitmap with the same size and config, filled with color and with orginBitmap
     * drawn over it at the origin, so transparent pixels end up as that color; the JPEG written by
     * saveBitmap has no alpha channel.
     */
    public Bitmap drawBg4Bitmap(int color, Bitmap orginBitmap) {
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap bitmap = Bitmap.createBitmap(orginBitmap.getWidth(),
                orginBitmap.getHeight(),
                orginBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0,
                0,
                orginBitmap.getWidth(),
                orginBitmap.getHeight(),
                paint);
        canvas.drawBitmap(orginBitmap, 0, 0, paint);

        return bitmap;
    }

    @OnClick({R.id.llDelete, R.id.llEdit, R.id.llPrint, R.id.llRotate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llPrint://打印

                // The listener receives the settings chosen in the dialog; content, marginCut and
                // marginText go straight to printPicture.
                DiaLogUtils.showPrintTextDialog(getActivity(),2, new DiaLogUtils.OnPrintTextListener() {
                    @Override
                    public void onPrintText(DialogPlus dialog, int content, int contentSize, int marginCut, int marginText) {

                        // The history save waits 50 ms and then moves to a plain thread, so
                        // compressing and writing the JPEG does not block the main thread;
                        // printPicture below therefore starts before the copy is saved.
                        Observable.timer(50, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxCallback<Long>() {
                                    @Override
                                    public void onSuccess(@Nullable Long aLong) {

                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                DraftBean2 draftBean = new DraftBean2();
                                                // Stored in whole seconds, e.g. 12345678 ms becomes
                                                // 12345.
                                                draftBean.setTime(System.currentTimeMillis() / 1000);
                                                // saveBitmap returns null when writing fails, and
                                                // then no history entry is saved.
                                                String filepath_path = saveBitmap(getContext(), drawBg4Bitmap(ContextUtil.getColor(R.color.white), changeBitmap));
                                                if (filepath_path == null) {
                                                    return;
                                                }
                                                draftBean.setBitmapStr(filepath_path);
                                                OtherUtils.saveHistory(draftBean);
                                            }
                                        }).start();
                                    }
                                });

                        // Printing gets its own white-backed copy, separate from the one the
                        // background thread saves.
                        OtherUtils.printPicture(getContext(),
                                content,
                                marginCut,
                                marginText,
                                drawBg4Bitmap(ContextUtil.getColor(R.color.white), changeBitmap)
                        );
                        dialog.dismiss();
                    }
                }
                );
                break;
            case R.id.llRotate://旋转图片
                // Always rotates the original rather than changeBitmap, so the angle is absolute
                // and repeated rotations do not resample an already resampled image.
                rotatePicture(mBitmap);
                break;
            case R.id.llEdit://编辑名片

                // Both popup choices hand the current card as JSON to another screen; the
                // EDIT_CARD_SUCCESS event that follows a finished edit is handled in onEventBus.
                PopupUtils.showCardEditPopup(getContext(), new PopupUtils.OnCardSelectPopupListener() {
                            @Override
                            public void cardEdit(EasyPopup popup) {
                                EditCardActivity.start(getContext(), 1,new Gson().toJson(mCardBean));
                                popup.dismiss();
                            }

                            @Override
                            public void cardChange(EasyPopup popup) {
                                BusinessCardTemplateActivity.start(getContext(),new Gson().toJson(mCardBean));
                                popup.dismiss();
                            }
                        }
                ).showAtAnchorView(llEdit, 1, 0, 0, -10);

                break;
            case R.id.llDelete://删除名片

                // Nothing is deleted unless the user confirms; the dialog is dismissed either way.
                DiaLogUtils.showTipDialog(getContext(), "确定删除该名片？", "", "取消", "确定", new PromptDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(PromptDialog dialog, boolean confirmed) {
                        if (confirmed) {
                            getPresenter().deleteCard(mCardBean.getId());
                        }
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Rotates the original by the cumulative degree, scales it to the screen width minus 10 dp on
     * each side while keeping its aspect ratio, and resizes ivImage to match.
     */
    private void rotatePicture(Bitmap bitmap) {
        degree += 90;

        Bitmap temp = adjustPhotoRotation(bitmap, degree);

        int w_2 = temp.getWidth();

        int h_2 = temp.getHeight();

        int realWidth = ScreenUtil.getScreenWidth(getContext()) - (DisplayUtil.dip2px(getContext(), 10)) * 2;

        // Multiplying before dividing keeps integer precision. Example: a 600x360 source at 90
        // degrees becomes 360x600; on a 1080 px screen at density 3 the margins make realWidth
        // 1080 - 60 = 1020, and realHeight = 600 * 1020 / 360 = 1700.
        int realHeight = h_2 * realWidth / w_2;

        itemHeight = realHeight;

        changeBitmap = resizeImage(temp, realWidth, itemHeight);

        LogUtils.i("adjustPhotoRotation", "realWidth_2 = " + realWidth + "   realHeight_2 = " + realHeight);

        // The params type matches a LinearLayout parent; the view is resized so the rotated image
        // keeps its proportions on screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(realWidth, itemHeight);

        ivImage.setLayoutParams(layoutParams);

        ivImage.setImageBitmap(changeBitmap);
    }

    public Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {

        Matrix m = new Matrix();
        // Rotates about the centre; createBitmap with a matrix sizes the output to the rotated
        // bounds, so 90 and 270 swap width and height, and the filter flag smooths the resampling.
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
        Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);

        return bm1;

    }



    /**
     * 调整图片大小
     */
    public static Bitmap resizeImage(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // Each axis has its own factor, so proportions hold only when the caller picks matching
        // sizes; rotatePicture does, e.g. 360 to 1020 wide and 600 to 1700 high are both about
        // 2.83.
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * Used only when external storage is mounted; otherwise IN_PATH is appended to the app's
     * internal files directory.
     */
    private static final String SD_PATH = "/sdcard/dskqxt/pic/";
    private static final String IN_PATH = "/dskqxt/pic/";

    private static String generateFileName() {
        // A random UUID on each call, so every save creates a new file instead of overwriting an
        // earlier one.
        return UUID.randomUUID().toString();
    }

    /**
     * Writes bitmap as a quality-100 JPEG and returns the file's absolute path; the stream is
     * closed in finally even if compress or flush throws.
     */
    public static String saveBitmap (Context context, Bitmap bitmap) {
        String savePath;
        File filePic;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = SD_PATH;
        } else {
            savePath = context.getFilesDir().getAbsolutePath()
                    + IN_PATH;
        }
        try {
            filePic = new File(savePath + generateFileName() + ".jpg");
            if (!filePic.exists()) {
                // Parent folders are created first because createNewFile throws IOException when
                // the directory is missing.
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return filePic.getAbsolutePath();
    }

    @Override
    public CardPreWatchPresenter createPresenter() {
        return new CardPreWatchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_pre_watch;
    }

    @Override
    public void deleteCard(String msg) {

        // Tells list screens to reload before this screen closes, since the card no longer exists.
        EventBusUtils.post(MEventBus.REFRESH_CARD_LIST, null);
        ToastUtil.s("删除成功");
        finish();
    }

    @Override
    public void onEventBus(EventBusBean eventBusBean) {
        super.onEventBus(eventBusBean);
        // An edit finished elsewhere makes this preview stale, so it refreshes the list and closes
        // instead of redrawing.
        if (eventBusBean.getCode() == MEventBus.EDIT_CARD_SUCCESS) {
            EventBusUtils.post(MEventBus.REFRESH_CARD_LIST, null);
            finish();
        }
    }

}
