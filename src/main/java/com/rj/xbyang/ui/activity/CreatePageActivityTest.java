/*
 * Runs a page editor where the user places text, picture, table, image, face, bubble and QR-code
 * stickers on an IMGView inside a scroll view, then prints, sends or saves the page as a draft.
 * The radio-group tools and confirm buttons open one bottom panel at a time through
 * setViewVisible. Panel fragments and other screens report choices as EventBus events; onEventBus
 * routes them to handleText and handlePiccture, which always act on the image model's foreground
 * sticker. For output, shotScrollView rasterizes the whole scroll content and drawBg4Bitmap puts
 * it on white; large captures are downscaled and Base64-encoded. saveDraft stores the stickers as
 * IMGBean records in SPManager JSON lists of at most ten entries, and showDraft rebuilds them from
 * an intent extra or from the newest saved draft. The canvas background must be set in the post
 * callback in initialize, after layout, before any draft or emailed picture is added.
 */
package com.rj.xbyang.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QRUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.CropBean;
import com.rj.xbyang.bean.DraftBean;
import com.rj.xbyang.bean.FaceBean;
import com.rj.xbyang.bean.IMGBean;
import com.rj.xbyang.bean.TabEntity;
import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.CreatePageTestContract;
import com.rj.xbyang.ui.fragment.PicFiveFragment;
import com.rj.xbyang.ui.fragment.PicFourFragment;
import com.rj.xbyang.ui.fragment.PicOneFragment;
import com.rj.xbyang.ui.fragment.PicSevenFragment;
import com.rj.xbyang.ui.fragment.PicSixFragment;
import com.rj.xbyang.ui.fragment.PicThreeFragment;
import com.rj.xbyang.ui.fragment.PicTwoFragment;
import com.rj.xbyang.ui.fragment.QRCodeOneFragment;
import com.rj.xbyang.ui.fragment.QRCodeThreeFragment;
import com.rj.xbyang.ui.fragment.QRCodeTwoFragment;
import com.rj.xbyang.ui.fragment.TextOneFragment;
import com.rj.xbyang.ui.fragment.TextThreeFragment;
import com.rj.xbyang.ui.fragment.TextTwoFragment;
import com.rj.xbyang.ui.presenter.CreatePageTestPresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.GlideApp;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.custom.imaging.HandleTextBean;
import com.rj.xbyang.widget.custom.imaging.IMGTextEditDialog;
import com.rj.xbyang.widget.custom.imaging.core.IMGText;
import com.rj.xbyang.widget.custom.imaging.core.sticker.IMGSticker;
import com.rj.xbyang.widget.custom.imaging.view.IMGStickerExcelView;
import com.rj.xbyang.widget.custom.imaging.view.IMGStickerImageView;
import com.rj.xbyang.widget.custom.imaging.view.IMGStickerPictureView;
import com.rj.xbyang.widget.custom.imaging.view.IMGStickerTextView;
import com.rj.xbyang.widget.custom.imaging.view.IMGView;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.BitmapUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.ScreenUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.ClickImageView;
import com.zhihu.matisse.Matisse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements CreatePageTestContract.Display so that the presenter can return the uploaded audio
 * URL to uploadFile, which turns it into a QR sticker; the dialog callback and dismiss-listener
 * interfaces only log or do nothing here.
 */
public class CreatePageActivityTest extends ToolbarActivity<CreatePageTestPresenter> implements IMGTextEditDialog.Callback, DialogInterface.OnDismissListener, CreatePageTestContract.Display {

    /**
     * Ratio values handed to IMGStickerPictureView.openCrop by handlePiccture for the matching
     * crop choice. The float cast makes the division real: FLOAT_16_9 is about 1.778, whereas
     * integer 16 / 9 would give 1.
     */
    public static final float FLOAT_16_9 = 16 / (float) 9;
    public static final float FLOAT_9_16 = 9 / (float) 16;
    public static final float FLOAT_4_3 = 4 / (float) 3;
    public static final float FLOAT_3_4 = 3 / (float) 4;
    public static final float FLOAT_1_1 = 1;
    /**
     * The two negative values are not ratios: handlePiccture passes FLOAT_ORIGIN for the
     * original-proportion crop and FLOAT_FREE for the free crop, so neither can equal any of the
     * positive ratios above.
     */
    public static final float FLOAT_ORIGIN = -2;
    public static final float FLOAT_FREE = -1;
    private static final String[] PLANETS = {"1", "2", "3", "4"};

    /**
     * Sticker canvas; getmImage() returns the model whose foreground sticker (mForeSticker /
     * getmForeSticker) receives every text, picture, table and layer edit in this class.
     */
    @BindView(R.id.mIMGView)
    IMGView mIMGView;
    @BindView(R.id.llOutLineSelect)
    LinearLayout llOutLineSelect;
    @BindView(R.id.llInLineSelect)
    LinearLayout llInLineSelect;
    /**
     * The three outer-line rows and the three inner-line rows are clicked through onClick. They
     * call setOutVisible or setInVisible, which shows only the check image (ivOut_n or ivIn_n) of
     * the chosen row.
     */
    @BindView(R.id.rlOut_1)
    RelativeLayout rlOut_1;
    @BindView(R.id.rlOut_2)
    RelativeLayout rlOut_2;
    @BindView(R.id.rlOut_3)
    RelativeLayout rlOut_3;
    @BindView(R.id.rlIn_1)
    RelativeLayout rlIn_1;
    @BindView(R.id.rlIn_2)
    RelativeLayout rlIn_2;
    @BindView(R.id.rlIn_3)
    RelativeLayout rlIn_3;

