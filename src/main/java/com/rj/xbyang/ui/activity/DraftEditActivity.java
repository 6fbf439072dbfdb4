/*
 * Shows one saved draft as a picture and offers print, send, edit, save-to-gallery and delete
 * actions on it. initialize takes the draft JSON from the intent, or from SPManager for type 0. A
 * background thread then parses it into draftBean, decodes the picture file into mBitmap and
 * signals the handler, which loads the image into ivImage on the main thread. onClick relies on
 * that load: save needs mBitmap and delete needs draftBean. mType picks the stored list and
 * editor, 0 for the DraftBean2 list and 1 for the TextDraftBean list.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.DraftBean2;
import com.rj.xbyang.bean.TextDraftBean;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.List;

public class DraftEditActivity extends ToolbarActivity {

    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.ivImage)
    AppCompatImageView ivImage;
    @BindView(R.id.llPrint)
    LinearLayout llPrint;
    @BindView(R.id.llSend)
    LinearLayout llSend;
    @BindView(R.id.llEdit)
    LinearLayout llEdit;
    @BindView(R.id.llSave)
    LinearLayout llSave;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;

    /**
     * Draft as JSON. For type 0, initialize replaces it with SPManager's edit-draft string, so the
     * intent's value is kept only for other types.
     */
    String jsonStr;
    DraftBean2 draftBean;
    /**
     * Index of this draft in its stored list; only delete uses it, to remove that entry.
     */
    int mPosition = 0;
    /**
     * Set by the worker thread. It stays null until the worker finishes, and also when the file
     * cannot be decoded; in either case save shows a toast.
     */
    Bitmap mBitmap;
    int mType = 0;

    /**
     * Runs on the thread that created the activity. Message 1 means the worker has filled
     * draftBean, so the image is loaded from its bitmap path and the progress dialog is hidden.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ImageUtil.loadImageNone(ivImage, draftBean.getBitmapStr());
                hideProgressDialog();
            }
        }
    };

    /**
     * Position and type read back as 0 when absent, and type 0 discards jsonStr in favour of the
     * stored edit draft.
     */
    public static void start(Context context, String jsonStr, int position, int type) {
        Intent intent = new Intent(context, DraftEditActivity.class);
        intent.putExtra("jsonStr", jsonStr);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draft_edit;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected void initialize() {

        jsonStr = getIntent().getStringExtra("jsonStr");
        mType = getIntent().getIntExtra("type",0);
        if (mType == 0) {
            jsonStr = SPManager.getEditDraftString();
        }
        mPosition = getIntent().getIntExtra("position", 0);

        // The JSON is parsed and the draft's picture read off the main thread. draftBean and
        // mBitmap are assigned before the message is sent, and the handler reads them afterwards.
        new Thread(new Runnable() {
            @Override
            public void run() {
                draftBean = new Gson().fromJson(jsonStr, DraftBean2.class);
                mBitmap = BitmapFactory.decodeFile(draftBean.getBitmapStr());

                Message message = Message.obtain();
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();

    }

    @OnClick({R.id.llPrint, R.id.llSend, R.id.llEdit, R.id.llSave, R.id.llDelete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llPrint:
                // The drawing cache captures ivImage as it is rendered on screen, so the printed
                // image is the view at its displayed size, not mBitmap. Size, alignment and
                // language from the dialog are passed through to printPicture.
                DiaLogUtils.showPrintTextDialog(getActivity(), 1,
                        new DiaLogUtils.OnPrintTextListener() {
                            @Override
                            public void onPrintText(DialogPlus dialogPlus, int size, int hh, int alignment, int mLanguage) {
                                ivImage.setDrawingCacheEnabled(true);
                                ivImage.buildDrawingCache();//启用DrawingCache并创建位图
                                OtherUtils.printPicture(getContext(), size, alignment, mLanguage, ivImage.getDrawingCache());
                                dialogPlus.dismiss();
                            }
                        });
                break;
            case R.id.llSend:
                ToastUtil.s("抱歉暂不支持");
                break;
            case R.id.llEdit:
                LogUtils.i("mType", "mType = " + mType);
                // Type 0 opens the page editor with "edit" and 0; type 1 hands the JSON to the
                // text editor; any other type does nothing.
                if (mType == 0) {
                    CreatePageWMActivity.start(getContext(), "edit", 0);
                } else if (mType == 1) {
                    PrintTextActivity.start(getContext(),jsonStr);
                }
                break;
            case R.id.llSave:
                // The same toast covers both cases: the worker has not finished yet, or decoding
                // returned null.
                if (mBitmap != null) {
                    OtherUtils.saveImageToGallery(getActivity(), mBitmap);
                } else {
                    ToastUtil.s("抱歉暂不支持");
                }
                break;
            case R.id.llDelete:
                DiaLogUtils.showTipDialog(getContext(),
                        "是否删除草稿", "", "否", "是"
                        , new PromptDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(PromptDialog dialog, boolean isPositive) {
                                // Deletion reads the whole stored list, removes the entry at
                                // mPosition, writes the list back, posts the matching refresh
                                // event and closes the screen. Example: with three drafts and
                                // mPosition 1, the middle one goes and two remain. If draftBean is
                                // still null, nothing is removed. The dialog is dismissed on
                                // either button.
                                if (isPositive) {

                                    if (draftBean != null) {

                                        if (mType == 0) {
                                            String draftList2 = SPManager.getDraftList2();
                                            List<DraftBean2> list = new Gson().fromJson(draftList2, new TypeToken<List<DraftBean2>>() {
                                            }.getType());

                                            list.remove(mPosition);
                                            SPManager.setDraftList2(list);
                                            EventBusUtils.post(MEventBus.REFRESH_DRAFT, null);
                                        } else if (mType == 1) {
                                            String textDraftList = SPManager.getTextDraftList();
                                            List<TextDraftBean> list = new Gson().fromJson(textDraftList, new TypeToken<List<TextDraftBean>>() {
                                            }.getType());
                                            list.remove(mPosition);
                                            SPManager.setTextDraftList(list);
                                            EventBusUtils.post(MEventBus.REFRESH_TEXT_DRAFT, null);
                                        }

                                        finish();
                                    }
                                }
                                dialog.dismiss();
                            }
                        });

                break;
        }
    }

    /**
     * Returns a new bitmap with the same size and config. It is filled with the given color first
     * and the original is drawn on top, so transparent pixels show that color. The input bitmap is
     * not modified.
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
     * Byte size chosen by API level. From KitKat it is the allocated buffer, which can exceed the
     * pixel data when a bitmap is reused; from HONEYCOMB_MR1 it is the pixel data size; earlier,
     * row bytes times height. Example: a 100 by 50 ARGB_8888 bitmap gives 400 × 50 = 20000 bytes.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
