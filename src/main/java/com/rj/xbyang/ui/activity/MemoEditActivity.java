/*
 * Lets the user type a memo over one of twenty picture templates, chosen by the position extra,
 * and then print or save a snapshot of it. initialize picks the template drawable and the text
 * padding, then sizes the rlBack container once Glide reports the image size, so the picture fills
 * the height left below the status bar and toolbar. The toolbar icons and the round buttons act on
 * etTemp, and a PaintView hands finished drawings back as inline images. Printing and saving both
 * capture rlBack's drawing cache and put it on a white backdrop with drawBg4Bitmap; printing also
 * writes a history file, and saving stores the image in the gallery. Leaving with back asks for
 * confirmation until a gallery save has happened.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.DraftBean2;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.widget.PaintView;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.utils.ScreenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class MemoEditActivity extends ToolbarActivity {
    /**
     * Launches the editor; position picks the template in initialize, where 0 to 19 each select a
     * background and a text padding.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, MemoEditActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Adds two right-hand toolbar images: the first saves the current memo to the gallery via
     * updateClick, the second opens the print dialog via printerClick.
     */
    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("编辑便签")
                .addRightImage(R.mipmap.update, v -> updateClick())
                .addRightImage(R.mipmap.printer, v -> printerClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }


    @BindView(R.id.etTemp)
    AppCompatEditText etTemp;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.civSpace)
    CircleImageView civSpace;
    @BindView(R.id.civAddRow)
    CircleImageView civAddRow;
    @BindView(R.id.civDelete)
    CircleImageView civDelete;
    @BindView(R.id.civChangeIcon)
    CircleImageView civChangeIcon;
    @BindView(R.id.mPaintView)
    PaintView mPaintView;
    @BindView(R.id.llHandle)
    LinearLayout llHandle;

    /**
     * mPosition holds the template index read from the intent extra, which defaults to 0.
     */
    int mPosition, mTextMode;
    /**
     * Drawable resource id of the chosen template, used both to measure the image through Glide
     * and as rlBack's background; stays 0 when the position matches no case.
     */
    int mResInt = 0;
    /**
     * Becomes true only after updateClick stores an image in the gallery, and onBackPressed skips
     * its warning dialog once it is set; printing does not set it.
     */
    private boolean isSaved = false;

    /**
     * Opens the print dialog and, when the user confirms, snapshots rlBack (template background
     * plus typed text and inline drawings), prints it, and writes a copy to storage as a history
     * entry.
     */
    private void printerClick() {
        //打印
        DiaLogUtils.showPrintTextDialog(getActivity(), 2, new DiaLogUtils.OnPrintTextListener() {
            @Override
            public void onPrintText(DialogPlus dialog, int type, int paperCount, int mic,int count) {
                LogUtils.i("onPrintText", "mic = " + mic+"count = "+count);
                // Dropping the old cache first makes buildDrawingCache capture the current content
                // rather than a snapshot left over from an earlier print or save.
                rlBack.destroyDrawingCache();
                rlBack.setDrawingCacheEnabled(true);
                rlBack.buildDrawingCache();
                // The returned bitmap belongs to the view's drawing cache; both uses below go
                // through drawBg4Bitmap, which draws it into a new bitmap.
                Bitmap drawingCache = rlBack.getDrawingCache();
                //保存历史记录
                Observable.timer(50, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxCallback<Long>() {
                            // Runs on the main thread about 50 ms after the dialog callback; it
                            // only starts a worker thread, so JPEG encoding and file writing stay
                            // off the UI thread.
                            @Override
                            public void onSuccess(@Nullable Long aLong) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DraftBean2 draftBean = new DraftBean2();
                                        // Timestamp in whole seconds: the integer division drops
                                        // the milliseconds, so 12,345 ms becomes 12.
                                        draftBean.setTime(System.currentTimeMillis() / 1000);
                                        // saveBitmap returns null on IOException, and saveHistory
                                        // then stores no entry.
                                        draftBean.setBitmapStr(saveBitmap(getContext(), drawBg4Bitmap(ContextUtil.getColor(R.color.white), drawingCache)));
                                        OtherUtils.saveHistory(draftBean);
                                    }
                                }).start();
                            }
                        });
                // Prints on the main thread with its own white-backed copy of the snapshot; type,
                // mic and count come straight from the dialog callback.
                OtherUtils.printPicture(getContext(), type, mic, count,drawBg4Bitmap(ContextUtil.getColor(R.color.white), drawingCache));
                // The dialog closes only after printPicture returns.
                dialog.dismiss();
            }
        });
    }

    /**
     * Composites orginBitmap over a solid color: a new bitmap of the same width, height and config
     * is filled with color, then the original is drawn on top at 0,0, so transparent pixels take
     * the fill color and the input is left unchanged. With white, areas with no content come out
     * white in the JPEG written by saveBitmap, which has no alpha channel.
     */
    public static Bitmap drawBg4Bitmap(int color, Bitmap orginBitmap) {
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap bitmap = Bitmap.createBitmap(orginBitmap.getWidth(),
                orginBitmap.getHeight(), orginBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        // The fill covers exactly the original's bounds, so no edge of the new bitmap stays
        // transparent.
        canvas.drawRect(0, 0, orginBitmap.getWidth(), orginBitmap.getHeight(), paint);
        canvas.drawBitmap(orginBitmap, 0, 0, paint);
        return bitmap;
    }

    /**
     * Saves a white-backed snapshot of rlBack to the gallery and marks the memo as saved, which
     * lets back exit without the warning dialog.
     */
    private void updateClick() {
        //压缩到图片
        rlBack.destroyDrawingCache();
        // Same cache refresh as in printerClick, so the gallery image reflects the latest edits.
        rlBack.setDrawingCacheEnabled(true);
        rlBack.buildDrawingCache();
        Bitmap drawingCache = rlBack.getDrawingCache();
        OtherUtils.saveImageToGallery(getActivity(),drawBg4Bitmap(ContextUtil.getColor(R.color.white), drawingCache));
        isSaved = true;
    }


    @Override
    protected void initialize() {
        // The drawing pad starts hidden; only its bitmap callback is wired in this method.
        mPaintView.setVisibility(View.GONE);
        // The default of 0 means a missing extra opens the first template.
        mPosition = getIntent().getIntExtra("position", 0);
        // Each case pairs a template drawable with etTemp padding (left, top, right, bottom in dp,
        // converted to px) that confines typed text to an inset region of rlBack; for example,
        // case 0 pads 78, 135, 38 and 85 dp.
        switch (mPosition) {
            case 0:
                mResInt = R.drawable.business;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 78), DisplayUtil.dip2px(getContext(), 135), DisplayUtil.dip2px(getContext(), 38), DisplayUtil.dip2px(getContext(), 85));
                break;
            case 1:
                mResInt = R.drawable.login;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 46), DisplayUtil.dip2px(getContext(), 120), DisplayUtil.dip2px(getContext(), 46), DisplayUtil.dip2px(getContext(), 135));
                break;
            case 2:
                mResInt = R.drawable.event;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 40), DisplayUtil.dip2px(getContext(), 110), DisplayUtil.dip2px(getContext(), 40), DisplayUtil.dip2px(getContext(), 110));
                break;
            case 3:
                mResInt = R.drawable.customer;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 58), DisplayUtil.dip2px(getContext(), 130), DisplayUtil.dip2px(getContext(), 63), DisplayUtil.dip2px(getContext(), 145));
                break;
            case 4:
                mResInt = R.drawable.lover;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 60), DisplayUtil.dip2px(getContext(), 220), DisplayUtil.dip2px(getContext(), 120), DisplayUtil.dip2px(getContext(), 194));
                break;
            case 5:
                mResInt = R.drawable.rest;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 57), DisplayUtil.dip2px(getContext(), 67), DisplayUtil.dip2px(getContext(), 63), DisplayUtil.dip2px(getContext(), 173));
                break;
            case 6:
                mResInt = R.drawable.tea;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 60), DisplayUtil.dip2px(getContext(), 150), DisplayUtil.dip2px(getContext(), 65), DisplayUtil.dip2px(getContext(), 127));
                break;
            case 7:
                mResInt = R.drawable.world;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 40), DisplayUtil.dip2px(getContext(), 120), DisplayUtil.dip2px(getContext(), 32), DisplayUtil.dip2px(getContext(), 100));
                break;
            case 8:
                mResInt = R.drawable.goodideas;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 45), DisplayUtil.dip2px(getContext(), 120), DisplayUtil.dip2px(getContext(), 52), DisplayUtil.dip2px(getContext(), 140));
                break;
            case 9:
                mResInt = R.drawable.internet;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 51), DisplayUtil.dip2px(getContext(), 110), DisplayUtil.dip2px(getContext(), 36), DisplayUtil.dip2px(getContext(), 95));
                break;
            case 10:
                mResInt = R.drawable.jellyfish;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 82), DisplayUtil.dip2px(getContext(), 158), DisplayUtil.dip2px(getContext(), 82), DisplayUtil.dip2px(getContext(), 158));
                break;
            case 11:
                mResInt = R.drawable.pig;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 46), DisplayUtil.dip2px(getContext(), 210), DisplayUtil.dip2px(getContext(), 46), DisplayUtil.dip2px(getContext(), 145));
                break;
            case 12:
                mResInt = R.drawable.polarbear;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 60), DisplayUtil.dip2px(getContext(), 201), DisplayUtil.dip2px(getContext(), 60), DisplayUtil.dip2px(getContext(), 155));
                break;
            case 13:
                mResInt = R.drawable.penguin;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 78), DisplayUtil.dip2px(getContext(), 200), DisplayUtil.dip2px(getContext(), 78), DisplayUtil.dip2px(getContext(), 145));
                break;
            case 14:
                mResInt = R.drawable.cow;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 112), DisplayUtil.dip2px(getContext(), 210), DisplayUtil.dip2px(getContext(), 89), DisplayUtil.dip2px(getContext(), 105));
                break;
            case 15:
                mResInt = R.drawable.chick;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 60), DisplayUtil.dip2px(getContext(), 203), DisplayUtil.dip2px(getContext(), 60), DisplayUtil.dip2px(getContext(), 123));
                break;
            case 16:
                mResInt = R.drawable.cake;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 42), DisplayUtil.dip2px(getContext(), 278), DisplayUtil.dip2px(getContext(), 42), DisplayUtil.dip2px(getContext(), 136));
                break;
            case 17:
                mResInt = R.drawable.dialogbox;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 40), DisplayUtil.dip2px(getContext(), 262), DisplayUtil.dip2px(getContext(), 65), DisplayUtil.dip2px(getContext(), 153));
                break;
            case 18:
                mResInt = R.drawable.icecream;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 64), DisplayUtil.dip2px(getContext(), 196), DisplayUtil.dip2px(getContext(), 60), DisplayUtil.dip2px(getContext(), 138));
                break;
            case 19:
                mResInt = R.drawable.bulb;
                etTemp.setPadding(DisplayUtil.dip2px(getContext(), 97), DisplayUtil.dip2px(getContext(), 184), DisplayUtil.dip2px(getContext(), 92), DisplayUtil.dip2px(getContext(), 241));
                break;
            // Positions outside 0 to 19 keep mResInt at 0 and leave etTemp's padding as defined by
            // the layout.
            default:
                break;
        }
        // Loads the template here only to learn its intrinsic size; the image itself is applied
        // afterwards as rlBack's background via setBackgroundResource.
        Glide.with(this)
                .load(mResInt)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int imageWidth = resource.getIntrinsicWidth();
                        int imageHeight = resource.getIntrinsicHeight();
                        int statueBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
                        // mBaseToolbar is inherited from ToolbarActivity; its current height is
                        // subtracted so that rlBack fits under it.
                        int toolBarHeight = mBaseToolbar.getHeight();
                        int tempWidth, tempHeight;
                        int screenWidth = ScreenUtil.getScreenWidth(getContext());
                        int screenHeight = ScreenUtil.getScreenHeight(getContext());
                        // Height available for the template: screen height minus the status bar,
                        // the toolbar and a further 80 dp.
                        tempHeight = screenHeight - statueBarHeight - toolBarHeight - DisplayUtil.dip2px(getContext(), 80);
                        // Width keeps the image's aspect ratio at that height, and multiplying
                        // before dividing keeps integer precision; for example, a 600 x 900 image
                        // with tempHeight 1500 gives 600 * 1500 / 900 = 1000 px, and any remainder
                        // is truncated.
                        tempWidth = imageWidth * tempHeight / imageHeight;
                        LogUtils.i("onResourceReady", "imageWidth = " + imageWidth + "\nimageHeight = " + imageHeight + "\nscreenWidth = " + screenWidth + "\nscreenHeight = " + screenHeight + "\ntempWidth = " + tempWidth + "\ntempHeight = " + tempHeight + "\nstatueBarHeight = " + statueBarHeight + "\ntoolBarHeight = " + toolBarHeight);
                        LogUtils.i("onResourceReady_dp", "imageWidth = " + DisplayUtil.px2dip(getContext(), imageWidth) + "\nimageHeight = " + DisplayUtil.px2dip(getContext(), imageHeight) + "\nscreenWidth = " + DisplayUtil.px2dip(getContext(), screenWidth) + "\nscreenHeight = " + DisplayUtil.px2dip(getContext(), screenHeight) + "\ntempWidth = " + DisplayUtil.px2dip(getContext(), tempWidth) + "\ntempHeight = " + DisplayUtil.px2dip(getContext(), tempHeight) + "\nstatueBarHeight = " + DisplayUtil.px2dip(getContext(), statueBarHeight) + "\ntoolBarHeight = " + DisplayUtil.px2dip(getContext(), toolBarHeight));
                        // Fixes rlBack to exactly tempWidth by tempHeight pixels, so the
                        // background drawable set next is scaled into that box without distortion.
                        rlBack.setLayoutParams(new LinearLayout.LayoutParams(tempWidth, tempHeight));
                        rlBack.setBackgroundResource(mResInt);
                    }
                });
        // Called by PaintView when a drawing is finished; turns it into an inline image at the end
        // of etTemp.
        mPaintView.setOnCreateBitmapListener(new PaintView.OnCreateBitmapListener() {
            @Override
            public void createBitmap() {
                Bitmap paintBitmap = mPaintView.getPaintBitmap();
                if (paintBitmap != null) {
                    // A one-character placeholder carries the ImageSpan, so the drawing occupies
                    // exactly one character of the text and a single delete removes it; the
                    // ImageSpan draws the bitmap in place of that character.
                    SpannableString spannableString = new SpannableString("1");
                    // ALIGN_BASELINE sets the drawing's bottom on the text baseline, and
                    // INCLUSIVE_EXCLUSIVE over 0 to length covers just the placeholder.
                    spannableString.setSpan(new ImageSpan(getContext(), paintBitmap, ImageSpan.ALIGN_BASELINE), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    etTemp.append(spannableString);
                    etTemp.requestFocus();
                    // Moves the cursor to the end of the text, so further typing follows the
                    // appended image.
                    etTemp.setSelection(etTemp.getText().toString().length());
                }
                // Cleared whether or not a bitmap was produced, so the next drawing starts on an
                // empty pad.
                mPaintView.clear();
            }
        });
    }

    /**
     * The four round buttons act as an on-screen editing bar for etTemp.
     */
    @OnClick({R.id.civSpace, R.id.civAddRow, R.id.civDelete, R.id.civChangeIcon})
    public void onClick(View v) {
        switch (v.getId()) {
            // Space and newline are appended at the end of the text, not at the cursor, and the
            // cursor is then moved to the end.
            case R.id.civSpace:
                SpannableString spannableString = new SpannableString(" ");
                etTemp.append(spannableString);
                etTemp.requestFocus();
                etTemp.setSelection(etTemp.getText().toString().length());
                break;
            case R.id.civAddRow:
                SpannableString spannableString1 = new SpannableString("\n");
                etTemp.append(spannableString1);
                etTemp.requestFocus();
                etTemp.setSelection(etTemp.getText().toString().length());
                break;
            // Sends a synthetic DEL down and up pair, so the EditText deletes as a hardware
            // backspace would, removing the character or inline drawing before the cursor.
            case R.id.civDelete:
                // With empty text there is nothing to delete, so no key events are sent.
                if (!TextUtils.isEmpty(etTemp.getText().toString())) {
                    KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                    etTemp.onKeyDown(KeyEvent.KEYCODE_DEL, down);
                    etTemp.onKeyUp(KeyEvent.KEYCODE_DEL, up);
                }
                break;
            // Only brings up the soft keyboard for etTemp.
            case R.id.civChangeIcon:
                AppUtil.showSoftKeyboard(etTemp);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memo_edit;
    }

    /**
     * Absolute target folder used by saveBitmap when external storage is mounted.
     */
    private static final String SD_PATH = "/sdcard/dskqxt/pic/";
    /**
     * Folder appended to the app's internal files directory when external storage is not mounted.
     */
    private static final String IN_PATH = "/dskqxt/pic/";


    /**
     * 随机生产文件名
     */
    private static String generateFileName() {
        // A random UUID gives each saved snapshot a distinct name, so history files do not
        // overwrite one another.
        return UUID.randomUUID().toString();
    }

    /**
     * Writes bm as a JPEG at quality 100 to a new, uniquely named file and returns its absolute
     * path, or null if any IO step throws. The output folder depends on whether external storage
     * is mounted.
     */
    public static String saveBitmap(Context context, Bitmap bm) {
        String savePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = SD_PATH;
        } else {
            savePath = context.getFilesDir().getAbsolutePath()
                    + IN_PATH;
        }
        // For example, SD_PATH followed by a UUID and ".jpg" when external storage is mounted.
        File file = new File(savePath + generateFileName() + ".jpg");
        try {
            // Creates the parent folders before the file itself, because createNewFile throws when
            // the directory is missing.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // The inner finally closes the stream even if writing fails; an IOException from flush
            // or close still reaches the outer catch.
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Null reports the failure to the caller, which in printerClick stores it as the
            // bitmap path.
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Until the memo has been saved to the gallery, back shows a confirmation dialog instead of
     * closing; only the confirm button finishes the activity, and either button closes the dialog.
     */
    @Override
    public void onBackPressed() {
        if (!isSaved)
            DiaLogUtils.showTipDialog(getContext(), "温馨提示", "退出后内容无法恢复", "取消", "确定", new PromptDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(PromptDialog dialog, boolean confirm) {
                    if (confirm)
                        finish();
                    // Dismiss also runs after finish on confirm, so the dialog does not stay
                    // attached to the finishing activity.
                    dialog.dismiss();
                }
            });
        else
            finish();
    }
}
