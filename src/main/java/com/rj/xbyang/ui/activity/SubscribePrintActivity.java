/*
 * Shows one image full screen in a zoomable PhotoView and lets the user save it to the gallery or
 * print it. start packs the image path, an item id and a type into the intent. initialize reads
 * them back and loads the image at full size through Glide in the background. onClick depends on
 * that loaded bitmap: save and print do nothing until it arrives. Printing first reports the print
 * to the server, using an endpoint chosen by the type, and then sends the bitmap to the printer.
 * Tapping the image closes the screen.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.AddDeviceBean;
import com.rj.xbyang.bean.DeviceBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.AddDeviceContract;
import com.rj.xbyang.ui.presenter.AddDevicePresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.GlideApp;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.OtherUtils;

//通用公众号打印
public class SubscribePrintActivity extends ToolbarActivity<AddDevicePresenter> implements AddDeviceContract.Display {

    /**
     * id names the item whose print count goes up, and type picks which counter endpoint is used
     * (1 or 2; any other value prints without counting).
     */
    public static void start(Context context, String imageStr, int id, int type) {
        Intent intent = new Intent(context, SubscribePrintActivity.class);
        intent.putExtra("imageStr", imageStr);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @BindView(R.id.mPhotoView)
    PhotoView mPhotoView;
    @BindView(R.id.llSave)
    LinearLayout llSave;
    @BindView(R.id.llPrint)
    LinearLayout llPrint;
    /**
     * Stays null until Glide delivers the image; save and print check it before use.
     */
    Bitmap mBitmap;
    /**
     * Defaults to 0 when the extra is missing.
     */
    int mId;
    int mType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_print;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initialize() {
        mOrientationPortrait = false;
        String imageStr = getIntent().getStringExtra("imageStr");
        mId = getIntent().getIntExtra("id", 0);
        mType = getIntent().getIntExtra("type", 0);

        // SIZE_ORIGINAL keeps the image at full resolution, so the saved or printed bitmap is not
        // scaled down to the view size.
        GlideApp.with(getContext())
                .asBitmap()
                .load(ImageUtil.handlePath(imageStr))
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The same bitmap is kept for saving and printing, so no second load is
                        // needed.
                        mBitmap = resource;
                        mPhotoView.setImageBitmap(resource);
                    }
                });
    }


    @OnClick({R.id.llSave, R.id.llPrint, R.id.mPhotoView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                // A tap on save before the image has loaded does nothing.
                if (mBitmap != null) {
                    OtherUtils.saveImageToGallery(getActivity(), mBitmap);
                }
                break;
            case R.id.llPrint:
                DiaLogUtils.showPrintTextDialog(getActivity(), 1, new DiaLogUtils.OnPrintTextListener() {
                    @Override
                    public void onPrintText(DialogPlus dialog, int printer1, int printer2, int printer3, int printer4) {
                        // Nothing is counted or printed before the bitmap has arrived.
                        if (mBitmap == null) {
                            return;
                        }

                        //打印计数
                        if (mType == 1) {
                            // On success, REFRESH_PRINT_NUM is posted so that screens listening on
                            // the event bus can reload their print counts.
                            RetrofitClient.getMService()
                                    .subscribePrintAdd(mId)
                                    .compose(new NetworkTransformer<>(SubscribePrintActivity.this))
                                    .subscribe(new RxCallback<String>() {
                                        @Override
                                        public void onSuccess(@Nullable String s) {
                                            EventBusUtils.post(MEventBus.REFRESH_PRINT_NUM, null);
                                        }
                                    });
                        } else if (mType == 2) {
                            // Same as type 1 but counted through the material endpoint.
                            RetrofitClient.getMService()
                                    .materialPrintAdd(mId)
                                    .compose(new NetworkTransformer<>(SubscribePrintActivity.this))
                                    .subscribe(new RxCallback<String>() {
                                        @Override
                                        public void onSuccess(@Nullable String s) {
                                            EventBusUtils.post(MEventBus.REFRESH_PRINT_NUM, null);
                                        }
                                    });
                        }

                        // Printing starts right away and does not wait for the counting request,
                        // which completes on its own.
                        OtherUtils.printPicture(getContext(), printer1, printer3, printer4, mBitmap);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.mPhotoView:
                // Tapping the picture itself closes the screen.
                finish();
                break;
        }
    }

    /**
     * Required by AddDeviceContract.Display; this screen does nothing when it is called.
     */
    @Override
    public void addDevice(DeviceBean deviceBean, AddDeviceBean addDeviceBean) {

    }

}
