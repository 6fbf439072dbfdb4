/*
 * Shows one reply note passed in as JSON and lets the user delete, edit, print, save or forward
 * its image. initialize parses the bean and loads its image at original size into mBitmap. Print
 * and save need mBitmap and do nothing while it is still null. Delete clears the entry on the
 * server, posts an event so the reply list refreshes, and closes this screen; edit and send open
 * other screens with the image URL.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.EmailReplyBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.GlideApp;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ContextUtil;

import java.io.ByteArrayOutputStream;

public class EmailReplyEditActivity extends ToolbarActivity {

    @BindView(R.id.ivImage)
    AppCompatImageView ivImage;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.llSend)
    LinearLayout llSend;
    @BindView(R.id.llSave)
    LinearLayout llSave;
    @BindView(R.id.llPrint)
    LinearLayout llPrint;
    @BindView(R.id.llEdit)
    LinearLayout llEdit;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;

    /**
     * Decoded image, null until Glide delivers it.
     */
    Bitmap mBitmap;
    String jsonStr;
    EmailReplyBean emailReplyBean;
    int mType;
    int mPosition;

    /**
     * jsonStr must be an EmailReplyBean written as JSON, since initialize parses it with Gson.
     */
    public static void start(Context context, String jsonStr, int position, int type) {
        Intent intent = new Intent(context, EmailReplyEditActivity.class);
        intent.putExtra("jsonStr", jsonStr);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_reply_edit;
    }

    @Override
    protected void initialize() {

        jsonStr = getIntent().getStringExtra("jsonStr");
        // type and position default to 0 when the extras are absent.
        mType = getIntent().getIntExtra("type", 0);
        mPosition = getIntent().getIntExtra("position", 0);
        // The parsed bean supplies the image URL, plus the mailbox and entry ids that delete uses.
        emailReplyBean = new Gson().fromJson(jsonStr, EmailReplyBean.class);
        // SIZE_ORIGINAL keeps the full image dimensions, so printing and saving use the unscaled
        // bitmap.
        GlideApp.with(getContext())
                .asBitmap()
                .load(emailReplyBean.getImage())
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap,
                                                @Nullable Transition<? super Bitmap> transition) {
                        mBitmap = bitmap;
                        LogUtils.i("bitmap大小", getBitmapSize(mBitmap) + "");
                        // The shown image is loaded again from lossless PNG bytes of the kept
                        // bitmap; the quality value of 100 has no effect for PNG.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] photoBytes = baos.toByteArray();
                        GlideApp.with(getContext())
                                .load(photoBytes)
                                .into(ivImage);


                    }
                });

    }

    /**
     * Uses the most exact size call the device offers: allocation size from API 19, which can
     * exceed the pixel data for a reused bitmap, then byte count from API 12. On older devices it
     * multiplies row bytes by height, e.g. a 100 x 50 ARGB_8888 bitmap gives 400 x 50 = 20000
     * bytes.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        //API 19
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //SDK_INT是一个常量，代表了这个手机版本号
            return bitmap.getAllocationByteCount();
        }
        //API 12
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }

        // 在低版本中用一行的字节x高度
        return bitmap.getRowBytes() * bitmap.getHeight();
    }


    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("纸条详情")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    /**
     * All five bottom buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.llSend, R.id.llSave, R.id.llPrint, R.id.llEdit, R.id.llDelete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llDelete:

                DiaLogUtils.showTipDialog(getContext(), "是否删除", "", "否", "是",
                        new PromptDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(PromptDialog dialog, boolean confirm) {
                                // Confirming without a bean only closes the dialog.
                                if (confirm && emailReplyBean != null) {
                                    RetrofitClient.getMService()
                                            .clearHistory(emailReplyBean.getMailbox_id(),
                                                    emailReplyBean.getId())
                                            .compose(new NetworkTransformer<String>(EmailReplyEditActivity.this))
                                            .subscribe(new RxCallback<String>() {
                                                @Override
                                                public void onSuccess(@Nullable String s) {

                                                    // Lets listeners of REFRESH_EMAIL_REPLY_LIST reload
                                                    // the reply list before this screen closes.
                                                    EventBusUtils.post(MEventBus.REFRESH_EMAIL_REPLY_LIST, null);
                                                    finish();
                                                }
                                            });
                                }
                                dialog.dismiss();
                            }
                        });

                break;
            case R.id.llEdit:
                // Opens the editor in mode 1 with the image URL, not the loaded bitmap.
                CreatePageWMActivity.start(getContext(), 1, emailReplyBean.getImage());
                break;
            case R.id.llPrint:
                // The dialog returns copies, orientation, print type and gray level. Copies, type
                // and gray go to the printer with mBitmap, and nothing prints before the image has
                // loaded.
                DiaLogUtils.showPrintTextDialog(getActivity(), 1,
                        new DiaLogUtils.OnPrintTextListener() {
                            @Override
                            public void onPrintText(DialogPlus dialog, int CopyNumber, int orientation, int type, int gray) {
                                if (mBitmap != null) {
                                    OtherUtils.printPicture(getContext(),
                                            CopyNumber, type, gray, mBitmap);
                                }
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.llSave:
                if (mBitmap != null) {
                    // Saving also waits for the bitmap; before it loads, the tap does nothing.
                    OtherUtils.saveImageToGallery(getActivity(), mBitmap);
                }
                break;
            case R.id.llSend:
                // Forwards the image URL, not the bitmap, with mode 0 to the friend list.
                FriendListActivity2.start(getContext(), emailReplyBean.getImage(), 0);
                break;
            default:
                break;
        }
    }

}