    @BindView(R.id.ivIn_1)
    CircleImageView ivIn_1;
    @BindView(R.id.ivIn_2)
    CircleImageView ivIn_2;
    @BindView(R.id.ivIn_3)
    CircleImageView ivIn_3;
    @BindView(R.id.ivOut_1)
    CircleImageView ivOut_1;
    @BindView(R.id.ivOut_2)
    CircleImageView ivOut_2;
    @BindView(R.id.ivOut_3)
    CircleImageView ivOut_3;
    /**
     * Background layer behind the canvas; a CHANGE_THEME event replaces its drawable resource.
     */
    @BindView(R.id.flBackgroud)
    FrameLayout flBackgroud;
    @BindView(R.id.llTheme)
    LinearLayout llTheme;
    @BindView(R.id.llFace)
    LinearLayout llFace;
    /**
     * Layer controls shown inside llLayerChange: civToDown runs moveToDown, civToUp runs moveToUp
     * and civPrinter runs the same print flow as the toolbar printer icon.
     */
    @BindView(R.id.civToUp)
    ClickImageView civToUp;
    @BindView(R.id.civToDown)
    ClickImageView civToDown;
    @BindView(R.id.civPrinter)
    ClickImageView civPrinter;
    /**
     * Tool selector. The listener in initialize opens the matching panel, and setViewVisible(0)
     * clears the check so that the same button can fire again on its next tap.
     */
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.rbText)
    RadioButton rbText;
    @BindView(R.id.rbPicture)
    RadioButton rbPicture;
    @BindView(R.id.rbTable)
    RadioButton rbTable;
    @BindView(R.id.rbPaster)
    RadioButton rbPaster;
    @BindView(R.id.rbQrCode)
    RadioButton rbQrCode;
    @BindView(R.id.rbScrawl)
    RadioButton rbScrawl;
    /**
     * Bottom tool panels, indexed for setViewVisible: viewOne = 1 (text), viewTwo = 2 (table),
     * viewThree = 3 (picture editing), viewFour = 4 (paster), viewFive = 5 (QR code, barcode,
     * audio).
     */
    @BindView(R.id.viewOne)
    View viewOne;
    @BindView(R.id.viewTwo)
    View viewTwo;
    @BindView(R.id.textTabLayout)
    CommonTabLayout textTabLayout;
    @BindView(R.id.flTextFragments)
    FrameLayout flTextFragments;
    @BindView(R.id.picTabLayout)
    CommonTabLayout picTabLayout;
    @BindView(R.id.flPicFragments)
    FrameLayout flPicFragments;
    @BindView(R.id.viewThree)
    View viewThree;
    @BindView(R.id.viewFour)
    LinearLayout viewFour;
    @BindView(R.id.qrCodeTabLayout)
    CommonTabLayout qrCodeTabLayout;
    @BindView(R.id.flQrCodeFragments)
    FrameLayout flQrCodeFragments;
    @BindView(R.id.viewFive)
    View viewFive;
    /**
     * Table size buttons handled in onClick. The Sub buttons call tableSub and the Add buttons
     * call tableAdd; the suffix 1 passes type 0 (row) and the suffix 2 passes type 1 (column).
     */
    @BindView(R.id.ivSub_1)
    ClickImageView ivSub_1;
    @BindView(R.id.ivAdd_1)
    ClickImageView ivAdd_1;
    @BindView(R.id.ivSub_2)
    ClickImageView ivSub_2;
    @BindView(R.id.ivAdd_2)
    ClickImageView ivAdd_2;
    /**
     * Panel confirm buttons. ivYes and ivYes2 only close the panels, ivYes3 applies pending
     * picture edits first, and ivYes5 builds a QR code, builds a barcode or uploads audio.
     */
    @BindView(R.id.ivYes)
    AppCompatImageView ivYes;
    @BindView(R.id.ivAddTable)
    AppCompatImageView ivAddTable;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.ivYes2)
    AppCompatImageView ivYes2;
    @BindView(R.id.ivYes3)
    AppCompatImageView ivYes3;
    @BindView(R.id.ivYes5)
    AppCompatImageView ivYes5;
    /**
     * Scroll container whose full content, including the part scrolled out of sight,
     * shotScrollView renders for printing, sending and draft thumbnails.
     */
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.inLine)
    View inLine;
    @BindView(R.id.outLine)
    View outLine;
    @BindView(R.id.rlSave)
    RelativeLayout rlSave;

    /**
     * Layer control row. SHOW_LAYER_ICON and HIDE_LAYER_ICON events toggle it between VISIBLE and
     * INVISIBLE, so it keeps its layout space while hidden.
     */
    @BindView(R.id.llLayerChange)
    LinearLayout llLayerChange;

    /**
     * Slide animations built in initialize; setViewVisible plays mShowAction on whichever panel it
     * opens.
     */
    TranslateAnimation mShowAction;
    TranslateAnimation mHiddenAction;

    /**
     * Chat receiver id, read by initToolBar from the isSend launch extras and forwarded to
     * ChatPicActivity by sendClick.
     */
    int friendId;
    /**
     * Last theme value from CHANGE_THEME: 0 selects the back_white drawable, and any other value
     * is used directly as a drawable resource id.
     */
    int tempInt;
    /**
     * Selected qrCodeTabLayout tab, written by its tab listener and read by the ivYes5 confirm: 0
     * makes a QR code, 1 makes a barcode and 2 uploads recorded audio.
     */
    int mQrCodeTabSelect = 0;

    /**
     * Opens the editor with no extras, so the post callback in initialize falls through to
     * showDraft, which may offer to restore the newest saved draft.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CreatePageActivityTest.class));
    }
    /**
     * With isSend set to 1, initToolBar adds a send action instead of the printer; friendId is
     * then passed on to ChatPicActivity when the page is sent.
     */
    public static void start(Context context, int isSend, int friendId) {
        Intent intent = new Intent(context, CreatePageActivityTest.class);
        intent.putExtra("isSend", isSend);
        intent.putExtra("friendId", friendId);
        context.startActivity(intent);
    }

    /**
     * jsonStr must hold one serialized DraftBean. showDraft rebuilds its stickers directly,
     * without asking the user about the stored draft list.
     */
    public static void start(Context context, String jsonStr) {
        Intent intent = new Intent(context, CreatePageActivityTest.class);
        intent.putExtra("jsonStr", jsonStr);
        context.startActivity(intent);
    }
    /**
     * With isEmail set to 1, initialize loads imageStr through Glide as a picture sticker instead
     * of restoring a draft.
     */
    public static void start(Context context, int isEmail, String imageStr) {
        Intent intent = new Intent(context, CreatePageActivityTest.class);
        intent.putExtra("isEmail", isEmail);
        intent.putExtra("imageStr", imageStr);
        context.startActivity(intent);
    }

    /**
     * Returns no builder result, so no toolbar is configured from here; the layout's own ivBack
     * and rlSave views are wired in onClick.
     */
    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    /**
     * Does nothing when the canvas holds no sticker. Otherwise it captures the page, scales it
     * down, encodes it and hands it to the chat screen, then closes this editor.
     */
    private void sendClick() {
        if (mIMGView.getAllStickerViews().size() > 0) {
            // stickAll is called on the image model before the capture, as it also is before
            // printing and saving.
            mIMGView.getmImage().stickAll();
            Bitmap allBitmap = drawBg4Bitmap(ContextUtil.getColor(R.color.white), shotScrollView(mScrollView));
            // The divisor depends on how many screen heights the capture spans: more than 3 gives
            // 1/4, more than 2 gives 1/3, more than 1 gives 1/2, and otherwise the size is kept.
            // With a 2000 px screen, a 1080×4500 capture is above 4000, so it becomes 270×1125.
            if (allBitmap.getHeight() > ScreenUtil.getScreenHeight(getContext())*3){
                allBitmap = resizeImage(allBitmap, allBitmap.getWidth()/4, allBitmap.getHeight()/4);
            }else if (allBitmap.getHeight() > ScreenUtil.getScreenHeight(getContext())*2){
                allBitmap = resizeImage(allBitmap, allBitmap.getWidth()/3, allBitmap.getHeight()/3);
            }else if (allBitmap.getHeight() > ScreenUtil.getScreenHeight(getContext())){
                allBitmap = resizeImage(allBitmap, allBitmap.getWidth()/2, allBitmap.getHeight()/2);
            }
            // The bitmap is Base64-encoded with the quality argument 20, the same setting used for
            // draft thumbnails.
            ChatPicActivity.start(getContext(), BitmapUtil.bitmaptoBase64(allBitmap, 20), friendId);
            finish();
        }
    }

    /**
     * Print flow. It needs at least one sticker; otherwise only a toast is shown.
     */
    private void rightClick() {
        if (mIMGView.getAllStickerViews().size() > 0) {
            mIMGView.getmImage().stickAll();
            // The print dialog returns the chosen mode, count, size and option. Only mode, size
            // and option reach printPicture, which receives a fresh white-backed capture of the
            // whole page.
            DiaLogUtils.showPrintTextDialog(getActivity(), 1, new DiaLogUtils.OnPrintTextListener() {
                @Override
                public void onPrintText(DialogPlus dialog, int printMode, int printCount, int printSize, int printOption) {
                    // Mode 1 records the printed page in the history draft list, not in the
                    // editable draft list used by showDraft.
                    saveDraft(1);
                    OtherUtils.printPicture(getContext(), printMode, printSize, printOption, drawBg4Bitmap(ContextUtil.getColor(R.color.white), shotScrollView(mScrollView)));
                    dialog.dismiss();
                }
            });
        } else {
            ToastUtil.s("无内容可打印");
        }
    }

    /**
     * Builds a new bitmap with the source's size and config, fills it with color and then draws
     * the source on top, so any transparent pixels take that color. The same paint draws the
     * bitmap, so its alpha applies to it too; an opaque color such as white leaves the source
     * fully opaque.
     */
    public static Bitmap drawBg4Bitmap(int color, Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap output = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                bitmap.getConfig()
        );

        Canvas canvas = new Canvas(output);
        canvas.drawRect(0, 0,
                bitmap.getWidth(), bitmap.getHeight(), paint);

        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
    /**
     * Captures the full scrollable content rather than only the visible viewport by summing the
     * child heights. Each child's background is set to white as a lasting side effect on the live
     * views. The view must be laid out first, since createBitmap rejects a zero width or height.
     */
    public Bitmap shotScrollView(NestedScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565
        );
        final Canvas canvas = new Canvas(bitmap);
        // draw renders the whole child content at full height into this canvas, regardless of the
        // current scroll position.
        scrollView.draw(canvas);
        return bitmap;
    }
    /**
     * 初始化ToolBar
     */
    private void initToolBar() {
        // isSend equal to 1 stores friendId and adds a 发送 text action bound to sendClick; any
        // other value, including an absent extra, adds the printer icon bound to rightClick.
        if (getIntent().getIntExtra("isSend", 0) == 1){
            friendId = getIntent().getIntExtra("friendId", 0);
            getToolbar().addRightText("发送", v -> sendClick());
        }else
            getToolbar().addRightImage(R.mipmap.printer, v -> rightClick());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_page_test;
    }

    @Override
    protected void initialize() {
        // Pads the root layout by the status bar height.
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId -1, delivered when setViewVisible(0) calls clearCheck, matches no case
                // and does nothing.
                switch (checkedId) {
                    case R.id.rbText:
                        // The isChecked guard opens the panel only while the button is really
                        // checked. The same pattern is used for table, paster and QR code.
                        if (rbText.isChecked()) {
                            setViewVisible(1);
                        }
                        break;
                    case R.id.rbPicture:
                        // Launches the image picker; the chosen paths come back through
                        // onActivityResult. setViewVisible(0) clears the check right away, so
                        // tapping the picture tool again fires this case again.
                        OtherUtils.openImages(getActivity(), 5);
                        setViewVisible(0);
                        break;
                    case R.id.rbTable:
                        if (rbTable.isChecked()) {
                            setViewVisible(2);
                        }
                        break;
                    case R.id.rbPaster:
                        LogUtils.i("rbPaster", "rbPaster = " + rbPaster.isChecked());
                        if (rbPaster.isChecked()){

                            setViewVisible(4);
                        }
                        break;
                    case R.id.rbQrCode:
                        if (rbQrCode.isChecked()) {
                            setViewVisible(5);
                        }
                        break;
                    case R.id.rbScrawl:
                        // Posts CHANGE_SCRAWL with data 17. If this activity's onEventBus receives
                        // it, handlePiccture type 6 maps 17 to removeScrawlView on a foreground
                        // picture sticker. Then it opens ScrawlActivity, whose drawing returns as
                        // a SCRAWL_BITMAP event.
                        EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 17);
                        ScrawlActivity.start(getContext());
                        setViewVisible(0);
                        break;
                }
            }
        });

        // Starts one own-height below the final position and slides up into place over 500 ms.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        mShowAction.setDuration(500);

        // Slides from the resting position up by one own-height over 500 ms.
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        mHiddenAction.setDuration(500);

        // Fills the tab layouts and their fragment lists. ivYes5 reads textFragments2 by index, so
        // these calls must run before any panel can be confirmed.
        initViewOne();
        initViewTwo();
        initViewThree();
        initFour();
        initViewFive();

        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.back_white);
        // If the background drawable cannot be decoded, the method returns here, so neither the
        // emailed picture nor any draft is loaded.
        if (bitmap == null) {
            return;
        }
        // Deferred with post so that the IMGView has been measured and getWidth/getHeight give its
        // real size. zoomImg stretches the background to exactly that size.
        mIMGView.post(new Runnable() {
            @Override
            public void run() {
                int width = mIMGView.getWidth();
                int height = mIMGView.getHeight();
                Log.i("getBitmap", "width = " + width + "\nheight = " + height);

                mIMGView.setImageBitmap(zoomImg(bitmap, width, height));
                int isEmail = getIntent().getIntExtra("isEmail", 0);
                String imageStr = getIntent().getStringExtra("imageStr");
                // The emailed-picture path replaces draft restoration entirely; showDraft runs
                // only in the else branch.
                if (isEmail == 1){
                    GlideApp.with(getContext())
                            .asBitmap()
                            .load(imageStr)
                            .into(new SimpleTarget<Bitmap>(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL){
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    LogUtils.i("getBitmap", "bitmap width = " + resource.getWidth() + "\nbitmap height = " + resource.getHeight());
                                    int bWidth = resource.getWidth();
                                    int bHeight = resource.getHeight();
                                    // Target width is three quarters of the screen width minus a
                                    // 10 dp margin on each side, and the height keeps the source
                                    // aspect ratio. On a 1080 px screen where 10 dp is 30 px,
                                    // (1080 − 60) × 3 / 4 = 765, so a 2000×1500 image becomes
                                    // 765×573.
                                    int newWidth = (ScreenUtil.getScreenWidth(getContext())- DisplayUtil.dip2px(getContext(), 10)*2)*3/4;
                                    int newHeight = bHeight * newWidth / bWidth;
                                    Bitmap resizeImage = resizeImage(resource, newWidth, newHeight);
                                    mIMGView.addStickerPicture(resizeImage, resizeImage.getWidth(), resizeImage.getHeight());
                                    setViewVisible(3);
                                }
                            });
                }else
                    showDraft();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // gson is nulled so that a pending showDraft timer callback, which checks gson for null,
        // returns without touching views.
        gson = null;
        // Drops picture-load messages still queued by onActivityResult so that showPic does not
        // run after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Restores stickers from either the jsonStr extra or the newest entry of the stored draft
     * list. Both paths wait two seconds on the main thread behind a progress dialog before adding
     * stickers.
     */
    private void showDraft() {
        String jsonStr = getIntent().getStringExtra("jsonStr");
        if (!TextUtils.isEmpty(jsonStr)) {
            showProgressDialog();
            Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxCallback<Long>() {
                        @Override
                        public void onSuccess(@Nullable Long aLong) {
                            if (gson == null) return;
                            // Type codes match those written by saveDraft: 1 is a text sticker, 3
                            // a picture, 4 an image. Any other type is skipped without error.
                            DraftBean draftBean = gson.fromJson(jsonStr, DraftBean.class);
                            for (IMGBean bean : draftBean.getAllViews()) {
                                switch (bean.getType()) {
                                    case 1:
                                        mIMGView.addStickerDraftText(bean);
                                        break;
                                    case 4:
                                        mIMGView.addStickerDraftImage(bean);
                                        break;
                                    case 3:
                                        mIMGView.addStickerDraftPicture(CreatePageActivityTest.this, bean);
                                        break;
                                }
                            }
                            hideProgressDialog();
                        }
                    });
        }else {
            // The flag is set to true by a confirmed save and to false by declining either the
            // save prompt or this restore prompt, so the question is asked only after a confirmed
            // save.
            boolean mShowDraft = SPManager.getIsShowDraft();
            String draftListStr = SPManager.getDraftList();
            if (mShowDraft) {
                // Gson returns null when nothing is stored, which the null check below covers, as
                // it does an empty list.
                List<DraftBean> draftBeans = gson.fromJson(draftListStr, new TypeToken<List<DraftBean>>() {
                }.getType());
                if (draftBeans != null && draftBeans.size() > 0) {
                    DiaLogUtils.showTipDialog(getContext(), "是否继续编辑草稿", "", "否", "是", new PromptDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(PromptDialog dialog, boolean isPositive) {
                            if (isPositive) {

                                showProgressDialog();
                                Observable.timer(2, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new RxCallback<Long>() {
                                            @Override
                                            public void onSuccess(@Nullable Long aLong) {
                                                // The last element is the newest draft, because
                                                // saveDraft appends and drops from the front.
                                                List<IMGBean> views = draftBeans.get(draftBeans.size() - 1).getAllViews();
                                                for (IMGBean bean : views) {
                                                    switch (bean.getType()) {
                                                        case 1:
                                                            mIMGView.addStickerDraftText(bean);
                                                            break;
                                                        case 4:
                                                            mIMGView.addStickerDraftImage(bean);
                                                            break;
                                                        case 3:
                                                            mIMGView.addStickerDraftPicture(CreatePageActivityTest.this, bean);
                                                            break;
                                                    }
                                                }
                                                hideProgressDialog();
                                            }
                                        });
                            } else {
                                // Declining clears the flag, so later blank launches skip this
                                // prompt until another draft is saved.
                                SPManager.setIsShowDraft(false);
                            }
                            dialog.dismiss();
                        }
                    });

                }
            }
        }
    }

    /**
     * Scales width and height independently, so the aspect ratio is not kept. A 100×200 bitmap
     * fitted to 1080×1500 uses factors 10.8 and 7.5. createBitmap with filter set to true smooths
     * the result.
     */
    public Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();

        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth / width);
        float scaleHeight = ((float) newHeight / height);
        //矩阵缩放
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    /**
     * Shared Gson instance; onDestroy nulls it, and the jsonStr restore callback treats null as
     * "activity gone".
     */
    Gson gson = new Gson();

    private void initViewFive() {
        // Titles and both icon arrays are read at the same index, so each icon array needs at
        // least as many entries as mTitles2 has; all three have 3 here.
        for (int i = 0; i < mTitles2.length; i++) {
            mTabEntities2.add(new TabEntity(mTitles2[i], mIconSelectIds2[i], mIconUnselectIds2[i]));
        }
        // Fragment order is part of the contract: ivYes5 casts index 0 to QRCodeOneFragment, 1 to
        // QRCodeTwoFragment and 2 to QRCodeThreeFragment.
        textFragments2.add(QRCodeOneFragment.newInstance());
        textFragments2.add(QRCodeTwoFragment.newInstance());
        textFragments2.add(QRCodeThreeFragment.newInstance());
        qrCodeTabLayout.setTabData(mTabEntities2, this, R.id.flQrCodeFragments, textFragments2);
        qrCodeTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only the selected index is recorded. The matching fragment's content is read
                // later, when ivYes5 is clicked.
                mQrCodeTabSelect = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initFour() {

    }

    private void initViewThree() {
        // The loop length comes from mTitles3, which has 7 entries, so only the first 7 of the 8
        // icons in each picture icon array are used.
        for (int i = 0; i < mTitles3.length; i++) {
            mTabEntities3.add(new TabEntity(mTitles3[i], mIconSelectIds3[i], mIconUnselectIds3[i]));
        }
        picFragments.add(PicOneFragment.newInstance());
        picFragments.add(PicTwoFragment.newInstance());
        picFragments.add(PicThreeFragment.newInstance());
        picFragments.add(PicFourFragment.newInstance());
        picFragments.add(PicFiveFragment.newInstance());
        picFragments.add(PicSixFragment.newInstance());
        picFragments.add(PicSevenFragment.newInstance());
        picTabLayout.setTabData(mTabEntities3, this, R.id.flPicFragments, picFragments);
        picTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab positions carry fixed meanings here: 1 is cropping, 4 blur, 5 mosaic and 6
                // scrawl. All removals run before the single addition, so at most one of these
                // overlays stays on the foreground picture.
                IMGSticker sticker = mIMGView.getmImage().mForeSticker;
                if (position != 1) {
                    //发送改变裁剪条的item位置
                    EventBusUtils.post(MEventBus.CROP_PICTURE, new CropBean(PicTwoFragment.CROP_HIDE));
                }
                if (position != 4 && sticker instanceof IMGStickerPictureView) {
                    IMGStickerPictureView.class.cast(sticker).removeBlurView();
                }
                if (position != 5 && sticker instanceof IMGStickerPictureView) {
                    IMGStickerPictureView.class.cast(sticker).removeMosaicView();
                }
                if (position != 6 && sticker instanceof IMGStickerPictureView) {
                    IMGStickerPictureView.class.cast(sticker).removeScrawlView();
                }
                // Example: moving from tab 5 to tab 6 removes the blur and mosaic overlays, skips
                // the scrawl removal because the position is 6, then adds the scrawl overlay.
                // Non-picture foreground stickers are left untouched.
                if (position == 5) {

                    if (sticker instanceof IMGStickerPictureView) {
                        IMGStickerPictureView.class.cast(sticker).addMosaicView();
                    }
                } else if (position == 6) {
                    if (sticker instanceof IMGStickerPictureView) {
                        IMGStickerPictureView.class.cast(sticker).addScrawlView();
                    }
                } else if (position == 4) {
                    if (sticker instanceof IMGStickerPictureView) {
                        IMGStickerPictureView.class.cast(sticker).addBlurView();
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initViewTwo() {
    }

    private void initViewOne() {
        // Builds the three text-style tabs. mTitles has 3 entries, which matches both text icon
        // arrays and the three text fragments.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        textFragments.add(TextOneFragment.newInstance());
        textFragments.add(TextTwoFragment.newInstance());
        textFragments.add(TextThreeFragment.newInstance());
        textTabLayout.setTabData(mTabEntities, this, R.id.flTextFragments, textFragments);
    }

    private void moveToUp() {
    }

    private void moveToDown() {
        // Finds the foreground sticker's index in the canvas list. Only an index of 1 or more
        // acts: the sticker just before it is passed to moveToForeground2 and shown. An index of
        // 0, or -1 when there is no foreground sticker, does nothing.
        List<IMGSticker> allStickerViews = mIMGView.getAllStickerViews();
        int currItem = allStickerViews.indexOf(mIMGView.getmImage().mForeSticker);
        LogUtils.i("moveToDown", "moveToDown = " + currItem);
        if (currItem >= 1) {
            IMGSticker sticker = allStickerViews.get(currItem - 1);
            mIMGView.getmImage().moveToForeground2(sticker);
            sticker.show();
        }
    }

    /*
    表格增加行列
     */
    private void tableAdd(int type) {
        // Only a foreground table sticker is changed. Type 0 adds a row, 1 adds a column, and
        // other types or non-table stickers are ignored.
        IMGSticker sticker = mIMGView.getmImage().getmForeSticker();
        if (sticker instanceof IMGStickerExcelView) {
            IMGStickerExcelView excel = (IMGStickerExcelView) sticker;
            switch (type) {
                case 0:
                    excel.addRow();
                    break;

                case 1:
                    excel.addColumn();
                    break;
            }
        }

    }

    /*
    表格删除行列
     */
    private void tableSub(int type) {
        // Same rules as tableAdd: type 0 removes a row, 1 removes a column, and nothing happens
        // unless the foreground sticker is a table.
        IMGSticker sticker = mIMGView.getmImage().getmForeSticker();
        if (sticker instanceof IMGStickerExcelView) {
            IMGStickerExcelView excel = (IMGStickerExcelView) sticker;
            switch (type) {
                case 0:
                    excel.reduceRow();
                    break;

                case 1:
                    excel.reduceColumn();
                    break;
            }
        }
    }

    /*
    添加表格
     */
    private void addTableClick() {
        //根据屏幕宽度设置Excel宽高
        mIMGView.addStickerTable(ScreenUtil.getScreenWidth(getContext()));
    }

    /**
     * ButterKnife binds every listed view id to this one method, and each case below handles one
     * id.
     */
    @OnClick({R.id.rlIn_1, R.id.rlIn_2, R.id.rlIn_3, R.id.rlOut_1, R.id.rlOut_2, R.id.rlOut_3, R.id.llInLineSelect, R.id.llOutLineSelect,
            R.id.ivYes, R.id.ivYes2, R.id.ivYes3, R.id.ivYes5, R.id.llFace, R.id.llTheme, R.id.ivAddTable, R.id.ivSub_1, R.id.ivAdd_1,
            R.id.ivSub_2, R.id.ivAdd_2, R.id.viewOne, R.id.viewTwo, R.id.viewThree, R.id.viewFour, R.id.viewFive, R.id.rlSave, R.id.ivBack,
            R.id.civToUp, R.id.civToDown, R.id.civPrinter})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlSave:
                // Saving needs at least one sticker. On confirmation it stores a normal draft,
                // sets the flag that makes a blank launch offer it, and turns off the save prompt
                // in onBackPressed for the rest of this session.
                if (mIMGView.getAllStickerViews().size() > 0) {
                    DiaLogUtils.showTipDialog(getContext(), "是否保存为草稿", "", "否", "是", new PromptDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(PromptDialog dialog, boolean isPositive) {
                            if (isPositive) {
                                mIMGView.getmImage().stickAll();
                                saveDraft(0);
                                SPManager.setIsShowDraft(true);
                                isShowSaveDia = false;
                                ToastUtil.s("保存成功");
                            }
                        }
                    });
                } else {
                    ToastUtil.s("无内容可保存");
                }
                break;
            case R.id.rlOut_1:
                // Index 1 to 3 selects which outer-line check image setOutVisible shows.
                setOutVisible(1);
                break;
            case R.id.rlOut_2:
                setOutVisible(2);
                break;
            case R.id.rlOut_3:
                setOutVisible(3);
                break;
            case R.id.rlIn_1:
                // Index 1 to 3 selects which inner-line check image setInVisible shows.
                setInVisible(1);
                break;
            case R.id.rlIn_2:
                setInVisible(2);
                break;
            case R.id.rlIn_3:
                setInVisible(3);
                break;
            case R.id.llTheme:
                // Closes all panels before opening the theme or face picker. Their choice returns
                // as a CHANGE_THEME or ADD_FACE event.
                setViewVisible(0);
                ThemesActivity.start(getContext());
                break;
            case R.id.llFace:
                setViewVisible(0);
                FacesActivity.start(getContext());
                break;
            //上移
            case R.id.civToUp:
                moveToUp();
                break;
            case R.id.civToDown:
                moveToDown();
                break;
            case R.id.civPrinter:
                rightClick();
                break;
            //表格增加行
            case R.id.ivAdd_1:
                tableAdd(0);
                break;
            //表格增加列
            case R.id.ivAdd_2:
                tableAdd(1);
                break;
            //表格减少行
            case R.id.ivSub_1:
                tableSub(0);
                break;
            //表格减少列
            case R.id.ivSub_2:
                tableSub(1);
                break;
            //添加表格
            case R.id.ivAddTable:
                addTableClick();
                break;
            case R.id.ivYes:
                setViewVisible(0);
                break;
            case R.id.ivYes2:
                setViewVisible(0);
                break;
            //编辑图片确认
            case R.id.ivYes3:
                // For a picture sticker, each edit overlay that currently exists (crop, blur,
                // mosaic, scrawl) is applied to the image in that order.
                IMGSticker sticker2 = mIMGView.getmImage().mForeSticker;
                if (sticker2 instanceof IMGStickerPictureView) {
                    if (IMGStickerPictureView.class.cast(sticker2).getmCropView() != null) {
                        IMGStickerPictureView.class.cast(sticker2).cropPicture();
                    }
                    if (IMGStickerPictureView.class.cast(sticker2).getmBlurView() != null) {
                        IMGStickerPictureView.class.cast(sticker2).createBlurPic(getActivity());
                    }
                    if (IMGStickerPictureView.class.cast(sticker2).getmMosaicView() != null) {
                        IMGStickerPictureView.class.cast(sticker2).createMosaicPic();
                    }
                    if (IMGStickerPictureView.class.cast(sticker2).getmScrawlView() != null) {
                        IMGStickerPictureView.class.cast(sticker2).createScrawlPic();
                    }
                    // Closing the panels waits 200 ms on the main thread. setViewVisible(0) hides
                    // the same overlays on the picture sticker, so it runs only after the applies
                    // above have been issued.
                    Observable.timer(200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RxCallback<Long>() {
                                @Override
                                public void onSuccess(@Nullable Long aLong) {
                                    setViewVisible(0);
                                }
                            });
                } else {
                    setViewVisible(0);
                }
                break;
            //二维码,条形码确认
            case R.id.ivYes5:
                switch (mQrCodeTabSelect) {
                    case 0:
                        String qrCodeOneStr = ((QRCodeOneFragment) textFragments2.get(0)).getQrStr();
                        if (!TextUtils.isEmpty(qrCodeOneStr)) {
                            // The QR code is a square of half the screen width; on a 1080 px
                            // screen it is 540×540.
                            Bitmap qrcode = QRUtils.getInstance().createQRCode(qrCodeOneStr, ScreenUtil.getScreenWidth(getContext()) / 2, ScreenUtil.getScreenWidth(getContext()) / 2);
                            LogUtils.i("QRCodeOneFragment", "width = " + qrcode.getWidth() + "\nheight = " + qrcode.getHeight());
                            mIMGView.addStickerImage(qrcode, qrcode.getWidth(), qrcode.getHeight());
                            setViewVisible(0);
                        } else {
                            ToastUtil.s("请输入内容");
                        }
                        break;
                    case 1:
                        String qrCodeTwoStr = ((QRCodeTwoFragment) textFragments2.get(1)).getQrStr();
                        if (!TextUtils.isEmpty(qrCodeTwoStr)) {
                            // The barcode is half the screen width wide and 9/32 of it high; on a
                            // 1080 px screen, 1080 × 9 / 32 = 303 after integer division, giving
                            // 540×303.
                            Bitmap qrcode = QRUtils.getInstance().createBarcode(getContext(), qrCodeTwoStr, ScreenUtil.getScreenWidth(getContext()) / 2, ScreenUtil.getScreenWidth(getContext()) * 9 / 32);
                            LogUtils.i("QRCodeTwoFragment", "width = " + qrcode.getWidth() + "\nheight = " + qrcode.getHeight());
                            mIMGView.addStickerImage(qrcode, qrcode.getWidth(), qrcode.getHeight());
                            setViewVisible(0);
                        } else {
                            ToastUtil.s("请输入内容");
                        }
                        break;
                    case 2:
                        String audioFile = ((QRCodeThreeFragment) textFragments2.get(2)).getAudioFile();
                        if (!TextUtils.isEmpty(audioFile)) {
                            ToastUtil.s("开始上传");
                            // Uploading is asynchronous: the presenter reports the stored file's
                            // URL through uploadFile, which builds the QR sticker and closes the
                            // panels.
                            getPresenter().uploadFile(audioFile);
                        } else {
                            ToastUtil.s("请先录制音频文件");
                        }
                        break;
                }
                break;
            case R.id.ivBack:
                // Routed through onBackPressed so that the draft prompt applies to this button
                // too.
                onBackPressed();
                break;
        }
    }

    /**
     * Values 1 to 5 open exactly one panel with the slide-in animation and hide the rest. Value 0
     * hides all panels and also resets the editing state. Any other value hides all panels without
     * that reset.
     */
    public void setViewVisible(int current) {
        if (current == 1) viewOne.startAnimation(mShowAction);
        viewOne.setVisibility(current == 1 ? View.VISIBLE : View.GONE);
        if (current == 2) viewTwo.startAnimation(mShowAction);
        viewTwo.setVisibility(current == 2 ? View.VISIBLE : View.GONE);
        if (current == 3) viewThree.startAnimation(mShowAction);
        viewThree.setVisibility(current == 3 ? View.VISIBLE : View.GONE);
        // Opening the picture panel always returns its tab bar to the first tab.
        if (current == 3 && picTabLayout != null) picTabLayout.setCurrentTab(0);

        if (current == 4) viewFour.startAnimation(mShowAction);
        viewFour.setVisibility(current == 4 ? View.VISIBLE : View.GONE);
        if (current == 5) viewFive.startAnimation(mShowAction);
        viewFive.setVisibility(current == 5 ? View.VISIBLE : View.GONE);
        // The reset clears the tool check, hides the crop, mosaic, scrawl and blur views of a
        // foreground picture sticker, and posts RESET_RECORD with no data.
        if (current == 0) {
            mRadioGroup.clearCheck();
            IMGSticker sticker = mIMGView.getmImage().getmForeSticker();
            if (sticker instanceof IMGStickerPictureView) {
                IMGStickerPictureView.class.cast(sticker).hideCropView();
                IMGStickerPictureView.class.cast(sticker).hideMasicView();
                IMGStickerPictureView.class.cast(sticker).hideScrawlView();
                IMGStickerPictureView.class.cast(sticker).hideBlurView();
            }
            EventBusUtils.post(MEventBus.RESET_RECORD, null);
        }
    }

    /**
     * INVISIBLE keeps each check image's layout space, so the rows do not shift. An index outside
     * 1 to 3 hides all three.
     */
    public void setInVisible(int current) {
        ivIn_1.setVisibility(current == 1 ? View.VISIBLE : View.INVISIBLE);
        ivIn_2.setVisibility(current == 2 ? View.VISIBLE : View.INVISIBLE);
        ivIn_3.setVisibility(current == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOutVisible(int current) {
        ivOut_1.setVisibility(current == 1 ? View.VISIBLE : View.INVISIBLE);
        ivOut_2.setVisibility(current == 2 ? View.VISIBLE : View.INVISIBLE);
        ivOut_3.setVisibility(current == 3 ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Tab data read by index in the init methods: each title pairs with the selected and
     * unselected icon at the same position, and each fragment list follows the same order.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities3 = new ArrayList<>();
    private int[] mIconUnselectIds = {
            R.drawable.text_tab_1, R.drawable.text_tab_2,
            R.drawable.text_tab_3};
    private int[] mIconSelectIds = {
            R.drawable.text_tab_1, R.drawable.text_tab_2,
            R.drawable.text_tab_3};
    private int[] mIconUnselectIds3 = {
            R.mipmap.pic_tab_1, R.mipmap.pic_tab_2, R.mipmap.pic_tab_3,
            R.mipmap.pic_tab_4, R.mipmap.pic_tab_5, R.mipmap.pic_tab_6,
            R.mipmap.pic_tab_7, R.mipmap.pic_tab_8};
    private int[] mIconSelectIds3 = {
            R.mipmap.pic_tab_1, R.mipmap.pic_tab_2, R.mipmap.pic_tab_3,
            R.mipmap.pic_tab_4, R.mipmap.pic_tab_5, R.mipmap.pic_tab_6,
            R.mipmap.pic_tab_7, R.mipmap.pic_tab_8};
    private String[] mTitles3 = {"啊", "啊", "啊", "啊", "啊", "啊", "啊"};
    private String[] mTitles = {"啊啊啊啊", "啊啊啊啊", "啊啊啊啊"};
    private ArrayList<Fragment> textFragments = new ArrayList<>();
    private ArrayList<Fragment> picFragments = new ArrayList<>();

    private ArrayList<CustomTabEntity> mTabEntities2 = new ArrayList<>();
    private int[] mIconUnselectIds2 = {
            R.mipmap.code_1, R.mipmap.code_2,
            R.mipmap.code_3};
    private int[] mIconSelectIds2 = {
            R.mipmap.code_1, R.mipmap.code_2,
            R.mipmap.code_3};
    private String[] mTitles2 = {"啊啊啊啊", "啊啊啊啊", "啊啊啊啊"};
    private ArrayList<Fragment> textFragments2 = new ArrayList<>();


    //监听IMGTextEditDialog的回调
    @Override
    public void onText(IMGText text) {
    }

    @Override
    public void onEventBus(EventBusBean event) {
        // The base class handles the event first; this switch then adds the editor-specific
        // reactions, and unknown codes fall to default and do nothing.
        super.onEventBus(event);
        switch (event.getCode()) {
            case MEventBus.SCRAWL_BITMAP:
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxCallback<Long>() {
                            @Override
                            public void onSuccess(@Nullable Long aLong) {
                                // Adds the scrawl drawing 200 ms later, on the main thread, as an
                                // image sticker scaled to a third of each side. A 1080×1920
                                // drawing becomes 360×640.
                                Bitmap bitmap = (Bitmap) event.getData();
                                LogUtils.i("onEventBus", "width = " + bitmap.getWidth() + "height = " + bitmap.getHeight());
                                mIMGView.addStickerImage(com.rj.xbyang.widget.scrawl.BitmapUtil.setImgSize(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3), bitmap.getWidth() / 3, bitmap.getHeight() / 3);
                            }
                        });
                break;
            case MEventBus.CHANGE_THEME:
                tempInt = (int) event.getData();
                LogUtils.i("tempInt", "tempInt = " + tempInt);
                // A value of 0 maps to the white background, and anything else is applied as a
                // drawable resource id. The image model is then refreshed through setmImage.
                flBackgroud.setBackgroundResource(tempInt == 0 ? R.drawable.back_white : tempInt );
                mIMGView.setmImage();
                break;
            case MEventBus.ADD_FACE:
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxCallback<Long>() {
                            @Override
                            public void onSuccess(@Nullable Long aLong) {
                                // The face is found through getFaceResInt and added 200 ms later
                                // as a square sticker of half the screen width. The bounds-only
                                // decode just logs the drawable's size.
                                FaceBean data = (FaceBean) event.getData();
                                LogUtils.i("表情", "第几页 = " + data.getPageIndex() + "\n表情位置 = " + data.getFaceIndex());
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeResource(getResources(), getFaceResInt(data), options);
                                LogUtils.i("背景图片宽高", "image width = " + options.outWidth + "\nimage height = " + options.outHeight);
                                mIMGView.addStickerImage(getFaceResInt(data), ScreenUtil.getScreenWidth(getContext()) / 2, ScreenUtil.getScreenWidth(getContext()) / 2);
                            }
                        });
                break;
            case MEventBus.ADD_BUBBLE:
                int bubbleInt = (int) event.getData();
                LogUtils.i("bubbleInt", "bubbleInt = " + bubbleInt);
                // Bubble choice 1 keeps backInt at 0 (no bubble background); choices 2 to 8 pick
                // bubble_1_max to bubble_7_max. Other values also leave 0.
                int backInt = 0;
                switch (bubbleInt) {
                    case 1:
                        backInt = 0;
                        break;
                    case 2:
                        backInt = R.mipmap.bubble_1_max;
                        break;
                    case 3:
                        backInt = R.mipmap.bubble_2_max;
                        break;
                    case 4:
                        backInt = R.mipmap.bubble_3_max;
                        break;
                    case 5:
                        backInt = R.mipmap.bubble_4_max;
                        break;
                    case 6:
                        backInt = R.mipmap.bubble_5_max;
                        break;
                    case 7:
                        backInt = R.mipmap.bubble_6_max;
                        break;
                    case 8:
                        backInt = R.mipmap.bubble_7_max;
                        break;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), backInt, options);
                LogUtils.i("背景图片宽高", "image width = " + options.outWidth + "\nimage height = " + options.outHeight);
                // With resource 0 the bounds decode reports 0×0, so the text sticker is sized from
                // the screen: on a 1080 px screen it is 540×360. Otherwise it takes half the
                // bubble's decoded width and height. The current style fields go into
                // HandleTextBean, so a new bubble starts with the last chosen text style.
                if (options.outWidth == 0 && options.outHeight == 0)
                    mIMGView.addStickerText(ScreenUtil.getScreenWidth(getContext()) / 2, ScreenUtil.getScreenWidth(getContext()) / 3, backInt, new IMGText("双击编辑文本内容", ContextUtil.getColor(R.color.titleColor)),
                            new HandleTextBean(mTypeFace, mTextSize, mTextAlign, mIsBold, mIsItalic, mIsUnderLine));
                else
                    mIMGView.addStickerText(options.outWidth / 2, options.outHeight / 2, backInt, new IMGText("双击编辑文本内容", ContextUtil.getColor(R.color.titleColor)),
                            new HandleTextBean(mTypeFace, mTextSize, mTextAlign, mIsBold, mIsItalic, mIsUnderLine));
                break;
            case MEventBus.TEXT_TYPEFACE_CHANGE:
                // Text-style events map to handleText types 0 to 5: typeface, size and align carry
                // Integer data; bold, italic and underline carry Boolean data.
                handleText(0, (Integer) event.getData());
                break;
            case MEventBus.TEXT_SIZE_CHANGE:
                handleText(1, (Integer) event.getData());
                break;
            case MEventBus.TEXT_ALIGN_CHANGE:
                handleText(2, (Integer) event.getData());
                break;
            case MEventBus.TEXT_BOLD_CHANGE:
                handleText(3, (Boolean) event.getData());
                break;
            case MEventBus.TEXT_ITALIC_CHANGE:
                handleText(4, (Boolean) event.getData());
                break;
            case MEventBus.TEXT_UNDERLINE_CHANGE:
                handleText(5, (Boolean) event.getData());
                break;
            case MEventBus.CHANGE_FILTER:
                // Picture events map to handlePiccture codes: filter 0, crop 1, border 3, mosaic
                // 5, scrawl 6, lightness 8, contrast 9, blur shape 10, blur strength 11.
                handlePiccture(0, event.getData());
                break;
            case MEventBus.SHOW_EDIT_PICTURE:
                // Opens the picture panel only when it is hidden. It then clears the tool check,
                // because setViewVisible(3) does not clear it.
                if (viewThree.getVisibility() == View.GONE) {
                    setViewVisible(3);
                    mRadioGroup.clearCheck();
                }
                break;
            case MEventBus.CHANGE_BORDER:
                handlePiccture(3, event.getData());
                break;
            case MEventBus.CHANGE_LIGHT:
                handlePiccture(8, event.getData());
                break;
            case MEventBus.CHANGE_CONTRAST:
                handlePiccture(9, event.getData());
                break;
            case MEventBus.CROP_PICTURE:
                handlePiccture(1, event.getData());
                break;
            case MEventBus.HIDE_VIEW:
                setViewVisible(0);
                break;
            case MEventBus.CHANGE_MOSAIC:
                handlePiccture(5, event.getData());
                break;
            case MEventBus.CHANGE_SCRAWL:
                LogUtils.i("CHANGE_SCRAWL", "CHANGE_SCRAWL = CHANGE_SCRAWL");
                handlePiccture(6, event.getData());
                break;
            case MEventBus.CHANGE_BLUR:
                LogUtils.i("blur", "3");
                handlePiccture(10, event.getData());
                break;
            case MEventBus.CHANGE_BLUR_INT:
                LogUtils.i("blur", "4");
                handlePiccture(11, event.getData());
                break;
            case MEventBus.CHANGE_TABLE_HEIGHT:
                // Only a foreground table sticker reacts to a height change; other stickers ignore
                // the event.
                IMGSticker sticker2 = mIMGView.getmImage().getmForeSticker();
                if (sticker2 instanceof IMGStickerExcelView) {
                    IMGStickerExcelView.class.cast(sticker2).changeHeight();
                }
                break;
            case MEventBus.SHOW_LAYER_ICON:
                llLayerChange.setVisibility(View.VISIBLE);
                break;
            case MEventBus.HIDE_LAYER_ICON:
                llLayerChange.setVisibility(View.INVISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Current text style, defaulting to DEFAULT typeface, size 16 and align 2. handleText updates
     * it, and ADD_BUBBLE copies it into new bubble stickers, so it carries across stickers.
     */
    Typeface mTypeFace = Typeface.DEFAULT;
    int mTextSize = 16;
    int mTextAlign = 2;
    boolean mIsBold;
    boolean mIsItalic;
    boolean mIsUnderLine;
    /**
     * Acts only when the foreground sticker is a text sticker. Otherwise the event is dropped and
     * the style fields above stay unchanged. Every applied change ends with handlerText(null) on
     * the sticker.
     */
    private void handleText(int type, Object data) {
        IMGSticker sticker = mIMGView.getmImage().getmForeSticker();
        if (sticker instanceof IMGStickerTextView) {

            IMGStickerTextView imgStickerTextView = (IMGStickerTextView) sticker;
            switch (type) {
                case 0:
                    int mTypeFacePosi = (int) data;
                    Typeface tf = Typeface.DEFAULT;
                    if (mTypeFacePosi == 0) {
                        tf = Typeface.DEFAULT;
                    } else {
                        // Position p above 0 loads asset "font_" + (p − 1) with .otf for p = 1 and
                        // .ttf otherwise: p = 1 gives font_0.otf and p = 3 gives font_2.ttf. The
                        // sticker stores only the position, while mTypeFace keeps the Typeface for
                        // new bubbles.
                        String fontName = "font_" + (mTypeFacePosi - 1) + (mTypeFacePosi == 1 ? ".otf" : ".ttf");
                        tf = Typeface.createFromAsset(getActivity().getAssets(), fontName);
                    }
                    mTypeFace = tf;
                    imgStickerTextView.setmTypeFace(mTypeFacePosi);
                    break;
                case 1:
                    mTextSize = (int) data;
                    imgStickerTextView.setmTextSize(mTextSize);
                    break;
                case 2:
                    mTextAlign = (int) data;
                    imgStickerTextView.setmTextAlign(mTextAlign);
                    break;
                case 3:
                    mIsBold = (boolean) data;
                    imgStickerTextView.setBold(mIsBold);
                    break;
                case 4:
                    mIsItalic = (boolean) data;
                    imgStickerTextView.setItalic(mIsItalic);
                    break;
                case 5:
                    mIsUnderLine = (boolean) data;
                    LogUtils.i("isUnderLine", "isUnderLine = isUnderLine");
                    imgStickerTextView.setUnderLine(mIsUnderLine);
                    break;
            }
            imgStickerTextView.handlerText(null);
        }
    }

    /**
     * Applies a picture edit to the foreground sticker when it is a picture sticker and does
     * nothing otherwise. type is one of the codes chosen in onEventBus, and data is an Integer, or
     * a CropBean for code 1.
     */
    private void handlePiccture(int type, Object data) {
        IMGSticker sticker = mIMGView.getmImage().getmForeSticker();
        if (sticker instanceof IMGStickerPictureView) {

            IMGStickerPictureView imgStickerPictureView = (IMGStickerPictureView) sticker;
            switch (type) {
                case 0:
                    imgStickerPictureView.changeFilter(this, (int) data);
                    break;
                case 1:
                    CropBean cropBean = (CropBean) data;
                    // The CropBean type picks the action: rotate (changeBitmap), flip, open the
                    // crop frame with one of the ratio constants, or hide the crop view. Unknown
                    // types are ignored.
                    switch (cropBean.getType()) {
                        case PicTwoFragment.CROP_90:
                            imgStickerPictureView.changeBitmap();
                            break;
                        case PicTwoFragment.CROP_REVERSAL://翻转
                            imgStickerPictureView.reverseBitmap();
                            break;
                        case PicTwoFragment.CROP_FREE://自由
                            imgStickerPictureView.openCrop(FLOAT_FREE);
                            break;
                        case PicTwoFragment.CROP_ORIGIN://原比例
                            imgStickerPictureView.openCrop(FLOAT_ORIGIN);
                            break;
                        case PicTwoFragment.CROP_1TO1://1:1
                            imgStickerPictureView.openCrop(FLOAT_1_1);
                            break;
                        case PicTwoFragment.CROP_3TO4://3:4
                            imgStickerPictureView.openCrop(FLOAT_3_4);
                            break;
                        case PicTwoFragment.CROP_4TO3://4:3
                            imgStickerPictureView.openCrop(FLOAT_4_3);
                            break;
                        case PicTwoFragment.CROP_9TO16://9:16
                            imgStickerPictureView.openCrop(FLOAT_9_16);
                            break;
                        case PicTwoFragment.CROP_16TO9://16:9
                            imgStickerPictureView.openCrop(FLOAT_16_9);
                            break;
                        case PicTwoFragment.CROP_HIDE://隐藏裁剪区
                            imgStickerPictureView.hideCropView();
                            break;
                        default:
                            break;
                    }
                    break;

                case 3:
                    imgStickerPictureView.changeBorder(getContext(), (int) data);
                    break;
                case 8:
                    // Lightness and contrast share changeLAndC; -1 marks the value that is not
                    // being changed.
                    imgStickerPictureView.changeLAndC((int) data, -1);
                    break;
                case 9:
                    LogUtils.i("blur", "1");
                    imgStickerPictureView.changeLAndC(-1, (int) data);
                    break;
                case 10:
                    LogUtils.i("blur", "2");
                    int blurShapePosi = (int) data;
                    // Blur shape 0 removes the blur overlay, and any other shape index is passed
                    // to changeBlurShape.
                    if (blurShapePosi == 0)
                        imgStickerPictureView.removeBlurView();
                    else
                        imgStickerPictureView.changeBlurShape((int) data);
                    break;
                case 11:
                    imgStickerPictureView.changeBlurInt((int) data);
                    break;
                //马赛克
                case 5:
                    // Mosaic data 1 to 5 sets the mosaic size to ten times the value (1 gives 10,
                    // 5 gives 50). 6 and 7 call mosaicBack and mosaicNext, 8 removes the mosaic
                    // overlay, and other values are ignored.
                    switch ((int) data) {
                        case 1:
                            imgStickerPictureView.changeMosaicSize(10);
                            break;
                        case 2:
                            imgStickerPictureView.changeMosaicSize(20);
                            break;
                        case 3:
                            imgStickerPictureView.changeMosaicSize(30);
                            break;
                        case 4:
                            imgStickerPictureView.changeMosaicSize(40);
                            break;
                        case 5:
                            imgStickerPictureView.changeMosaicSize(50);
                            break;
                        case 6:
                            imgStickerPictureView.mosaicBack();
                            break;
                        case 7:
                            imgStickerPictureView.mosaicNext();
                            break;
                        case 8:
                            imgStickerPictureView.removeMosaicView();
                            break;
                    }
                    break;
                //涂鸦
                case 6:
                    int scrawlType = (int) data;
                    LogUtils.i("scrawlType", "scrawlType = " + scrawlType);
                    // Scrawl data 1 to 5 sets the size, 6 and 7 call _unDo and _do, 11 to 16 set
                    // the colour with the same number, and 17 removes the scrawl overlay. Values 8
                    // to 10 and others are ignored.
                    switch (scrawlType) {
                        case 1:
                            imgStickerPictureView.changScrawlSize(1);
                            break;
                        case 2:
                            imgStickerPictureView.changScrawlSize(2);
                            break;
                        case 3:
                            imgStickerPictureView.changScrawlSize(3);
                            break;
                        case 4:
                            imgStickerPictureView.changScrawlSize(4);
                            break;
                        case 5:
                            imgStickerPictureView.changScrawlSize(5);
                            break;
                        case 6:
                            imgStickerPictureView._unDo();
                            break;
                        case 7:
                            imgStickerPictureView._do();
                            break;
                        case 11:
                            imgStickerPictureView.changScrawlColor(11);
                            break;
                        case 12:
                            imgStickerPictureView.changScrawlColor(12);
                            break;
                        case 13:
                            imgStickerPictureView.changScrawlColor(13);
                            break;
                        case 14:
                            imgStickerPictureView.changScrawlColor(14);
                            break;
                        case 15:
                            imgStickerPictureView.changScrawlColor(15);
                            break;
                        case 16:
                            imgStickerPictureView.changScrawlColor(16);
                            break;
                        case 17:
                            imgStickerPictureView.removeScrawlView();
                            break;
                    }
                    break;

            }
        }
    }

    /**
     * Maps a page and position to a face drawable: page 1 index k gives face_k, page 2 gives
     * face_(20 + k), and page 3 index 1 to 8 gives face_(40 + k). Page 2 index 5 is face_25. Any
     * other pair returns 0.
     */
    private int getFaceResInt(FaceBean data) {
        int faceCurrInt = 0;

        if (data.getPageIndex() == 1) {
            switch (data.getFaceIndex()) {
                case 1:
                    faceCurrInt = R.mipmap.face_1;
                    break;
                case 2:
                    faceCurrInt = R.mipmap.face_2;
                    break;
                case 3:
                    faceCurrInt = R.mipmap.face_3;
                    break;
                case 4:
                    faceCurrInt = R.mipmap.face_4;
                    break;
                case 5:
                    faceCurrInt = R.mipmap.face_5;
                    break;
                case 6:
                    faceCurrInt = R.mipmap.face_6;
                    break;
                case 7:
                    faceCurrInt = R.mipmap.face_7;
                    break;
                case 8:
                    faceCurrInt = R.mipmap.face_8;
                    break;
                case 9:
                    faceCurrInt = R.mipmap.face_9;
                    break;
                case 10:
                    faceCurrInt = R.mipmap.face_10;
                    break;
                case 11:
                    faceCurrInt = R.mipmap.face_11;
                    break;
                case 12:
                    faceCurrInt = R.mipmap.face_12;
                    break;
                case 13:
                    faceCurrInt = R.mipmap.face_13;
                    break;
                case 14:
                    faceCurrInt = R.mipmap.face_14;
                    break;
                case 15:
                    faceCurrInt = R.mipmap.face_15;
                    break;
                case 16:
                    faceCurrInt = R.mipmap.face_16;
                    break;
                case 17:
                    faceCurrInt = R.mipmap.face_17;
                    break;
                case 18:
                    faceCurrInt = R.mipmap.face_18;
                    break;
                case 19:
                    faceCurrInt = R.mipmap.face_19;
                    break;
                case 20:
                    faceCurrInt = R.mipmap.face_20;
                    break;
            }
        } else if (data.getPageIndex() == 2) {
            switch (data.getFaceIndex()) {
                case 1:
                    faceCurrInt = R.mipmap.face_21;
                    break;
                case 2:
                    faceCurrInt = R.mipmap.face_22;
                    break;
                case 3:
                    faceCurrInt = R.mipmap.face_23;
                    break;
                case 4:
                    faceCurrInt = R.mipmap.face_24;
                    break;
                case 5:
                    faceCurrInt = R.mipmap.face_25;
                    break;
                case 6:
                    faceCurrInt = R.mipmap.face_26;
                    break;
                case 7:
                    faceCurrInt = R.mipmap.face_27;
                    break;
                case 8:
                    faceCurrInt = R.mipmap.face_28;
                    break;
                case 9:
                    faceCurrInt = R.mipmap.face_29;
                    break;
                case 10:
                    faceCurrInt = R.mipmap.face_30;
                    break;
                case 11:
                    faceCurrInt = R.mipmap.face_31;
                    break;
                case 12:
                    faceCurrInt = R.mipmap.face_32;
                    break;
                case 13:
                    faceCurrInt = R.mipmap.face_33;
                    break;
                case 14:
                    faceCurrInt = R.mipmap.face_34;
                    break;
                case 15:
                    faceCurrInt = R.mipmap.face_35;
                    break;
                case 16:
                    faceCurrInt = R.mipmap.face_36;
                    break;
                case 17:
                    faceCurrInt = R.mipmap.face_37;
                    break;
                case 18:
                    faceCurrInt = R.mipmap.face_38;
                    break;
                case 19:
                    faceCurrInt = R.mipmap.face_39;
                    break;
                case 20:
                    faceCurrInt = R.mipmap.face_40;
                    break;
            }
        } else if (data.getPageIndex() == 3) {
            switch (data.getFaceIndex()) {
                case 1:
                    faceCurrInt = R.mipmap.face_41;
                    break;
                case 2:
                    faceCurrInt = R.mipmap.face_42;
                    break;
                case 3:
                    faceCurrInt = R.mipmap.face_43;
                    break;
                case 4:
                    faceCurrInt = R.mipmap.face_44;
                    break;
                case 5:
                    faceCurrInt = R.mipmap.face_45;
                    break;
                case 6:
                    faceCurrInt = R.mipmap.face_46;
                    break;
                case 7:
                    faceCurrInt = R.mipmap.face_47;
                    break;
                case 8:
                    faceCurrInt = R.mipmap.face_48;
                    break;
            }
        }
        return faceCurrInt;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. Each picked path is queued to the handler
        // 250 ms after the previous one, so three picks load at 0, 250 and 500 ms and are added
        // one after another.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            L.i("Matisse", "mSelected: " + mSelected);
            for (int i = 0; i < mSelected.size(); i++) {
                Message msg = Message.obtain();
                msg.obj = mSelected.get(i);
                handler.sendMessageDelayed(msg, 250 * i);
            }

        }
    }

    /**
     * Created on the main thread with its looper, so showPic runs on the main thread for each
     * queued path.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            String url = (String) msg.obj;
            showPic(url);
        }
    };
    int tempI = 0;

    /**
     * Loads the path at original size with Glide, scales it to the same width-from-screen rule as
     * the emailed-picture path, adds it as a picture sticker and opens the picture panel after
     * each image.
     */
    public void showPic(String url) {
        GlideApp.with(getContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        LogUtils.i("getBitmap", "bitmap width = " + resource.getWidth() + "\nbitmap height = " + resource.getHeight());
                        int bWidth = resource.getWidth();
                        int bHeight = resource.getHeight();
                        int newWidth = (ScreenUtil.getScreenWidth(getContext())- DisplayUtil.dip2px(getContext(), 10)*2)*3/4;
                        int newHeight = bHeight * newWidth / bWidth;
                        Bitmap resizeImage = resizeImage(resource, newWidth, newHeight);
                        mIMGView.addStickerPicture(resizeImage, resizeImage.getWidth(), resizeImage.getHeight());
                        setViewVisible(3);
                    }
                });
    }

    /**
     * Static twin of zoomImg: it stretches to exactly newWidth × newHeight with independent scale
     * factors. Halving a 1080×3000 page gives factors 0.5 and 0.5 and a 540×1500 result.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth / width);
        float scaleHeight = ((float) newHeight / height);
        //矩阵缩放
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtils.i("tag", "onDismiss = onDismiss");
    }

    public void hideSoftInput() {
        // Hides the keyboard using the decor view's window token. A missing InputMethodManager is
        // skipped.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow()
                    .getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Starts true. A confirmed save through rlSave sets it to false, after which back presses
     * close the editor without asking.
     */
    boolean isShowSaveDia = true;

    @Override
    public void onBackPressed() {
        // The prompt appears only while the flag is set and at least one sticker exists. Yes saves
        // a normal draft and enables the restore prompt, No disables it, and both choices finish
        // the activity.
        if (mIMGView.getAllStickerViews() != null && isShowSaveDia) {
            if (mIMGView.getAllStickerViews().size() > 0) {
                DiaLogUtils.showTipDialog(getContext(), "是否保存为草稿", "", "否", "是", new PromptDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(PromptDialog dialog, boolean isPositive) {
                        if (isPositive) {
                            mIMGView.getmImage().stickAll();
                            saveDraft(0);
                            SPManager.setIsShowDraft(true);
                        } else {
                            SPManager.setIsShowDraft(false);
                        }
                        finish();
                    }
                });
            }else
                super.onBackPressed();
        }else
            super.onBackPressed();
    }
    /**
     * mode 0 appends to the editable draft list that showDraft restores, and mode 1 appends to the
     * history list written when printing. Any other mode still builds the record but stores
     * nothing.
     */
    private void saveDraft(int mode) {

        List<DraftBean> draftBeans;
        DraftBean draftBean = new DraftBean();
        // The timestamp is stored in seconds, not milliseconds.
        draftBean.setTime(System.currentTimeMillis() / 1000);
        Bitmap allBitmap = drawBg4Bitmap(ContextUtil.getColor(R.color.white), shotScrollView(mScrollView));
        // Thumbnail scaling uses the same screen-height thresholds as sendClick (1/4, 1/3 or 1/2,
        // else full size) before Base64 encoding with quality 20.
        if (allBitmap.getHeight() > ScreenUtil.getScreenHeight(getContext())*3){
            allBitmap = resizeImage(allBitmap, allBitmap.getWidth()/4, allBitmap.getHeight()/4);
        }else if (allBitmap.getHeight() > ScreenUtil.getScreenHeight(getContext())*2){
            allBitmap = resizeImage(allBitmap, allBitmap.getWidth()/3, allBitmap.getHeight()/3);
        }else if (allBitmap.getHeight() > ScreenUtil.getScreenHeight(getContext())){
            allBitmap = resizeImage(allBitmap, allBitmap.getWidth()/2, allBitmap.getHeight()/2);
        }
        LogUtils.i("allBitmap", "width = " + allBitmap.getWidth() + "height = " + allBitmap.getHeight());
        draftBean.setBitmapStr(BitmapUtil.bitmaptoBase64(allBitmap, 20));
        List<IMGBean> beans = new ArrayList<>();

        // Each sticker becomes an IMGBean with a type code that showDraft understands: text 1,
        // picture 3, image 4. Stickers of any other class are skipped.
        for (IMGSticker sticker : mIMGView.getAllStickerViews()) {
            if (sticker instanceof IMGStickerTextView) {
                IMGStickerTextView imgStickerTextView = (IMGStickerTextView) sticker;
                IMGBean imgBean = new IMGBean();
                imgBean.setType(1);
                imgBean.setWidth(imgStickerTextView.getWidth());
                imgBean.setHeight(imgStickerTextView.getHeight());
                imgBean.setCenterX(imgStickerTextView.mCenterX);
                imgBean.setCenterY(imgStickerTextView.mCenterY);
                imgBean.setRotation(imgStickerTextView.mRotation);
                imgBean.setContent(imgStickerTextView.getText().getText());
                imgBean.setBackInt(imgStickerTextView.mBackInt);
                imgBean.setmTypeFace(imgStickerTextView.mTypeFacePosi);
                imgBean.setSize(imgStickerTextView.mTextSize);
                imgBean.setAlign(imgStickerTextView.mTextAlign);
                imgBean.setBold(imgStickerTextView.isBold);
                imgBean.setItalics(imgStickerTextView.isItalic);
                imgBean.setUnderLine(imgStickerTextView.isUnderLine);
                beans.add(imgBean);
            } else if (sticker instanceof IMGStickerPictureView) {
                IMGStickerPictureView imgStickerPictureView = (IMGStickerPictureView) sticker;
                IMGBean imgBean = new IMGBean();
                imgBean.setType(3);
                imgBean.setWidth(imgStickerPictureView.getWidth());
                imgBean.setHeight(imgStickerPictureView.getHeight());
                imgBean.setCenterX(imgStickerPictureView.mCenterX);
                imgBean.setCenterY(imgStickerPictureView.mCenterY);
                imgBean.setRotation(imgStickerPictureView.mRotation);
                imgBean.setPicBitmap(BitmapUtil.bitmaptoBase64(imgStickerPictureView.getEditBitmap(), 20));
                imgBean.setFilter(imgStickerPictureView.getFliterPosi());
                imgBean.setBorder(imgStickerPictureView.getmBorder());
                imgBean.setLight(imgStickerPictureView.getLightnessProgress());
                imgBean.setContrast(imgStickerPictureView.getContrastProgress());
                beans.add(imgBean);
            } else if (sticker instanceof IMGStickerImageView) {
                IMGStickerImageView imgStickerImageView = (IMGStickerImageView) sticker;
                IMGBean imgBean = new IMGBean();
                imgBean.setType(4);
                imgBean.setWidth(imgStickerImageView.getWidth());
                imgBean.setHeight(imgStickerImageView.getHeight());
                imgBean.setCenterX(imgStickerImageView.mCenterX);
                imgBean.setCenterY(imgStickerImageView.mCenterY);
                imgBean.setRotation(imgStickerImageView.mRotation);
                // An image sticker stores either its Base64 bitmap, when its resource id is 0, or
                // its resource id, when it has no bitmap. If both or neither are set, only
                // position, size and rotation are saved.
                if (imgStickerImageView.getmBitmap() != null && imgStickerImageView.getmImageInt() == 0)
                    imgBean.setOtherBitmap(BitmapUtil.bitmaptoBase64(imgStickerImageView.getmBitmap(), 20));
                else if (imgStickerImageView.getmBitmap() == null && imgStickerImageView.getmImageInt() != 0)
                    imgBean.setImageInt(imgStickerImageView.getmImageInt());
                beans.add(imgBean);
            }
        }
        draftBean.setAllViews(beans);

        if (mode == 0) {
            // An empty stored string starts a new list. Otherwise the stored JSON is parsed and
            // the new record appended.
            if (TextUtils.isEmpty(SPManager.getDraftList())) {
                LogUtils.i("tag", "key = 1");
                draftBeans = new ArrayList<>();
                draftBeans.add(draftBean);
                SPManager.setDraftList(draftBeans);
            } else {
                LogUtils.i("tag", "key = 2");
                draftBeans = new Gson().fromJson(SPManager.getDraftList(), new TypeToken<List<DraftBean>>() {
                }.getType());
                // The oldest entry is removed first, so a full list of 10 drops to 9 and is back
                // at 10 after the append.
                if (draftBeans.size() >= 10) {
                    draftBeans.remove(0);
                }
                draftBeans.add(draftBean);
                SPManager.setDraftList(draftBeans);
            }
        } else if (mode == 1) {
            if (TextUtils.isEmpty(SPManager.getHistoryDraftList())) {
                LogUtils.i("tag", "key = 1");
                draftBeans = new ArrayList<>();
                draftBeans.add(draftBean);
                SPManager.setHistoryDraftList(draftBeans);
            } else {
                LogUtils.i("tag", "key = 2");
                draftBeans = new Gson().fromJson(SPManager.getHistoryDraftList(), new TypeToken<List<DraftBean>>() {
                }.getType());
                // Same cap of ten entries as the draft list, applied to the history list.
                if (draftBeans.size() >= 10) {
                    draftBeans.remove(0);
                }
                draftBeans.add(draftBean);
                SPManager.setHistoryDraftList(draftBeans);
            }
        }
    }

    @Override
    public CreatePageTestPresenter createPresenter() {
        return new CreatePageTestPresenter();
    }

    /**
     * Presenter callback after the audio upload in ivYes5. The returned URL is encoded as a QR
     * code of half the screen width, added as an image sticker, and the panels are closed.
     */
    @Override
    public void uploadFile(UploadBean data) {
        String qrCodeOneStr = data.getUrl();
        Bitmap qrcode = QRUtils.getInstance().createQRCode(qrCodeOneStr, ScreenUtil.getScreenWidth(getContext()) / 2, ScreenUtil.getScreenWidth(getContext()) / 2);
        LogUtils.i("QRCodeOneFragment", "width = " + qrcode.getWidth() + "\nheight = " + qrcode.getHeight());
        mIMGView.addStickerImage(qrcode, qrcode.getWidth(), qrcode.getHeight());
        setViewVisible(0);
    }
}
