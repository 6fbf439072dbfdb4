/*
 * An editor screen where the user builds a page from movable stickers (text, tables, pictures,
 * faces, doodles, QR codes and barcodes) on an optional background, plus one free-text field, and
 * then prints it, sends it to a friend as an image, or keeps it as a draft. The bottom radio group
 * opens one of five panels through setViewVisible. The panels' fragments and the launched
 * activities report back through onEventBus, which adds stickers or restyles the selected one. The
 * selected sticker is tracked in mCurrSticker and checkCurrStickerNull, and its style is posted
 * back to the panels as integer lists. saveDraft serializes the stickers' matrices and settings as
 * DraftBean2 JSON in SPManager, keeping at most ten entries, and showDraft rebuilds them through
 * the addDraft* methods after a two-second timer.
 */
package com.rj.xbyang.ui.activity;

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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QRUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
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
import com.rj.xbyang.app.Constants;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.DraftBean2;
import com.rj.xbyang.bean.DraftStickerBean;
import com.rj.xbyang.bean.FaceBean;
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
import com.rj.xbyang.utils.BitmapUtils;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.MRxPermissionsUtil;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.utils.SoftKeyBoardListener;
import com.rj.xbyang.widget.LinesSelectDialog;
import com.rj.xbyang.widget.custom.imaging.IMGTextEditDialog;
import com.rj.xbyang.widget.custom.imaging.core.IMGText;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.BitmapUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.RxPermissionsUtil;
import com.softgarden.baselibrary.utils.ScreenUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.ClickImageView;
import com.tbruyelle.rxpermissions2.Permission;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.ExcelDataBean;
import com.xiaopo.flying.sticker.ExcelSticker;
import com.xiaopo.flying.sticker.ImageSticker;
import com.xiaopo.flying.sticker.RotationIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.zhihu.matisse.Matisse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * One instance receives every callback here: presenter results (uploadFile), StickerView selection
 * and gesture events, the text dialog's onText, dialog show and dismiss notices, and table cell
 * clicks. All of them share the mutable fields below, above all mCurrSticker, tempInt and the
 * pending table and text style values.
 */
public class CreatePageWMActivity extends ToolbarActivity<CreatePageTestPresenter> implements CreatePageTestContract.Display, StickerView.OnStickerOperationListener, IMGTextEditDialog.Callback, DialogInterface.OnShowListener, DialogInterface.OnDismissListener, ExcelSticker.OnItemClickListener {
    /**
     * Its check changes drive everything in the listener set up in initialize; clearCheck (called
     * by setViewVisible(0)) lets the same button fire again on the next tap.
     */
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.rbText)
    RadioButton rbText;
    @BindView(R.id.rbPicture)
    RadioButton rbPicture;
    @BindView(R.id.rbQrCode)
    RadioButton rbQrCode;
    @BindView(R.id.rbScrawl)
    RadioButton rbScrawl;
    @BindView(R.id.rbTable)
    RadioButton rbTable;
    @BindView(R.id.rbPaster)
    RadioButton rbPaster;

    /**
     * civToUp and civToDown sit in llLayerChange, which is shown while a sticker is touched or
     * added and hidden on deletion or on an empty-area click.
     */
    @BindView(R.id.civToUp)
    ClickImageView civToUp;
    @BindView(R.id.civToDown)
    ClickImageView civToDown;

    @BindView(R.id.llTheme)
    LinearLayout llTheme;
    @BindView(R.id.llFace)
    LinearLayout llFace;
    /**
     * viewOne to viewFive are the text, table, picture, sticker and code panels; setViewVisible(n)
     * shows panel n and hides the rest.
     */
    @BindView(R.id.viewOne)
    View viewOne;
    @BindView(R.id.viewTwo)
    View viewTwo;
    @BindView(R.id.viewThree)
    View viewThree;
    @BindView(R.id.viewFour)
    LinearLayout viewFour;
    @BindView(R.id.viewFive)
    View viewFive;
    @BindView(R.id.textTabLayout)
    CommonTabLayout textTabLayout;
    @BindView(R.id.picTabLayout)
    CommonTabLayout picTabLayout;
    @BindView(R.id.qrCodeTabLayout)
    CommonTabLayout qrCodeTabLayout;
    @BindView(R.id.flTextFragments)
    FrameLayout flTextFragments;
    @BindView(R.id.flPicFragments)
    FrameLayout flPicFragments;
    @BindView(R.id.flQrCodeFragments)
    FrameLayout flQrCodeFragments;

    @BindView(R.id.ivAddTable)
    AppCompatImageView ivAddTable;
    @BindView(R.id.ivYes)
    AppCompatImageView ivYes;
    @BindView(R.id.ivYes2)
    AppCompatImageView ivYes2;
    @BindView(R.id.ivYes3)
    AppCompatImageView ivYes3;
    @BindView(R.id.ivYes5)
    AppCompatImageView ivYes5;
    /**
     * Tab entries for the text panel, filled once by initViewOne; index i pairs mTitles[i] with
     * the icons at the same index in both icon arrays.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities3 = new ArrayList<>();
    /**
     * The selected and unselected icon arrays hold the same ids, so a tab's icon does not change
     * when it is selected.
     */
    private int[] mIconUnselectIds = {
            R.drawable.text_tab_1, R.drawable.text_tab_2,
            R.drawable.text_tab_3};
    private int[] mIconSelectIds = {
            R.drawable.text_tab_1, R.drawable.text_tab_2,
            R.drawable.text_tab_3};
    /**
     * The picture-panel loop runs over mTitles3, so the tab count follows mTitles3 (seven) and
     * each index reads the icon at the same position in both arrays.
     */
    private int[] mIconUnselectIds3 = {
            R.mipmap.pic_tab_1, R.mipmap.pic_tab_2,
            R.mipmap.pic_tab_3, R.mipmap.pic_tab_4,
            R.mipmap.pic_tab_5, R.mipmap.pic_tab_6,
            R.mipmap.pic_tab_7, R.mipmap.pic_tab_8};
    private int[] mIconSelectIds3 = {
            R.mipmap.pic_tab_1, R.mipmap.pic_tab_2,
            R.mipmap.pic_tab_3, R.mipmap.pic_tab_4,
            R.mipmap.pic_tab_5, R.mipmap.pic_tab_6,
            R.mipmap.pic_tab_7, R.mipmap.pic_tab_8};
    private String[] mTitles3 = {"啊", "啊", "啊", "啊", "啊", "啊", "啊"};
    private String[] mTitles = {"啊啊啊啊", "啊啊啊啊", "啊啊啊啊"};

    /**
     * Hosted in flTextFragments by CommonTabLayout; list order must match tab order, since a tab
     * position selects the fragment at the same index.
     */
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
    /**
     * Code-panel fragments; onClick casts index 0, 1 and 2 to QRCodeOneFragment, QRCodeTwoFragment
     * and QRCodeThreeFragment, so this insertion order must not change.
     */
    private ArrayList<Fragment> textFragments2 = new ArrayList<>();

    /**
     * mFrameLayout takes the background resource chosen through CHANGE_THEME or a draft;
     * mFrameLayout2 is the view captured as a bitmap for printing, sending and draft previews.
     */
    @BindView(R.id.mFrameLayout)
    LinearLayout mFrameLayout;
    @BindView(R.id.mFrameLayout2)
    FrameLayout mFrameLayout2;
    /**
     * Free text under the stickers; its text counts as content in the empty checks of sendClick,
     * rightClick, rlSave and onBackPressed, and handleText styles it when no sticker is selected.
     */
    @BindView(R.id.etTemp)
    AppCompatEditText etTemp;
    @BindView(R.id.rlSave)
    RelativeLayout rlSave;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tv_draft)
    TextView tvDraft;

    @BindView(R.id.llOutLineSelect)
    LinearLayout llOutLineSelect;
    @BindView(R.id.llInLineSelect)
    LinearLayout llInLineSelect;
    @BindView(R.id.ivBackGround)
    ImageView ivBackGround;
    /**
     * When no table is selected, the plus and minus buttons keep these two fields between 1 and 8;
     * addTableClick reads them to size a new table.
     */
    @BindView(R.id.etCount_1)
    AppCompatEditText etCount_1;//行数
    @BindView(R.id.etCount_2)
    AppCompatEditText etCount_2;//列数
    @BindView(R.id.ivAdd_1)
    ClickImageView ivAdd_1;//行数
    @BindView(R.id.ivAdd_2)
    ClickImageView ivAdd_2;//列数
    @BindView(R.id.ivSub_1)
    ClickImageView ivSub_1;//行数
    @BindView(R.id.ivSub_2)
    ClickImageView ivSub_2;//列数
    @BindView(R.id.inLine)
    View inLine;
    @BindView(R.id.outLine)
    View outLine;
    @BindView(R.id.llLayerChange)
    LinearLayout llLayerChange;

    @BindView(R.id.rlIn_1)
    RelativeLayout rlIn_1;
    @BindView(R.id.rlIn_2)
    RelativeLayout rlIn_2;
    @BindView(R.id.rlIn_3)
    RelativeLayout rlIn_3;
    @BindView(R.id.rlOut_1)
    RelativeLayout rlOut_1;
    @BindView(R.id.rlOut_2)
    RelativeLayout rlOut_2;
    @BindView(R.id.rlOut_3)
    RelativeLayout rlOut_3;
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

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.civPrinter)
    ClickImageView civPrinter;
    /**
     * scrollDown moves this to the bottom after each sticker is added, so a new sticker is brought
     * into view.
     */
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.mStickerView)
    StickerView mStickerView;


    /**
     * Appended to either the external storage root or the app's files directory by saveBitmap; the
     * trailing slash lets a file name be appended directly.
     */
    private static final String IN_PATH = "/dskqxt/pic/";//内置卡容
    private static final String SD_PATH = "/sdcard" + IN_PATH;//外置SD卡


    /**
     * mShowAction slides a panel up from one own height below into place; it is started on the
     * panel that setViewVisible turns visible.
     */
    TranslateAnimation mShowAction;
    TranslateAnimation mHiddenAction;
    /**
     * Set to false after a save from rlSave, so onBackPressed then leaves without asking when no
     * sticker is present, even if etTemp still has text.
     */
    boolean isShowSaveDia = true;

    /**
     * The last bold, italic and underline choices, assigned in handleText and read by
     * setAddTextStyle to style etTemp.
     */
    boolean mIsBold;
    boolean mIsItalic;
    boolean mIsUnderLine;

    //展示草稿
    public static void start(Context context) {
        Intent intent = new Intent(context, CreatePageWMActivity.class);
        context.startActivity(intent);
    }

    //发送给好友
    public static void start(Context context, int isSend, int friendId) {
        Intent intent = new Intent(context, CreatePageWMActivity.class);
        intent.putExtra("isSend", isSend);
        intent.putExtra("friendId", friendId);
        context.startActivity(intent);
    }

    //预览草稿
    public static void start(Context context, String jsonStr, int type) {
        Intent intent = new Intent(context, CreatePageWMActivity.class);
        intent.putExtra("jsonStr", jsonStr);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    //接收邮箱内容
    public static void start(Context context, int isEmail, String imageStr) {
        Intent intent = new Intent(context, CreatePageWMActivity.class);
        intent.putExtra("isEmail", isEmail);
        intent.putExtra("imageStr", imageStr);
        context.startActivity(intent);
    }

    /**
     * Fills a new bitmap of the same size and config with the colour, then draws the original over
     * it, so transparent pixels of the original show the colour.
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
     * Sums the children's heights (a scroll view normally has one child), turns every child's
     * background white as a lasting side effect, and draws the whole scroll view into an RGB_565
     * bitmap of that height. For a 1080-wide child 3000 tall that is 1080 x 3000 x 2 bytes, about
     * 6.5 MB.
     */
    public Bitmap shotScrollView(NestedScrollView scrollView) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));

        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 将View转换成Bitmap 方法一
     * 开启drawingCache后把view绘制到新建的bitmap上，内存不足时回收后重试一次。
     */
    public Bitmap viewShot(View iv) {
        if(iv == null){  //如果视图为空 则返回空图像
            return null;
        }
        iv.setDrawingCacheEnabled(true);    //是能够 Cache
        iv.buildDrawingCache();
        // The UNSPECIFIED measure is used only for the zero-size check below; the bitmap itself is
        // sized from the laid-out getWidth and getHeight.
        int specWidth = View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED);
        iv.measure(specWidth, specWidth);

        if(iv.getMeasuredWidth()<=0 || iv.getMeasuredHeight()<=0){  //宽度或者高度为0
            return null;
        }
        Bitmap bitmap = null;
        //创建被背景填充的bitmap
        try {
            // ARGB_8888 needs 4 bytes per pixel, so a 1080 x 4000 view needs 17,280,000 bytes; on
            // OutOfMemoryError one garbage collection and a single retry are made, and a second
            // failure returns null.
            LogUtils.i("OutOfMemoryError","1");
            bitmap = Bitmap.createBitmap(iv.getWidth(), iv.getHeight(), Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError outOfMemoryError){
            LogUtils.i("OutOfMemoryError","2");
            System.gc();//回收资源
            try {
                bitmap = Bitmap.createBitmap(iv.getWidth(), iv.getHeight(), Bitmap.Config.ARGB_8888);
            }catch (OutOfMemoryError outOfMemoryError1){
                return null;
            }
        }
        LogUtils.i("OutOfMemoryError","3");
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, bitmap.getHeight(), paint);
        iv.draw(canvas);//绘制iv到画布
        return bitmap;
    }

    /**
     * 将View转换成Bitmap 方法二
     * 建立Bitmap和Canvas，先调用layout(l,t,r,b)设置view的位置和大小，再把view绘制到该canvas上。
     */
    public Bitmap viewShot2(View iv){
        if(iv == null){  //如果视图为空 则返回空图像
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(iv.getWidth(),
                iv.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        iv.layout(0, 0, iv.getLayoutParams().width , iv.getLayoutParams().height);
        iv.draw(canvas);
        return bitmap;
    }

    /**
     * Needs at least one sticker or non-empty text. After a two-second timer on the main thread it
     * captures mFrameLayout2 (a direct draw when no background is set, viewShot2 otherwise),
     * shrinks tall captures, stores them as base64 at quality 20 in SPManager, opens
     * ChatPicActivity for friendId and finishes.
     */
    private void sendClick() {
        if (mStickerView.getStickerCount() <= 0 && TextUtils.isEmpty(etTemp.getText().toString())) {
            ToastUtil.s("为编辑内容，纸条为空");
            return;
        }
        showProgressDialog();


        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxCallback<Long>() {
                    @Override
                    public void onSuccess(@Nullable Long integer) {

                        // clearAllSticker is called before every capture of mFrameLayout2 in this
                        // activity: here, in rightClick and in message 666.
                        mStickerView.clearAllSticker();

                        LogUtils.i("tempInt", "tempInt = " + tempInt);
                        Bitmap bitmap;
                        if (tempInt == 0) {
                            bitmap = Bitmap.createBitmap(mFrameLayout2.getWidth(), mFrameLayout2.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            mFrameLayout2.draw(canvas);
                        } else {
                            bitmap = viewShot2(mFrameLayout2);
                        }

                        // Captures taller than one, two or three screen heights are divided by 2,
                        // 3 or 4 on each side. With a 2000-pixel screen, a 1080 x 4500 capture
                        // passes the 4000 test and becomes 360 x 1500.
                        if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 3) {
                            bitmap = resizeImage(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4);
                        } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 2) {
                            bitmap = resizeImage(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3);
                        } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext())) {
                            bitmap = resizeImage(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                        }

                        SPManager.setBitmapBase64(BitmapUtil.bitmaptoBase64(bitmap, 20));
                        ChatPicActivity.start(getContext(), "", friendId);
                        hideProgressDialog();
                        finish();
                    }
                });
    }

    /**
     * Scales x and y separately, so the result is about w x h whatever the aspect ratio, with
     * filtering on. Resizing 1080 x 4500 to 360 x 1500 uses a factor of 0.3333 on both axes. A w
     * or h of 0 gives a zero scale, which createBitmap rejects.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        int newWidth = w;
        int newHeight = h;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(BitmapOrg, 0, 0, width, height,
                matrix, true);
    }

    /**
     * 显示对应的编辑面板，0为全部隐藏
     */
    public void setViewVisible(int visible) {
        // Each panel's visibility is set on its own, so for 1 to 5 exactly one panel shows and
        // only that one animates; any other value hides all five, but only 0 also clears the radio
        // group and the keyboard.
        if (visible == 1) {
            viewOne.startAnimation(mShowAction);
        }
        viewOne.setVisibility(visible == 1 ? View.VISIBLE : View.GONE);

        if (visible == 2) {
            viewTwo.startAnimation(mShowAction);
        }
        viewTwo.setVisibility(visible == 2 ? View.VISIBLE : View.GONE);

        if (visible == 3) {
            viewThree.startAnimation(mShowAction);
        }
        viewThree.setVisibility(visible == 3 ? View.VISIBLE : View.GONE);

        if (visible == 3) {//图片面板回到第一个标签
            if (picTabLayout != null) {
                picTabLayout.setCurrentTab(0);
            }
        }

        if (visible == 4) {
            viewFour.startAnimation(mShowAction);
        }
        viewFour.setVisibility(visible == 4 ? View.VISIBLE : View.GONE);

        if (visible == 5) {
            viewFive.startAnimation(mShowAction);
        }
        viewFive.setVisibility(visible == 5 ? View.VISIBLE : View.GONE);

        // Clearing the check makes the next tap on the same radio button fire onCheckedChanged
        // again; clearCheck itself reports -1, which matches no case in the listener.
        if (visible == 0) {
            mRadioGroup.clearCheck();
            AppUtil.hideSoftKeyboard(mRootView);
        }
    }


    /**
     * Builds three tab entries and three fragments at matching indices; setTabData puts the
     * fragments into flTextFragments and swaps them as tabs change.
     */
    private void initViewOne() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i],
                    mIconUnselectIds[i]));
        }
        textFragments.add(TextOneFragment.newInstance());
        textFragments.add(TextTwoFragment.newInstance());
        textFragments.add(TextThreeFragment.newInstance());
        textTabLayout.setTabData(mTabEntities, this, R.id.flTextFragments, textFragments);
    }

    private void initViewTwo() {

    }

    /**
     * Same pattern as initViewOne with seven tabs and seven picture fragments; the tab listener
     * takes no action.
     */
    private void initViewThree() {
        for (int i = 0; i < mTitles3.length; i++) {
            mTabEntities3.add(new TabEntity(mTitles3[i], mIconSelectIds3[i],
                    mIconUnselectIds3[i]));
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

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initFour() {

    }

    /**
     * The code panel's current tab; ivYes5 reads it to decide which fragment to read. It starts at
     * 0 to match the tab selected at first.
     */
    int mQrCodeTabSelect = 0;

    /**
     * Builds the three code tabs and records the selected position in mQrCodeTabSelect, posting
     * RESET_RECORD when the user switches to tab 0 or 1.
     */
    private void initViewFive() {
        for (int i = 0; i < mTitles2.length; i++) {
            mTabEntities2.add(new TabEntity(mTitles2[i], mIconSelectIds2[i],
                    mIconUnselectIds2[i]));
        }
        textFragments2.add(QRCodeOneFragment.newInstance());
        textFragments2.add(QRCodeTwoFragment.newInstance());
        textFragments2.add(QRCodeThreeFragment.newInstance());
        qrCodeTabLayout.setTabData(mTabEntities2, this, R.id.flQrCodeFragments, textFragments2);
        qrCodeTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mQrCodeTabSelect = position;
                if (position == 0 || position == 1) {//如果输入所在页面
                    EventBusUtils.post(MEventBus.RESET_RECORD, null);
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * On ACTION_DOWN, if the focused view is an AppCompatEditText and the touch falls outside it,
     * hides the keyboard and clears focus before dispatching normally; other actions go to the
     * window first and to onTouchEvent only if the window does not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    v.clearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the event's x and y with the view's window bounds using strict inequalities, so a
     * touch exactly on an edge counts as outside. For an edit text at left 20, top 300, size 1000
     * x 120, a touch at (500, 350) returns false and one at (500, 450) returns true; a null or
     * non-EditText view returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof AppCompatEditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_page_wm;
    }

    /**
     * Returning null supplies no toolbar builder; the layout's own ivBack and civPrinter give the
     * back and print actions.
     */
    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    /**
     * The order matters: the radio listener, both animations, the five panels and the sticker view
     * are all set up before either the emailed image or a draft adds stickers and calls
     * setViewVisible.
     */
    @Override
    protected void initialize() {
        // The permission result is ignored; editing goes on whether or not camera and storage
        // access is granted.
        if (!MRxPermissionsUtil.isHasAll(this, RxPermissionsUtil.CAMERA_STORAGE)) {
            MRxPermissionsUtil.requestMore(this, RxPermissionsUtil.CAMERA_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {

                        }
                    });
        }
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        if (getIntent().getIntExtra("isSend", 0) == 1) {
            friendId = getIntent().getIntExtra("friendId", 0);
            tvSend.setVisibility(View.VISIBLE);
            civPrinter.setVisibility(View.GONE);
        } else {
            tvSend.setVisibility(View.GONE);
            civPrinter.setVisibility(View.VISIBLE);
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each case opens its panel or launches the matching screen; the text and table
                // cases also push the selected sticker's current settings to their panel.
                switch (i) {
                    case R.id.rbText://文本
                        if (rbText.isChecked()) {
                            setViewVisible(1);
                            // Posts six integers: font index, text size, alignment (1 normal, 2
                            // centre, 3 opposite, 0 otherwise), then bold, italic and underline as
                            // 1 or 0. A default-font, size-20, centred bold sticker gives [0, 20,
                            // 2, 1, 0, 0].
                            if (mStickerView.getCurrentSticker() instanceof TextSticker) {
                                TextSticker currentSticker = (TextSticker) mStickerView.getCurrentSticker();
                                List<Integer> stickerList = new ArrayList<>();
                                int typefaceInt = currentSticker.getTypefaceInt();
                                int textSize = (int) currentSticker.getmTextSize();
                                Layout.Alignment alignment = currentSticker.getAlignment();
                                int alignInt = 0;
                                if (alignment == Layout.Alignment.ALIGN_NORMAL) {
                                    alignInt = 1;
                                } else if (alignment == Layout.Alignment.ALIGN_CENTER) {
                                    alignInt = 2;
                                } else if (alignment == Layout.Alignment.ALIGN_OPPOSITE) {
                                    alignInt = 3;
                                }
                                stickerList.add(typefaceInt);
                                stickerList.add(textSize);
                                stickerList.add(alignInt);
                                if (currentSticker.ismIsBold()) {
                                    stickerList.add(1);
                                } else {
                                    stickerList.add(0);
                                }
                                if (currentSticker.ismIsItalic()) {
                                    stickerList.add(1);
                                } else {
                                    stickerList.add(0);
                                }
                                if (currentSticker.ismIsUnderLine()) {
                                    stickerList.add(1);
                                } else {
                                    stickerList.add(0);
                                }
                                EventBusUtils.post(MEventBus.TEXT_SHOW, stickerList);
                            }
                        }
                        break;
                    case R.id.rbPicture://从相册选取
                        // Starts the picker with request code 1, answered in onActivityResult;
                        // unlike the panel cases this runs without an isChecked test and hides
                        // every panel straight away.
                        OtherUtils.openImages(getActivity(), 1);
                        setViewVisible(0);
                        break;
                    case R.id.rbTable://表格
                        if (rbTable.isChecked()) {
                            setViewVisible(2);
                            // Posts column, row, inner line type, inner colour code, outer line
                            // type and outer colour code, where colour codes are 1 black, 2
                            // explainColor, 3 tempColor and 0 any other colour; handleExcel reads
                            // the same order.
                            if (mStickerView.getCurrentSticker() instanceof ExcelSticker) {
                                ExcelSticker sticker = (ExcelSticker) mStickerView.getCurrentSticker();
                                List<Integer> stickerList = new ArrayList<>();
                                int columnInt = sticker.getColumn();
                                int rowInt = sticker.getRow();
                                int inTypeInt = sticker.getmInType();
                                int inColorIntTemp = sticker.getmInColor();
                                int inColorInt = 0;
                                if (inColorIntTemp == ContextUtil.getColor(R.color.black)) {
                                    inColorInt = 1;
                                } else if (inColorIntTemp == ContextUtil.getColor(R.color.explainColor)) {
                                    inColorInt = 2;
                                } else if (inColorIntTemp == ContextUtil.getColor(R.color.tempColor)) {
                                    inColorInt = 3;
                                }
                                int outTypeInt = sticker.getmOutType();
                                int outColorIntTemp = sticker.getmOutColor();
                                int outColorInt = 0;
                                if (outColorIntTemp == ContextUtil.getColor(R.color.black)) {
                                    outColorInt = 1;
                                } else if (outColorIntTemp == ContextUtil.getColor(R.color.explainColor)) {
                                    outColorInt = 2;
                                } else if (outColorIntTemp == ContextUtil.getColor(R.color.tempColor)) {
                                    outColorInt = 3;
                                }
                                stickerList.add(columnInt);
                                stickerList.add(rowInt);
                                stickerList.add(inTypeInt);
                                stickerList.add(inColorInt);
                                stickerList.add(outTypeInt);
                                stickerList.add(outColorInt);
                                EventBusUtils.post(MEventBus.EXCEL_SHOW, stickerList);
                            }

                        }
                        break;
                    case R.id.rbPaster://贴纸
                        LogUtils.i("rbPaster", "rbPaster = " + rbPaster.isChecked());
                        if (rbPaster.isChecked()) {
                            setViewVisible(4);
                        }
                        break;
                    case R.id.rbQrCode://二维码
                        if (rbQrCode.isChecked()) {
                            setViewVisible(5);
                        }
                        break;
                    case R.id.rbScrawl://涂鸦
                        // The doodle comes back as a SCRAWL_BITMAP event handled in onEventBus.
                        EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 17);
                        ScrawlActivity.start(getContext());
                        setViewVisible(0);
                        break;
                }
            }
        });

        // Both animations move only vertically and last 500 ms: show goes from one own height
        // below to its place, and the hidden one goes from its place to one own height above.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);

        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);

        initViewOne();
        initViewTwo();
        initViewThree();
        initFour();
        initViewFive();
        initStickerView();

        int isEmail = getIntent().getIntExtra("isEmail", 0);
        String imageStr = getIntent().getStringExtra("imageStr");
        // The loaded image is scaled to three quarters of the screen width less 10 dp on each
        // side, keeping aspect ratio. On a 1080-pixel screen where 10 dp is 30 px, the width is
        // (1080 - 60) * 3 / 4 = 765, and a 1500 x 1000 image becomes 765 x 510.
        if (isEmail == 1) {
            Glide.with(getContext())
                    .asBitmap()
                    .load(imageStr)
                    .apply(new RequestOptions()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            LogUtils.i("getBitmap", "bitmap width = " + bitmap.getWidth() + "\nbitmap height = " + bitmap.getHeight());
                            int bitmapWidth = bitmap.getWidth();
                            int bitmapHeight = bitmap.getHeight();
                            int finalWidth = (ScreenUtil.getScreenWidth(getContext()) -
                                    DisplayUtil.dip2px(getContext(), 10) * 2) * 3 / 4;
                            int finalHeight = finalWidth * bitmapHeight / bitmapWidth;
                            bitmap = resizeImage(bitmap, finalWidth, finalHeight);
                            BitmapSticker bitmapSticker = new BitmapSticker(getContext(), bitmap);
                            mStickerView.addSticker(bitmapSticker, true);
                            setViewVisible(3);
                        }
                    });
        } else {
            showDraft();
        }
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }

    /**
     * friendId is set only in send mode and defaults to 0; jsonStr is a field so the timer
     * callback in showDraft can read it.
     */
    int friendId;
    String jsonStr;
    Gson gson = new Gson();

    /**
     * Chooses what to restore: an explicit draft (jsonStr from the intent, or the edit draft when
     * type is 0 and jsonStr is "edit"), or, when none applies, the newest stored draft after the
     * user agrees. Both restore paths wait two seconds behind a progress dialog before rebuilding
     * stickers.
     */
    private void showDraft() {
        if (getIntent().getIntExtra("type", 0) == 0) {
            jsonStr = getIntent().getStringExtra("jsonStr");
            if ("edit".equals(jsonStr)) {
                jsonStr = SPManager.getEditDraftString();
            } else {
                jsonStr = "";
            }
        } else {
            jsonStr = getIntent().getStringExtra("jsonStr");
        }
        if (!TextUtils.isEmpty(jsonStr)) {
            showProgressDialog();
            Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxCallback<Long>() {
                        @Override
                        public void onSuccess(@Nullable Long integer) {
                            DraftBean2 draftBean = gson.fromJson(jsonStr, DraftBean2.class);
                            String text = draftBean.getText();
                            if (!TextUtils.isEmpty(text)) {
                                etTemp.setText(text);
                                etTemp.setSelection(etTemp.getText().length());
                            }

                            // The type codes 1 text, 2 table, 3 image and 4 bitmap are the ones
                            // saveDraft writes; any other code adds nothing.
                            List<DraftStickerBean> allViews = draftBean.getAllViews();
                            for (DraftStickerBean draftStickerBean : allViews) {
                                switch (draftStickerBean.getType()) {
                                    case 1://文本
                                        addDraftText(draftStickerBean);
                                        break;
                                    case 2://表格
                                        addDraftExcel(draftStickerBean);
                                        break;
                                    case 3://Image
                                        addDraftImage(draftStickerBean);
                                        break;
                                    case 4://Bitmap
                                        addDraftBitmap(draftStickerBean);
                                        break;
                                }
                            }

                            // backInt 0 means no background; a non-zero value is a drawable
                            // resource id, and copying it to tempInt makes later captures use the
                            // viewShot path.
                            if (draftBean.getBackInt() != 0) {
                                tempInt = draftBean.getBackInt();
                                mFrameLayout.setBackgroundResource(draftBean.getBackInt());
                            }
                            hideProgressDialog();
                        }
                    });
        } else {
            //获取草稿
            boolean isShowDraft = SPManager.getIsShowDraft();
            String draftList2 = SPManager.getDraftList2();

            if (isShowDraft) {
                List<DraftBean2> draftList = gson.fromJson(draftList2, new TypeToken<List<DraftBean2>>() {
                }.getType());
                //弹出草稿对话框
                if (null != draftList && draftList.size() > 0) {
                    DiaLogUtils.showTipDialog(getContext(), "是否继续编辑草稿", "", "否", "是", new PromptDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(PromptDialog dialog, boolean confirm) {
                            if (confirm) {
                                showProgressDialog();
                                Observable.timer(2, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new RxCallback<Long>() {
                                            @Override
                                            public void onSuccess(@Nullable Long integer) {
                                                // The last entry is the newest, because saveDraft
                                                // appends each draft at the end; this path rebuilds
                                                // the stickers and background from it.
                                                DraftBean2 draftBean = draftList.get(draftList.size() - 1);
                                                List<DraftStickerBean> allViews = draftBean.getAllViews();
                                                for (DraftStickerBean draftStickerBean : allViews) {
                                                    switch (draftStickerBean.getType()) {
                                                        case 1://文本
                                                            addDraftText(draftStickerBean);
                                                            break;
                                                        case 2://表格
                                                            addDraftExcel(draftStickerBean);
                                                            break;
                                                        case 3://Image
                                                            addDraftImage(draftStickerBean);
                                                            break;
                                                        case 4://Bitmap
                                                            addDraftBitmap(draftStickerBean);
                                                            break;
                                                    }
                                                }
                                                if (draftBean.getBackInt() != 0) {
                                                    tempInt = draftBean.getBackInt();
                                                    mFrameLayout.setBackgroundResource(draftBean.getBackInt());
                                                }
                                                hideProgressDialog();
                                            }
                                        });
                            } else {
                                // Declining clears the flag, so later launches do not ask again
                                // until a save sets it back to true (messages 667 and 777).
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
     * Decodes the base64 picture saved by saveDraft at quality 60 and puts the sticker back with
     * its saved nine-value matrix, so position, scale and rotation return as saved.
     */
    private void addDraftBitmap(DraftStickerBean draftStickerBean) {
        Bitmap bitmap = BitmapUtil.stringtoBitmap(draftStickerBean.getBitmapStr());
        BitmapSticker textAdd = new BitmapSticker(getContext(), bitmap);
        Matrix matrix = new Matrix();
        matrix.setValues(draftStickerBean.getValues());
        textAdd.setMatrix(matrix);
        mStickerView.addSticker(textAdd, false);
        scrollDown();
    }

    /**
     * Same rebuild as addDraftBitmap but as an ImageSticker, which keeps double-tap editing
     * through EditPictureActivity.
     */
    private void addDraftImage(DraftStickerBean draftStickerBean) {
        Bitmap bitmap = BitmapUtil.stringtoBitmap(draftStickerBean.getBitmapStr());
        ImageSticker textAdd = new ImageSticker(getContext(), bitmap);
        Matrix matrix = new Matrix();
        matrix.setValues(draftStickerBean.getValues());
        textAdd.setMatrix(matrix);
        mStickerView.addSticker(textAdd, false);
        scrollDown();
    }

    /**
     * Rebuilds a table with its saved rows, columns, cell data and raw colour ints. Line types 1
     * to 4 map to the same divider arguments used by addTableClick and the line dialogs; any other
     * type leaves the sticker's default divider and type. The item listener is set again so cells
     * stay editable.
     */
    private void addDraftExcel(DraftStickerBean draftStickerBean) {
        ExcelSticker textAdd = new ExcelSticker(this, draftStickerBean.getRow(), draftStickerBean.getColumn());
        textAdd.setData(draftStickerBean.getExcelData());

        textAdd.setInsideDividerColor(draftStickerBean.getInColor());
        textAdd.setmInColor(draftStickerBean.getInColor());
        textAdd.setOutsideDividerColor(draftStickerBean.getOutColor());
        textAdd.setmOutColor(draftStickerBean.getOutColor());

        switch (draftStickerBean.getInType()) {
            case 1:
                textAdd.setInsideDivider(1, 1, 0);
                textAdd.setmInType(1);
                break;
            case 2:
                textAdd.setInsideDivider(2, 1, 0);
                textAdd.setmInType(2);
                break;
            case 3:
                textAdd.setInsideDivider(1, 5, 5);
                textAdd.setmInType(3);
                break;
            case 4:
                textAdd.setInsideDivider(1, 2, 2);
                textAdd.setmInType(4);
                break;
        }
        switch (draftStickerBean.getOutType()) {
            case 1:
                textAdd.setOutsideDivider(1, 1, 0);
                textAdd.setmOutType(1);
                break;
            case 2:
                textAdd.setOutsideDivider(2, 1, 0);
                textAdd.setmOutType(2);
                break;
            case 3:
                textAdd.setOutsideDivider(1, 5, 5);
                textAdd.setmOutType(3);
                break;
            case 4:
                textAdd.setOutsideDivider(1, 2, 2);
                textAdd.setmOutType(4);
                break;
        }
        Matrix matrix = new Matrix();
        matrix.setValues(draftStickerBean.getValues());
        textAdd.setMatrix(matrix);
        textAdd.setOnItemClickListener(this);
        mStickerView.addSticker(textAdd, false);
        scrollDown();
    }

    /**
     * Draft alignment codes are 0 normal, 1 centre, 2 opposite, one lower than the 1 to 3 codes
     * used by the panels. Font index 0 is the default typeface; index n loads asset "font_" + (n -
     * 1) with .otf for n = 1 and .ttf otherwise, so 3 gives font_2.ttf. The colour is always
     * black, and the matrix is set before resizeText.
     */
    private void addDraftText(DraftStickerBean draftStickerBean) {
        TextSticker textAdd = new TextSticker(getContext());
        if (draftStickerBean.getDrawableInt() != 0) {
            textAdd.setDrawable(getResources().getDrawable(draftStickerBean.getDrawableInt()));
            textAdd.setDrawableInt(draftStickerBean.getDrawableInt());
        }
        textAdd.setText(draftStickerBean.getContent());
        textAdd.setMaxTextSize(draftStickerBean.getSize());
        textAdd.setTextColor(Color.BLACK);
        if (draftStickerBean.getAlign() == 0) {
            textAdd.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
        } else if (draftStickerBean.getAlign() == 1) {
            textAdd.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        } else if (draftStickerBean.getAlign() == 2) {
            textAdd.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
        }
        Typeface typeface = Typeface.DEFAULT;
        if (draftStickerBean.getTypefacePosi() == 0) {
            typeface = Typeface.DEFAULT;
        } else {
            String typefacName = "font_" + (draftStickerBean.getTypefacePosi() - 1) +
                    (draftStickerBean.getTypefacePosi() == 1 ? ".otf" : ".ttf");
            typeface = Typeface.createFromAsset(getContext().getAssets(), typefacName);
        }
        textAdd.setTypeface(typeface, draftStickerBean.getTypefacePosi());
        textAdd.setBold(draftStickerBean.isBold());
        textAdd.setItalic(draftStickerBean.isItalic());
        textAdd.setUnderLine(draftStickerBean.isUnderLine());
        Matrix matrix = new Matrix();
        matrix.setValues(draftStickerBean.getValues());
        textAdd.setMatrix(matrix);
        textAdd.resizeText();
        LogUtils.i("addText", "textAdd  getMatrix=" + textAdd.getMatrix().toString());
        mStickerView.addSticker(textAdd, false);
        scrollDown();
    }

    /**
     * Puts a delete icon at the top left, a rotate icon at the top right and a zoom icon at the
     * bottom right of the selected sticker, gives the view a white background, leaves it unlocked
     * and constrained, and routes its events to this activity.
     */
    private void initStickerView() {
        // the event is fired when user touch the icon
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.mipmap.guanbi),
                BitmapStickerIcon.LEFT_TOP);
        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.mipmap.xuanzhuan),
                BitmapStickerIcon.RIGHT_TOP);
        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.mipmap.suofang),
                BitmapStickerIcon.RIGHT_BOTOM);

        deleteIcon.setIconEvent(new DeleteIconEvent());
        rotateIcon.setIconEvent(new RotationIconEvent());
        scaleIcon.setIconEvent(new ZoomIconEvent());

        mStickerView.setIcons(Arrays.asList(deleteIcon, rotateIcon, scaleIcon));
        mStickerView.setBackgroundColor(Color.WHITE);
        mStickerView.setLocked(false);
        mStickerView.setConstrained(true);

        mStickerView.setOnStickerOperationListener(this);
    }

    /**
     * 计算贴纸最大高度
     */
    public int caleMaxHeight() {
        int viewMaxY = 0;
        Sticker longStick = null;
        List<Sticker> stickers = mStickerView.getStickers();
        for (Sticker sticker : stickers) {
            Log.i("caleMaxHeight", "Y = " + sticker.getPositionY() + "\nstickerHeight = " + sticker.getCurrentHeight());
            int viewY = (int) sticker.getPositionY();
            viewMaxY = Math.max(viewMaxY, viewY);
            if (viewY == viewMaxY) {
                longStick = sticker;
            }
        }
        if (null != longStick) {//找对角线长度
            double hypot = Math.hypot(longStick.getCurrentWidth(), longStick.getCurrentHeight());
            viewMaxY = (int) (viewMaxY + hypot);
        }
        viewMaxY = viewMaxY + etTemp.getHeight();//加上输入框的高度
        Log.i("caleMaxHeight", "maxHeight = " + viewMaxY);
        return viewMaxY;
    }

    /**
     * Needs content, then opens the print dialog. On print, a history draft (saveDraft(1)) is
     * queued 50 ms later, so it runs after this handler returns and takes its own capture.
     */
    private void rightClick() {
        if (mStickerView.getStickerCount() <= 0 && TextUtils.isEmpty(etTemp.getText().toString())) {
            ToastUtil.s("无内容可打印");
            return;
        }
        dialog = DiaLogUtils.showPrintTextDialog2(getActivity(), 1, new DiaLogUtils.OnPrintTextListener2() {
            @Override
            public void onPrintText(View v, DialogPlus dialog, int type,
                                    int copies, int x, int y) {
                mStickerView.clearAllSticker();
                mView = v;
                //保存草稿
                Observable.timer(50, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxCallback<Long>() {
                            @Override
                            public void onSuccess(@Nullable Long aLong) {
                                saveDraft(1);
                            }
                        });

                // Without a background the placeholder hint is cleared, the frame is drawn
                // directly, and the capture is cropped to caleMaxHeight so empty space below the
                // lowest sticker is not printed; a 1080 x 5000 frame with a 1450 estimate prints
                // 1080 x 1450.
                if (tempInt == 0) {
                    if (!TextUtils.isEmpty(etTemp.getHint().toString())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                etTemp.setHint("");
                            }
                        });
                    }
                    Bitmap bitmap = Bitmap.createBitmap(mFrameLayout2.getWidth(), mFrameLayout2.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    mFrameLayout2.draw(canvas);
                    int i = caleMaxHeight();
                    int realBitmapHeight;
                    if (i >= bitmap.getHeight()) {//不大于
                        realBitmapHeight = bitmap.getHeight();
                    } else {
                        realBitmapHeight = i;
                    }
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), realBitmapHeight);

                    if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 3) {
                        bitmap = resizeImage(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4);
                    } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 2) {
                        bitmap = resizeImage(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3);
                    } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext())) {
                        bitmap = resizeImage(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    }
                    // The dialog is dismissed only when printPicture reports success; on failure
                    // it stays open so the user can try again.
                    if (OtherUtils.printPicture(getContext(), type, x, y, bitmap)) {
                        dialog.dismiss();
                    }

                } else {
                    // With a background, the full viewShot capture is used without cropping, then
                    // shrunk by the same screen-height steps.
                    Bitmap bitmap = viewShot(mFrameLayout2);

                    if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 3) {
                        bitmap = resizeImage(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4);
                    } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 2) {
                        bitmap = resizeImage(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3);
                    } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext())) {
                        bitmap = resizeImage(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    }
                    if (OtherUtils.printPicture(getContext(), type, x, y, bitmap)) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * dialog and mView keep the last print dialog and its clicked view, so a START_PRINT event can
     * press print again through mView.performClick; both stay null until rightClick has printed
     * once.
     */
    DialogPlus dialog;
    View mView;

    @OnClick({R.id.ivBack, R.id.civPrinter, R.id.rlSave, R.id.mScrollView, R.id.rlIn_1, R.id.rlIn_2, R.id.civToUp, R.id.civToDown,
            R.id.llTheme, R.id.llFace,
            R.id.llInLineSelect, R.id.llOutLineSelect,
            R.id.rlIn_3, R.id.rlOut_1, R.id.rlOut_2, R.id.rlOut_3,
            R.id.ivAdd_1, R.id.ivAdd_2, R.id.ivSub_1, R.id.ivSub_2,
            R.id.ivYes, R.id.ivYes2, R.id.ivYes3, R.id.ivYes5, R.id.tvSend, R.id.tv_draft, R.id.ivAddTable})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civToDown://下移一层
                mStickerView.moveDownLayer();
                break;
            case R.id.civToUp://上移一层
                mStickerView.moveUpLayer();
                break;
            case R.id.ivAddTable://添加表格
                addTableClick();
                break;
            case R.id.ivBack://返回
                onBackPressed();
                break;
            case R.id.civPrinter://打印
                // Without the history permissions the click only requests them and the result is
                // ignored; the user has to tap print again after granting.
                if (RxPermissionsUtil.isHasAll(getActivity(), Constants.save_history_permissions)) {
                    rightClick();
                } else {
                    RxPermissionsUtil.requestMore(getActivity(), Constants.save_history_permissions)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Exception {

                                }
                            });
                }
                break;
            case R.id.rlSave://保存形成草稿
                // After confirming, a 200 ms timer starts a thread whose only job is to send
                // message 666, so the capture and storage themselves run in the handler on the
                // main thread.
                if ((mStickerView.getStickerCount() > 0 || !TextUtils.isEmpty(etTemp.getText().toString()))) {
                    DiaLogUtils.showTipDialog(getContext(), "是否保存为草稿", "", "否", "是", new PromptDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(PromptDialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                showProgressDialog();
                                Observable.timer(200, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new RxCallback<Long>() {
                                            @Override
                                            public void onSuccess(@Nullable Long integer) {
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        handler.sendEmptyMessage(666);
                                                    }
                                                }).start();
                                            }
                                        });
                            }
                        }
                    });
                } else {
                    ToastUtil.s("无内容可保存");
                }
                break;
            case R.id.ivAdd_1:
                // With a table selected, rows change on the table itself and the field shows the
                // count it returns; otherwise only the field changes. Text that does not parse
                // counts as 0, so + gives 1, and 8 stays 8.
                if (mStickerView.getCurrentSticker() instanceof ExcelSticker) {
                    int i = changeExcelSticker(true, true);
                    etCount_1.setText(i + "");
                } else {
                    int row = parseCount(etCount_1.getText().toString().trim(), 0);
                    if (row < 8) {
                        row = row + 1;
                    } else {
                        row = 8;
                    }
                    etCount_1.setText(row + "");
                }
                break;
            case R.id.ivAdd_2:
                if (mStickerView.getCurrentSticker() instanceof ExcelSticker) {
                    int i = changeExcelSticker(false, true);
                    etCount_2.setText(i + "");
                } else {
                    int row = parseCount(etCount_2.getText().toString().trim(), 0);
                    if (row < 8) {
                        row = row + 1;
                    } else {
                        row = 8;
                    }
                    etCount_2.setText(row + "");
                }
                break;
            // Minus never goes below 1: "3" becomes 2, and "1", "0" or unparsable text all become
            // 1.
            case R.id.ivSub_1:
                if (mStickerView.getCurrentSticker() instanceof ExcelSticker) {
                    int i = changeExcelSticker(true, false);
                    etCount_1.setText(i + "");
                } else {
                    int row = parseCount(etCount_1.getText().toString().trim(), 0);
                    if (row > 1) {
                        row = row - 1;
                    } else {
                        row = 1;
                    }
                    etCount_1.setText(row + "");
                }
                break;
            case R.id.ivSub_2:
                if (mStickerView.getCurrentSticker() instanceof ExcelSticker) {
                    int i = changeExcelSticker(false, false);
                    etCount_2.setText(i + "");
                } else {
                    int row = parseCount(etCount_2.getText().toString().trim(), 0);
                    if (row > 1) {
                        row = row - 1;
                    } else {
                        row = 1;
                    }
                    etCount_2.setText(row + "");
                }
                break;
            case R.id.rlIn_1://内线选择
                setInVisible(1);
                break;
            case R.id.rlIn_2:
                setInVisible(2);
                break;
            case R.id.rlIn_3:
                setInVisible(3);
                break;
            case R.id.rlOut_1:
                setOutVisible(1);
                break;
            case R.id.rlOut_2:
                setOutVisible(2);
                break;
            case R.id.rlOut_3:
                setOutVisible(3);
                break;
            // Both panels are closed before the launch; the chosen background comes back as
            // CHANGE_THEME and the chosen face as ADD_FACE.
            case R.id.llTheme://背景
                setViewVisible(0);
                ThemesActivity.start(getContext());
                break;
            case R.id.llFace://表情
                setViewVisible(0);
                FacesActivity.start(getContext());
                break;
            case R.id.ivYes:
                setViewVisible(0);
                break;
            case R.id.ivYes2:
            case R.id.ivYes3:
                setViewVisible(0);
                break;
            case R.id.ivYes5://添加二维码/条形码

                // Each case reads the fragment for the current tab; the barcode is generated at
                // 480 x 180, and the audio case uploads the recording through the presenter, whose
                // reply arrives in uploadFile.
                switch (mQrCodeTabSelect) {
                    case 0://二维码
                        String qrStr = ((QRCodeOneFragment) textFragments2.get(0)).getQrStr();
                        if (!TextUtils.isEmpty(qrStr)) {
                            Bitmap bitmap = QRUtils.getInstance()
                                    .createQRCode(qrStr);
                            LogUtils.i("QRCodeOneFragment", "width = " + bitmap.getWidth() + "\nheight = " + bitmap.getHeight());
                            mStickerView.addSticker(new BitmapSticker(this, bitmap), true);
                            scrollDown();
                            setViewVisible(0);
                        } else {
                            ToastUtil.s("输入二维码内容为空");
                        }
                        break;
                    case 1://条形码
                        String qrStr2 = ((QRCodeTwoFragment) textFragments2.get(1)).getQrStr();
                        if (!TextUtils.isEmpty(qrStr2)) {
                            Bitmap bitmap = QRUtils.getInstance()
                                    .createBarcode(getContext(), qrStr2, 480, 180);
                            LogUtils.i("QRCodeTwoFragment", "width = " + bitmap.getWidth() + "\nheight = " + bitmap.getHeight());
                            mStickerView.addSticker(new BitmapSticker(this, bitmap), true);
                            scrollDown();
                            setViewVisible(0);
                        } else {
                            ToastUtil.s("输入条形码内容为空");
                        }
                        break;
                    case 2://声码
                        String audioFile = ((QRCodeThreeFragment) textFragments2.get(2)).getAudioFile();
                        if (!TextUtils.isEmpty(audioFile)) {
                            ToastUtil.s("开始上传");
                            getPresenter().uploadFile(audioFile);
                        } else {
                            ToastUtil.s("请先录制音频文件");
                        }
                        break;

                }
                break;
            case R.id.tvSend://发送
                sendClick();
                break;
            case R.id.tv_draft://草稿
                DraftActivity.start(this);
                break;
            case R.id.llInLineSelect://内线
                // When a table was last touched, the dialog opens on that table's saved line
                // position; otherwise it opens on the default kept for the next new table.
                if (mCurrSticker instanceof ExcelSticker) {
                    ExcelSticker mSticker = (ExcelSticker) mCurrSticker;
                    DiaLogUtils.showLineSelectDialog(getContext(), mSticker.getmInLinePosi(), new LinesSelectDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(LinesSelectDialog dialog, int position) {
                            // checkCurrStickerNull asks the sticker view again: with no selection
                            // only the default and its preview change; with a selected table the
                            // divider, type and position are written to it and it is redrawn.
                            // Positions outside 1 to 4 change nothing.
                            if (checkCurrStickerNull()) {
                                if (position == 1) {
                                    inLinePosi = 1;
                                    inLine.setBackgroundResource(R.drawable.shape_dottle_line_1);
                                } else if (position == 2) {
                                    inLinePosi = 2;
                                    inLine.setBackgroundResource(R.drawable.shape_dottle_line_2);
                                } else if (position == 3) {
                                    inLinePosi = 3;
                                    inLine.setBackgroundResource(R.drawable.shape_dottle_line_3);
                                } else if (position == 4) {
                                    inLinePosi = 4;
                                    inLine.setBackgroundResource(R.drawable.shape_dottle_line_4);
                                }
                            } else {
                                if (mCurrSticker instanceof ExcelSticker) {
                                    if (position == 1) {
                                        inLinePosi = 1;
                                        ((ExcelSticker) mCurrSticker).setInsideDivider(1, 1, 0);
                                        inLine.setBackgroundResource(R.drawable.shape_dottle_line_1);
                                        ((ExcelSticker) mCurrSticker).setmInType(1);
                                        ((ExcelSticker) mCurrSticker).setmInLinePosi(1);
                                    } else if (position == 2) {
                                        inLinePosi = 2;
                                        ((ExcelSticker) mCurrSticker).setInsideDivider(2, 1, 0);
                                        inLine.setBackgroundResource(R.drawable.shape_dottle_line_2);
                                        ((ExcelSticker) mCurrSticker).setmInType(2);
                                        ((ExcelSticker) mCurrSticker).setmInLinePosi(2);
                                    } else if (position == 3) {
                                        inLinePosi = 3;
                                        ((ExcelSticker) mCurrSticker).setInsideDivider(1, 5, 5);
                                        inLine.setBackgroundResource(R.drawable.shape_dottle_line_3);
                                        ((ExcelSticker) mCurrSticker).setmInType(3);
                                        ((ExcelSticker) mCurrSticker).setmInLinePosi(3);
                                    } else if (position == 4) {
                                        inLinePosi = 4;
                                        ((ExcelSticker) mCurrSticker).setInsideDivider(1, 2, 2);
                                        inLine.setBackgroundResource(R.drawable.shape_dottle_line_4);
                                        ((ExcelSticker) mCurrSticker).setmInType(4);
                                        ((ExcelSticker) mCurrSticker).setmInLinePosi(4);
                                    }
                                    mStickerView.invalidate();
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Same handling as above; only the dialog's initial position differs, taken
                    // from inLinePosi.
                    DiaLogUtils.showLineSelectDialog(getContext(), inLinePosi, new LinesSelectDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(LinesSelectDialog dialog, int position) {
                            if (checkCurrStickerNull()) {
                                if (position == 1) {
                                    inLinePosi = 1;
                                    inLine.setBackgroundResource(R.drawable.shape_dottle_line_1);
                                } else if (position == 2) {
                                    inLinePosi = 2;
                                    inLine.setBackgroundResource(R.drawable.shape_dottle_line_2);
                                } else if (position == 3) {
                                    inLinePosi = 3;
                                    inLine.setBackgroundResource(R.drawable.shape_dottle_line_3);
                                } else if (position == 4) {
                                    inLinePosi = 4;
                                    inLine.setBackgroundResource(R.drawable.shape_dottle_line_4);
                                }
                            } else {
                                if (mCurrSticker instanceof ExcelSticker) {
                                    if (position == 1) {
                                        inLinePosi = 1;
                                        ((ExcelSticker) mCurrSticker).setInsideDivider(1, 1, 0);
                                        inLine.setBackgroundResource(R.drawable.shape_dottle_line_1);
                                        ((ExcelSticker) mCurrSticker).setmInType(1);
                                        ((ExcelSticker) mCurrSticker).setmInLinePosi(1);
                                    } else if (position == 2) {
                                        inLinePosi = 2;
                                        ((ExcelSticker) mCurrSticker).setInsideDivider(2, 1, 0);
                                        inLine.setBackgroundResource(R.drawable.shape_dottle_line_2);
                                        ((ExcelSticker) mCurrSticker).setmInType(2);
                                        ((ExcelSticker) mCurrSticker).setmInLinePosi(2);
                                    } else if (position == 3) {
                                        inLinePosi = 3;
                                        ((ExcelSticker) mCurrSticker).setInsideDivider(1, 5, 5);
                                        inLine.setBackgroundResource(R.drawable.shape_dottle_line_3);
                                        ((ExcelSticker) mCurrSticker).setmInType(3);
                                        ((ExcelSticker) mCurrSticker).setmInLinePosi(3);
                                    } else if (position == 4) {
                                        inLinePosi = 4;
                                        ((ExcelSticker) mCurrSticker).setInsideDivider(1, 2, 2);
                                        inLine.setBackgroundResource(R.drawable.shape_dottle_line_4);
                                        ((ExcelSticker) mCurrSticker).setmInType(4);
                                        ((ExcelSticker) mCurrSticker).setmInLinePosi(4);
                                    }
                                    mStickerView.invalidate();
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.llOutLineSelect://外线
                // The outer line mirrors the inner line flow, using outLinePosi and the table's
                // setOutsideDivider, mOutType and mOutLinePosi.
                if (mCurrSticker instanceof ExcelSticker) {
                    ExcelSticker mSticker = (ExcelSticker) mCurrSticker;
                    DiaLogUtils.showLineSelectDialog(getContext(), mSticker.getmOutLinePosi(), new LinesSelectDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(LinesSelectDialog dialog, int position) {
                            if (checkCurrStickerNull()) {
                                if (position == 1) {
                                    outLinePosi = 1;
                                    outLine.setBackgroundResource(R.drawable.shape_dottle_line_1);
                                } else if (position == 2) {
                                    outLinePosi = 2;
                                    outLine.setBackgroundResource(R.drawable.shape_dottle_line_2);
                                } else if (position == 3) {
                                    outLinePosi = 3;
                                    outLine.setBackgroundResource(R.drawable.shape_dottle_line_3);
                                } else if (position == 4) {
                                    outLinePosi = 4;
                                    outLine.setBackgroundResource(R.drawable.shape_dottle_line_4);
                                }
                            } else {
                                if (mCurrSticker instanceof ExcelSticker) {
                                    if (position == 1) {
                                        outLinePosi = 1;
                                        ((ExcelSticker) mCurrSticker).setOutsideDivider(1, 1, 0);
                                        outLine.setBackgroundResource(R.drawable.shape_dottle_line_1);
                                        ((ExcelSticker) mCurrSticker).setmOutType(1);
                                        ((ExcelSticker) mCurrSticker).setmOutLinePosi(1);
                                    } else if (position == 2) {
                                        outLinePosi = 2;
                                        ((ExcelSticker) mCurrSticker).setOutsideDivider(2, 1, 0);
                                        outLine.setBackgroundResource(R.drawable.shape_dottle_line_2);
                                        ((ExcelSticker) mCurrSticker).setmOutType(2);
                                        ((ExcelSticker) mCurrSticker).setmOutLinePosi(2);
                                    } else if (position == 3) {
                                        outLinePosi = 3;
                                        ((ExcelSticker) mCurrSticker).setOutsideDivider(1, 5, 5);
                                        outLine.setBackgroundResource(R.drawable.shape_dottle_line_3);
                                        ((ExcelSticker) mCurrSticker).setmOutType(3);
                                        ((ExcelSticker) mCurrSticker).setmOutLinePosi(3);
                                    } else if (position == 4) {
                                        outLinePosi = 4;
                                        ((ExcelSticker) mCurrSticker).setOutsideDivider(1, 2, 2);
                                        outLine.setBackgroundResource(R.drawable.shape_dottle_line_4);
                                        ((ExcelSticker) mCurrSticker).setmOutType(4);
                                        ((ExcelSticker) mCurrSticker).setmOutLinePosi(4);
                                    }
                                    mStickerView.invalidate();
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Same handling as the branch above, with the dialog opening on outLinePosi.
                    DiaLogUtils.showLineSelectDialog(getContext(), outLinePosi, new LinesSelectDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(LinesSelectDialog dialog, int position) {
                            if (checkCurrStickerNull()) {
                                if (position == 1) {
                                    outLinePosi = 1;
                                    outLine.setBackgroundResource(R.drawable.shape_dottle_line_1);
                                } else if (position == 2) {
                                    outLinePosi = 2;
                                    outLine.setBackgroundResource(R.drawable.shape_dottle_line_2);
                                } else if (position == 3) {
                                    outLinePosi = 3;
                                    outLine.setBackgroundResource(R.drawable.shape_dottle_line_3);
                                } else if (position == 4) {
                                    outLinePosi = 4;
                                    outLine.setBackgroundResource(R.drawable.shape_dottle_line_4);
                                }
                            } else {
                                if (mCurrSticker instanceof ExcelSticker) {
                                    if (position == 1) {
                                        outLinePosi = 1;
                                        ((ExcelSticker) mCurrSticker).setOutsideDivider(1, 1, 0);
                                        outLine.setBackgroundResource(R.drawable.shape_dottle_line_1);
                                        ((ExcelSticker) mCurrSticker).setmOutType(1);
                                        ((ExcelSticker) mCurrSticker).setmOutLinePosi(1);
                                    } else if (position == 2) {
                                        outLinePosi = 2;
                                        ((ExcelSticker) mCurrSticker).setOutsideDivider(2, 1, 0);
                                        outLine.setBackgroundResource(R.drawable.shape_dottle_line_2);
                                        ((ExcelSticker) mCurrSticker).setmOutType(2);
                                        ((ExcelSticker) mCurrSticker).setmOutLinePosi(2);
                                    } else if (position == 3) {
                                        outLinePosi = 3;
                                        ((ExcelSticker) mCurrSticker).setOutsideDivider(1, 5, 5);
                                        outLine.setBackgroundResource(R.drawable.shape_dottle_line_3);
                                        ((ExcelSticker) mCurrSticker).setmOutType(3);
                                        ((ExcelSticker) mCurrSticker).setmOutLinePosi(3);
                                    } else if (position == 4) {
                                        outLinePosi = 4;
                                        ((ExcelSticker) mCurrSticker).setOutsideDivider(1, 2, 2);
                                        outLine.setBackgroundResource(R.drawable.shape_dottle_line_4);
                                        ((ExcelSticker) mCurrSticker).setmOutType(4);
                                        ((ExcelSticker) mCurrSticker).setmOutLinePosi(4);
                                    }
                                    mStickerView.invalidate();
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                }

                break;
            case R.id.mScrollView:
                break;
        }
    }

    /**
     * @param isRow 行/列
     * @param isAdd 增加/删除
     * @return 改变后的行数或列数，没有选中表格时为-1
     */
    private int changeExcelSticker(boolean isRow, boolean isAdd) {
        // Returns whatever the table's add or delete call returns; -1 only when the view has no
        // selected sticker or it is not a table, which onClick avoids by testing for a table
        // first.
        if (!checkCurrStickerNull()) {
            if (mCurrSticker instanceof ExcelSticker) {
                ExcelSticker mSticker = (ExcelSticker) mCurrSticker;
                if (isRow) {
                    if (isAdd) {
                        return mSticker.addRow(mStickerView);
                    }
                    return mSticker.deleteRow(mStickerView);
                }
                if (isAdd) {
                    return mSticker.addColumn(mStickerView);
                }
                return mSticker.deleteColumn(mStickerView);
            }
        }
        return -1;
    }

    /**
     * Marks the chosen swatch (1 black, 2 explainColor, 3 tempColor). With no selection only the
     * code for the next table is kept; with a selected table the colour is applied and also stored
     * in mInColor, which saveDraft and the EXCEL_SHOW lists read back. handleExcel calls this too,
     * reapplying the table's own colour.
     */
    public void setInVisible(int position) {
        ivIn_1.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        ivIn_2.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        ivIn_3.setVisibility(position == 3 ? View.VISIBLE : View.INVISIBLE);
        if (checkCurrStickerNull()) {
            switch (position) {
                case 1:
                    inLineColor = 1;
                    break;
                case 2:
                    inLineColor = 2;
                    break;
                case 3:
                    inLineColor = 3;
                    break;
            }
        } else {
            if (mCurrSticker instanceof ExcelSticker) {
                ExcelSticker mSticker = (ExcelSticker) mCurrSticker;
                switch (position) {
                    case 1:
                        inLineColor = 1;
                        mSticker.setInsideDividerColor(ContextUtil.getColor(R.color.black));
                        mSticker.setmInColor(ContextUtil.getColor(R.color.black));
                        break;
                    case 2:
                        inLineColor = 2;
                        mSticker.setInsideDividerColor(ContextUtil.getColor(R.color.explainColor));
                        mSticker.setmInColor(ContextUtil.getColor(R.color.explainColor));
                        break;
                    case 3:
                        inLineColor = 3;
                        mSticker.setInsideDividerColor(ContextUtil.getColor(R.color.tempColor));
                        mSticker.setmInColor(ContextUtil.getColor(R.color.tempColor));
                        break;
                }
                mStickerView.invalidate();
            }
        }
    }

    /**
     * Outer-line counterpart of setInVisible, storing outLineColor and the table's mOutColor.
     */
    public void setOutVisible(int position) {
        ivOut_1.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        ivOut_2.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        ivOut_3.setVisibility(position == 3 ? View.VISIBLE : View.INVISIBLE);
        if (checkCurrStickerNull()) {
            switch (position) {
                case 1:
                    outLineColor = 1;
                    break;
                case 2:
                    outLineColor = 2;
                    break;
                case 3:
                    outLineColor = 3;
                    break;
            }
        } else {
            if (mCurrSticker instanceof ExcelSticker) {
                ExcelSticker mSticker = (ExcelSticker) mCurrSticker;
                switch (position) {
                    case 1:
                        outLineColor = 1;
                        mSticker.setOutsideDividerColor(ContextUtil.getColor(R.color.black));
                        mSticker.setmOutColor(ContextUtil.getColor(R.color.black));
                        break;
                    case 2:
                        outLineColor = 2;
                        mSticker.setOutsideDividerColor(ContextUtil.getColor(R.color.explainColor));
                        mSticker.setmOutColor(ContextUtil.getColor(R.color.explainColor));
                        break;
                    case 3:
                        outLineColor = 3;
                        mSticker.setOutsideDividerColor(ContextUtil.getColor(R.color.tempColor));
                        mSticker.setmOutColor(ContextUtil.getColor(R.color.tempColor));
                        break;
                }
                mStickerView.invalidate();
            }
        }
    }

    /**
     * Pending settings for the next table and text: line position 2 and colour code 1 (black) for
     * both lines, 3 rows and 4 columns as fallbacks when the count fields do not parse, and text
     * size 20 with alignment 2 (centre).
     */
    int inLinePosi = 2;
    int outLinePosi = 2;
    int mRow = 3;
    int mColumn = 4;
    int inLineColor = 1;
    int outLineColor = 1;
    Typeface mTypeFace = Typeface.DEFAULT;
    int mTextSize = 20;
    int mTextAlign = 2;

    /**
     * No clamping is done here, so a typed "12" reaches addTableClick as 12; "", "-" or "abc"
     * return defValue.
     */
    private int parseCount(String text, int defValue) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * Builds a table from the count fields, falling back to 3 rows and 4 columns, and applies the
     * pending line style and colours, also updating the line previews. With empty fields and the
     * defaults this yields a 3 x 4 table with style-2 lines in black on both sides.
     */
    private void addTableClick() {
        String rowStr = etCount_1.getText().toString().trim();
        String columnStr = etCount_2.getText().toString().trim();
        ExcelSticker textAdd = new ExcelSticker(this, parseCount(rowStr, mRow), parseCount(columnStr, mColumn));
        switch (inLinePosi) {
            case 1:
                textAdd.setInsideDivider(1, 1, 0);
                inLine.setBackgroundResource(R.drawable.shape_dottle_line_1);
                textAdd.setmInType(1);
                break;
            case 2:
                textAdd.setInsideDivider(2, 1, 0);
                inLine.setBackgroundResource(R.drawable.shape_dottle_line_2);
                textAdd.setmInType(2);
                break;
            case 3:
                textAdd.setInsideDivider(1, 5, 5);
                inLine.setBackgroundResource(R.drawable.shape_dottle_line_3);
                textAdd.setmInType(3);
                break;
            case 4:
                textAdd.setInsideDivider(1, 2, 2);
                inLine.setBackgroundResource(R.drawable.shape_dottle_line_4);
                textAdd.setmInType(4);
                break;
        }
        switch (outLinePosi) {
            case 1:
                textAdd.setOutsideDivider(1, 1, 0);
                outLine.setBackgroundResource(R.drawable.shape_dottle_line_1);
                textAdd.setmOutType(1);
                break;
            case 2:
                textAdd.setOutsideDivider(2, 1, 0);
                outLine.setBackgroundResource(R.drawable.shape_dottle_line_2);
                textAdd.setmOutType(2);
                break;
            case 3:
                textAdd.setOutsideDivider(1, 5, 5);
                outLine.setBackgroundResource(R.drawable.shape_dottle_line_3);
                textAdd.setmOutType(3);
                break;
            case 4:
                textAdd.setOutsideDivider(1, 2, 2);
                outLine.setBackgroundResource(R.drawable.shape_dottle_line_4);
                textAdd.setmOutType(4);
                break;
        }
        switch (inLineColor) {
            case 1:
                textAdd.setInsideDividerColor(ContextUtil.getColor(R.color.black));
                textAdd.setmInColor(ContextUtil.getColor(R.color.black));
                break;
            case 2:
                textAdd.setInsideDividerColor(ContextUtil.getColor(R.color.explainColor));
                textAdd.setmInColor(ContextUtil.getColor(R.color.explainColor));
                break;
            case 3:
                textAdd.setInsideDividerColor(ContextUtil.getColor(R.color.tempColor));
                textAdd.setmInColor(ContextUtil.getColor(R.color.tempColor));
                break;
        }
        switch (outLineColor) {
            case 1:
                textAdd.setOutsideDividerColor(ContextUtil.getColor(R.color.black));
                textAdd.setmOutColor(ContextUtil.getColor(R.color.black));
                break;
            case 2:
                textAdd.setOutsideDividerColor(ContextUtil.getColor(R.color.explainColor));
                textAdd.setmOutColor(ContextUtil.getColor(R.color.explainColor));
                break;
            case 3:
                textAdd.setOutsideDividerColor(ContextUtil.getColor(R.color.tempColor));
                textAdd.setmOutColor(ContextUtil.getColor(R.color.tempColor));
                break;
        }
        textAdd.setOnItemClickListener(this);
        mStickerView.addSticker(textAdd, true);
        scrollDown();
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages run there even
     * when sent from the worker threads below. 1 opens the picture editor, 666 saves a draft and
     * chains 667, 667 ends the save, and 777 ends the save and closes the screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //打开编辑图片页面
                    EditPictureActivity.start(getContext());
                    hideProgressDialog();
                    break;
                case 666:
                    mStickerView.clearAllSticker();
                    saveDraft(0);
                    handler.sendEmptyMessage(667);
                    break;
                case 667:
                    hideProgressDialog();
                    SPManager.setIsShowDraft(true);
                    isShowSaveDia = false;
                    ToastUtil.s("保存成功");
                    break;
                case 777:
                    hideProgressDialog();
                    SPManager.setIsShowDraft(true);
                    ToastUtil.s("保存成功");
                    finish();
                    break;
            }
        }
    };

    /**
     * Loads the picture at original size and adds it as an ImageSticker at three quarters of the
     * usable screen width, the same sizing as the emailed image in initialize.
     */
    public void showPic(String path) {
        Glide.with(getContext())
                .asBitmap()
                .load(path)
                .apply(new RequestOptions()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        LogUtils.i("getBitmap", "bitmap width = " + bitmap.getWidth() + "\nbitmap height = " + bitmap.getHeight());
                        int bitmapWidth = bitmap.getWidth();
                        int bitmapHeight = bitmap.getHeight();
                        int finalWidth = (ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 10) * 2) * 3 / 4;
                        int finalHeight = finalWidth * bitmapHeight / bitmapWidth;
                        bitmap = resizeImage(bitmap, finalWidth, finalHeight);
                        mStickerView.addSticker(new ImageSticker(getContext(), bitmap), true);
                        setViewVisible(3);
                    }
                });
    }

    /**
     * Routes events from the panels and launched screens: new stickers, background changes, text
     * and table style changes, and the START_PRINT request.
     */
    @Override
    public void onEventBus(EventBusBean busBean) {
        super.onEventBus(busBean);
        switch (busBean.getCode()) {
            case MEventBus.ADD_PICTURE://添加图片
                setPictureSticker(busBean, 0);
                break;
            case MEventBus.REPLACE_PICTURE://替换图片
                setPictureSticker(busBean, 1);
                break;
            case MEventBus.CHANGE_THEME://切换背景
                // The data is a drawable resource id; 0 shows back_white but leaves tempInt at 0,
                // so captures still take the direct-draw path.
                tempInt = (int) busBean.getData();
                LogUtils.i("tempInt", "tempInt = " + tempInt);
                mFrameLayout.setBackgroundResource(tempInt == 0 ? R.drawable.back_white : tempInt);
                break;
            case MEventBus.SCRAWL_BITMAP://添加涂鸦
                setScrawlSticker(busBean);
                break;
            case MEventBus.ADD_FACE://添加表情
                // After a 200 ms delay the face resource is decoded, first bounds-only for the log
                // and then in full; an unknown page or index gives resource 0, for which
                // decodeResource returns null and setFaceSticker adds nothing.
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxCallback<Long>() {
                            @Override
                            public void onSuccess(@Nullable Long integer) {
                                FaceBean faceBean = (FaceBean) busBean.getData();
                                LogUtils.i("表情", "第几页 = " + faceBean.getPageIndex() + "\n表情位置 = " + faceBean.getFaceIndex());
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeResource(getResources(), getFaceResInt(faceBean), options);
                                LogUtils.i("背景图片宽高", "image width = " + options.outWidth + "\nimage height = " + options.outHeight);
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), getFaceResInt(faceBean));
                                setFaceSticker(bitmap);
                            }
                        });
                break;
            case MEventBus.ADD_BUBBLE://气泡
                // Values 2 to 8 pick bubble_1_max to bubble_7_max; any other value gives 0, which
                // adds a plain text sticker and saves drawableInt 0, so a restored draft also
                // skips the drawable.
                int bubbleInt = (int) busBean.getData();
                LogUtils.i("bubbleInt", "bubbleInt = " + bubbleInt);
                int backgroundResource = 0;
                switch (bubbleInt) {
                    case 2:
                        backgroundResource = R.mipmap.bubble_1_max;
                        break;
                    case 3:
                        backgroundResource = R.mipmap.bubble_2_max;
                        break;
                    case 4:
                        backgroundResource = R.mipmap.bubble_3_max;
                        break;
                    case 5:
                        backgroundResource = R.mipmap.bubble_4_max;
                        break;
                    case 6:
                        backgroundResource = R.mipmap.bubble_5_max;
                        break;
                    case 7:
                        backgroundResource = R.mipmap.bubble_6_max;
                        break;
                    case 8:
                        backgroundResource = R.mipmap.bubble_7_max;
                        break;
                }

                Drawable drawable = null;
                if (0 != backgroundResource) {
                    drawable = getResources().getDrawable(backgroundResource);
                }
                addText(drawable, backgroundResource);
                break;
            case MEventBus.TEXT_TYPEFACE_CHANGE://字体
                // These locals shadow the fields of the same name; handleText is what stores the
                // value in the field.
                int typefaceInt = (int) busBean.getData();
                handleText(0, typefaceInt);
                break;
            case MEventBus.TEXT_SIZE_CHANGE://字的大小
                int textSize = (int) busBean.getData();
                handleText(1, textSize);
                break;
            case MEventBus.TEXT_ALIGN_CHANGE://对齐方式
                int mTextAlign = (int) busBean.getData();
                handleText(2, mTextAlign);
                break;
            case MEventBus.TEXT_BOLD_CHANGE://加粗
                boolean mIsBold = (boolean) busBean.getData();
                handleText(3, mIsBold);
                break;
            case MEventBus.TEXT_ITALIC_CHANGE://倾斜
                boolean mIsItalic = (boolean) busBean.getData();
                handleText(4, mIsItalic);
                break;
            case MEventBus.TEXT_UNDERLINE_CHANGE://下划线
                boolean mIsUnderLine = (boolean) busBean.getData();
                handleText(5, mIsUnderLine);
                break;
            case MEventBus.START_PRINT:
                if (null != dialog && null != mView) {
                    LogUtils.i("mView", "mView != null");
                    mView.performClick();
                }
                break;
            case MEventBus.EXCEL_SHOW://当前表格
                // The list comes from this activity's own posts when a table is touched or
                // clicked, in the order [column, row, inType, inColor, outType, outColor].
                List<Integer> list = (List<Integer>) busBean.getData();
                handleExcel(list);
                break;
            default:
                break;
        }
    }

    /**
     * Copies a table's settings into the table panel: rows to etCount_1, columns to etCount_2,
     * line previews by type 1 to 4, and swatch marks by colour code. A colour code 0 leaves the
     * swatch marks as they are, and the list must hold six entries.
     */
    private void handleExcel(List<Integer> list) {

        int columnInt = list.get(0);
        int rowInt = list.get(1);
        int inTypeInt = list.get(2);
        int inColorInt = list.get(3);
        int outTypeInt = list.get(4);
        int outColorInt = list.get(5);
        LogUtils.i("handleExcel", "columnInt = " + columnInt + "\nrowInt = " + rowInt +
                "\ninTypeInt = " + inTypeInt +
                "\ninColorInt = " + inColorInt +
                "\noutTypeInt = " + outTypeInt +
                "\noutColorInt = " + outColorInt);
        etCount_1.setText(rowInt + "");
        etCount_2.setText(columnInt + "");
        switch (inTypeInt) {
            case 1:
                inLine.setBackgroundResource(R.drawable.shape_dottle_line_1);
                break;
            case 2:
                inLine.setBackgroundResource(R.drawable.shape_dottle_line_2);
                break;
            case 3:
                inLine.setBackgroundResource(R.drawable.shape_dottle_line_3);
                break;
            case 4:
                inLine.setBackgroundResource(R.drawable.shape_dottle_line_4);
                break;
        }
        switch (inColorInt) {
            case 1:
                setInVisible(1);
                break;
            case 2:
                setInVisible(2);
                break;
            case 3:
                setInVisible(3);
                break;
        }
        switch (outTypeInt) {
            case 1:
                outLine.setBackgroundResource(R.drawable.shape_dottle_line_1);
                break;
            case 2:
                outLine.setBackgroundResource(R.drawable.shape_dottle_line_2);
                break;
            case 3:
                outLine.setBackgroundResource(R.drawable.shape_dottle_line_3);
                break;
            case 4:
                outLine.setBackgroundResource(R.drawable.shape_dottle_line_4);
                break;
        }
        switch (outColorInt) {
            case 1:
                setOutVisible(1);
                break;
            case 2:
                setOutVisible(2);
                break;
            case 3:
                setOutVisible(3);
                break;
        }
    }

    /**
     * A null bitmap is ignored; otherwise the doodle is added as a BitmapSticker and the page
     * scrolls to it.
     */
    private void setScrawlSticker(EventBusBean busBean) {
        Bitmap bitmap = (Bitmap) busBean.getData();
        if (null != bitmap) {
            BitmapSticker imageSticker = new BitmapSticker(this, bitmap);
            mStickerView.addSticker(imageSticker, true);
            scrollDown();
        }
    }

    /**
     * replace 0 adds a new ImageSticker, 1 swaps it in through StickerView.replace without
     * scrolling, and any other value does nothing; a null bitmap is ignored.
     */
    private void setPictureSticker(EventBusBean busBean, int replace) {
        Bitmap bitmap = (Bitmap) busBean.getData();
        if (null != bitmap) {
            ImageSticker imageSticker = new ImageSticker(this, bitmap);
            if (replace == 0) {
                mStickerView.addSticker(imageSticker, true);
                scrollDown();
            } else if (replace == 1) {
                mStickerView.replace(imageSticker);
            }
        }
    }

    private void setFaceSticker(Bitmap bitmap) {
        if (null != bitmap) {
            BitmapSticker imageSticker = new BitmapSticker(this, bitmap);
            mStickerView.addSticker(imageSticker, true);
            scrollDown();
        }
    }


    /**
     * The placeholder text must stay equal to the one showDialog checks, which blanks it before
     * editing. drawableInt is stored even when 0, and saveDraft keeps it so drafts can restore the
     * bubble.
     */
    public void addText(Drawable drawable, int drawableInt) {
        TextSticker textAdd = new TextSticker(getContext());
        textAdd.setText("双击编辑文本内容");
        textAdd.setTextColor(Color.BLACK);
        textAdd.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        if (null != drawable) {
            textAdd.setDrawable(drawable);
        }
        textAdd.setDrawableInt(drawableInt);
        textAdd.resizeText();
        LogUtils.i("addText", "textAdd  getMatrix=" + textAdd.getMatrix().toString());
        mStickerView.addSticker(textAdd, true);
        scrollDown();
    }

    /**
     * Posted to the scroll view's queue so the scroll runs after the current work, once the added
     * sticker has been requested.
     */
    public void scrollDown() {
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * @param count    0字体/1字体大小/2对其方式/3加粗/4倾斜/5下划线
     * @param itemData 数据
     */
    private void handleText(int count, Object itemData) {
        // With no selected sticker the style goes to etTemp, and the method returns without
        // storing anything when etTemp is empty. The font mapping matches addDraftText: 0 is the
        // default font and 2 loads font_1.ttf.
        if (checkCurrStickerNull()) {
            String stickerText = etTemp.getText().toString();
            if (TextUtils.isEmpty(stickerText)) {
                return;
            }
            switch (count) {
                case 0://0字体
                    int typefaceInt = (int) itemData;
                    Typeface typeface = Typeface.DEFAULT;
                    if (typefaceInt == 0) {
                        typeface = Typeface.DEFAULT;
                    } else {
                        String typefacName = "font_" + (typefaceInt - 1) +
                                (typefaceInt == 1 ? ".otf" : ".ttf");
                        typeface = Typeface.createFromAsset(getActivity().getAssets(), typefacName);
                    }
                    mTypeFace = typeface;
                    etTemp.setTypeface(mTypeFace);
                    etTemp.invalidate();
                    break;
                case 1://字的大小
                    mTextSize = (int) itemData;
                    etTemp.setTextSize(mTextSize);
                    etTemp.invalidate();
                    break;
                case 2://对齐方式
                    mTextAlign = (int) itemData;
                    LogUtils.i("mTextAlign", "mTextAlign = " + mTextAlign);
                    // Alignment codes 1, 2 and 3 map to left, centre and right gravity; any other
                    // code changes nothing.
                    if (mTextAlign == 1) {
                        etTemp.setGravity(Gravity.LEFT);
                    } else if (mTextAlign == 2) {
                        etTemp.setGravity(Gravity.CENTER_HORIZONTAL);
                    } else if (mTextAlign == 3) {
                        etTemp.setGravity(Gravity.RIGHT);
                    }
                    etTemp.invalidate();
                    break;
                case 3://加粗
                    mIsBold = (boolean) itemData;
                    setAddTextStyle(stickerText);
                    break;
                case 4://倾斜
                    mIsItalic = (boolean) itemData;
                    setAddTextStyle(stickerText);
                    break;
                case 5://下划线
                    mIsUnderLine = (boolean) itemData;
                    setAddTextStyle(stickerText);
                    break;
            }
            return;
        }
        // With a TextSticker selected, each change is stored in the matching field, applied to the
        // sticker, followed by resizeText and a redraw; a selected non-text sticker gets nothing.
        if (null != mCurrSticker && mCurrSticker instanceof TextSticker) {
            TextSticker currSticker = (TextSticker) mCurrSticker;
            switch (count) {
                case 0://0字体
                    int typefaceInt = (int) itemData;
                    Typeface typeface = Typeface.DEFAULT;
                    if (typefaceInt == 0) {
                        typeface = Typeface.DEFAULT;
                    } else {
                        String typefacName = "font_" + (typefaceInt - 1) +
                                (typefaceInt == 1 ? ".otf" : ".ttf");
                        typeface = Typeface.createFromAsset(getActivity().getAssets(), typefacName);
                    }
                    mTypeFace = typeface;
                    currSticker.setTypeface(mTypeFace, typefaceInt);
                    currSticker.resizeText();
                    mStickerView.invalidate();
                    break;
                case 1://字的大小
                    mTextSize = (int) itemData;
                    currSticker.setMaxTextSize(mTextSize);
                    currSticker.resizeText();
                    mStickerView.invalidate();
                    break;
                case 2://对齐方式
                    mTextAlign = (int) itemData;
                    LogUtils.i("mTextAlign", "mTextAlign = " + mTextAlign);
                    if (mTextAlign == 1) {
                        currSticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                    } else if (mTextAlign == 2) {
                        currSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    } else if (mTextAlign == 3) {
                        currSticker.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
                    }
                    currSticker.resizeText();
                    mStickerView.invalidate();
                    break;
                case 3://加粗
                    mIsBold = (boolean) itemData;
                    currSticker.setBold(mIsBold);
                    currSticker.resizeText();
                    mStickerView.invalidate();
                    break;
                case 4://倾斜
                    mIsItalic = (boolean) itemData;
                    currSticker.setItalic(mIsItalic);
                    currSticker.resizeText();
                    mStickerView.invalidate();
                    break;
                case 5://下划线
                    mIsUnderLine = (boolean) itemData;
                    LogUtils.i("isUnderLine", "isUnderLine = isUnderLine");
                    currSticker.setUnderLine(mIsUnderLine);
                    currSticker.resizeText();
                    mStickerView.invalidate();
                    break;
            }
        }
    }

    /**
     * Underline is a paint flag over the whole field; bold and italic become one StyleSpan over
     * the whole text, replacing the text and its earlier spans. SPAN_EXCLUSIVE_INCLUSIVE makes
     * text typed at the end take the same style, and the cursor is put back at the end.
     */
    private void setAddTextStyle(String stickerText) {
        if (mIsUnderLine) {
            etTemp.setPaintFlags(etTemp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线
        } else {
            etTemp.setPaintFlags(etTemp.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        SpannableString spannableString = new SpannableString(stickerText);
        if (mIsBold) {
            if (mIsItalic) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, stickerText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, stickerText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } else {
            if (mIsItalic) {
                spannableString.setSpan(new StyleSpan(Typeface.ITALIC), 0, stickerText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, stickerText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        etTemp.setText(spannableString);
        etTemp.setSelection(etTemp.getText().length());
        etTemp.invalidate();
    }


    /**
     * Page 1 index k gives face_k, page 2 gives face_(20 + k), and page 3 with k from 1 to 8 gives
     * face_(40 + k); page 2 index 5 gives face_25, and anything else returns 0.
     */
    private int getFaceResInt(FaceBean faceBean) {
        int faceResInt = 0;
        if (faceBean.getPageIndex() == 1) {
            switch (faceBean.getFaceIndex()) {
                case 1:
                    faceResInt = R.mipmap.face_1;
                    break;
                case 2:
                    faceResInt = R.mipmap.face_2;
                    break;
                case 3:
                    faceResInt = R.mipmap.face_3;
                    break;
                case 4:
                    faceResInt = R.mipmap.face_4;
                    break;
                case 5:
                    faceResInt = R.mipmap.face_5;
                    break;
                case 6:
                    faceResInt = R.mipmap.face_6;
                    break;
                case 7:
                    faceResInt = R.mipmap.face_7;
                    break;
                case 8:
                    faceResInt = R.mipmap.face_8;
                    break;
                case 9:
                    faceResInt = R.mipmap.face_9;
                    break;
                case 10:
                    faceResInt = R.mipmap.face_10;
                    break;
                case 11:
                    faceResInt = R.mipmap.face_11;
                    break;
                case 12:
                    faceResInt = R.mipmap.face_12;
                    break;
                case 13:
                    faceResInt = R.mipmap.face_13;
                    break;
                case 14:
                    faceResInt = R.mipmap.face_14;
                    break;
                case 15:
                    faceResInt = R.mipmap.face_15;
                    break;
                case 16:
                    faceResInt = R.mipmap.face_16;
                    break;
                case 17:
                    faceResInt = R.mipmap.face_17;
                    break;
                case 18:
                    faceResInt = R.mipmap.face_18;
                    break;
                case 19:
                    faceResInt = R.mipmap.face_19;
                    break;
                case 20:
                    faceResInt = R.mipmap.face_20;
                    break;
            }
        } else if (faceBean.getPageIndex() == 2) {
            switch (faceBean.getFaceIndex()) {
                case 1:
                    faceResInt = R.mipmap.face_21;
                    break;
                case 2:
                    faceResInt = R.mipmap.face_22;
                    break;
                case 3:
                    faceResInt = R.mipmap.face_23;
                    break;
                case 4:
                    faceResInt = R.mipmap.face_24;
                    break;
                case 5:
                    faceResInt = R.mipmap.face_25;
                    break;
                case 6:
                    faceResInt = R.mipmap.face_26;
                    break;
                case 7:
                    faceResInt = R.mipmap.face_27;
                    break;
                case 8:
                    faceResInt = R.mipmap.face_28;
                    break;
                case 9:
                    faceResInt = R.mipmap.face_29;
                    break;
                case 10:
                    faceResInt = R.mipmap.face_30;
                    break;
                case 11:
                    faceResInt = R.mipmap.face_31;
                    break;
                case 12:
                    faceResInt = R.mipmap.face_32;
                    break;
                case 13:
                    faceResInt = R.mipmap.face_33;
                    break;
                case 14:
                    faceResInt = R.mipmap.face_34;
                    break;
                case 15:
                    faceResInt = R.mipmap.face_35;
                    break;
                case 16:
                    faceResInt = R.mipmap.face_36;
                    break;
                case 17:
                    faceResInt = R.mipmap.face_37;
                    break;
                case 18:
                    faceResInt = R.mipmap.face_38;
                    break;
                case 19:
                    faceResInt = R.mipmap.face_39;
                    break;
                case 20:
                    faceResInt = R.mipmap.face_40;
                    break;
            }
        } else if (faceBean.getPageIndex() == 3) {
            switch (faceBean.getFaceIndex()) {
                case 1:
                    faceResInt = R.mipmap.face_41;
                    break;
                case 2:
                    faceResInt = R.mipmap.face_42;
                    break;
                case 3:
                    faceResInt = R.mipmap.face_43;
                    break;
                case 4:
                    faceResInt = R.mipmap.face_44;
                    break;
                case 5:
                    faceResInt = R.mipmap.face_45;
                    break;
                case 6:
                    faceResInt = R.mipmap.face_46;
                    break;
                case 7:
                    faceResInt = R.mipmap.face_47;
                    break;
                case 8:
                    faceResInt = R.mipmap.face_48;
                    break;
            }
        }
        return faceResInt;
    }


    @Override
    public CreatePageTestPresenter createPresenter() {
        return new CreatePageTestPresenter();
    }

    /**
     * Called with the uploaded audio's result; the URL becomes a square QR code half the screen
     * width on each side (540 x 540 on a 1080-pixel screen), added as a sticker, and all panels
     * close.
     */
    @Override
    public void uploadFile(UploadBean uploadBean) {
        Bitmap bitmap = QRUtils.getInstance()
                .createQRCode(uploadBean.getUrl(), ScreenUtil.getScreenWidth(getContext()) / 2, ScreenUtil.getScreenWidth(getContext()) / 2);
        LogUtils.i("QRCodeOneFragment", "width = " + bitmap.getWidth() + "\nheight = " + bitmap.getHeight());
        mStickerView.addSticker(new BitmapSticker(getContext(), bitmap), true);
        scrollDown();
        setViewVisible(0);
    }

    @Override
    public void onStickerAdded(@NonNull Sticker sticker) {
        LogUtils.i("STICK_CLICK", "onStickerAdded");
        llLayerChange.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStickerClicked(@NonNull Sticker sticker) {
        LogUtils.i("STICK_CLICK", "onStickerClicked");
        if (mCurrSticker instanceof TextSticker) {
            TextSticker currSticker = (TextSticker) mCurrSticker;
            List<Integer> stickerList = new ArrayList<>();
            int typefaceInt = currSticker.getTypefaceInt();
            int textSize = (int) currSticker.getmTextSize();
            Layout.Alignment alignment = currSticker.getAlignment();
            int alignInt = 0;
            if (alignment == Layout.Alignment.ALIGN_NORMAL) {
                alignInt = 1;
            } else if (alignment == Layout.Alignment.ALIGN_CENTER) {
                alignInt = 2;
            } else if (alignment == Layout.Alignment.ALIGN_OPPOSITE) {
                alignInt = 3;
            }
            stickerList.add(typefaceInt);
            stickerList.add(textSize);
            stickerList.add(alignInt);
            if (currSticker.ismIsBold()) {
                stickerList.add(1);
            } else {
                stickerList.add(0);
            }
            if (currSticker.ismIsItalic()) {
                stickerList.add(1);
            } else {
                stickerList.add(0);
            }
            if (currSticker.ismIsUnderLine()) {
                stickerList.add(1);
            } else {
                stickerList.add(0);
            }
            EventBusUtils.post(MEventBus.TEXT_SHOW, stickerList);
        } else if (mCurrSticker instanceof ExcelSticker) {
            ExcelSticker sticker1 = (ExcelSticker) mCurrSticker;
            List<Integer> stickerList = new ArrayList<>();
            int columnInt = sticker1.getColumn();
            int rowInt = sticker1.getRow();
            int inTypeInt = sticker1.getmInType();
            int inColorIntTemp = sticker1.getmInColor();
            int inColorInt = 0;
            if (inColorIntTemp == ContextUtil.getColor(R.color.black)) {
                inColorInt = 1;
            } else if (inColorIntTemp == ContextUtil.getColor(R.color.explainColor)) {
                inColorInt = 2;
            } else if (inColorIntTemp == ContextUtil.getColor(R.color.tempColor)) {
                inColorInt = 3;
            }
            int outTypeInt = sticker1.getmOutType();
            int outColorIntTemp = sticker1.getmOutColor();
            int outColorInt = 0;
            if (outColorIntTemp == ContextUtil.getColor(R.color.black)) {
                outColorInt = 1;
            } else if (outColorIntTemp == ContextUtil.getColor(R.color.explainColor)) {
                outColorInt = 2;
            } else if (outColorIntTemp == ContextUtil.getColor(R.color.tempColor)) {
                outColorInt = 3;
            }
            stickerList.add(columnInt);
            stickerList.add(rowInt);
            stickerList.add(inTypeInt);
            stickerList.add(inColorInt);
            stickerList.add(outTypeInt);
            stickerList.add(outColorInt);
            LogUtils.i("tag", "columnInt = " + columnInt + "\nrowInt = " + rowInt +
                    "\ninTypeInt = " + inTypeInt +
                    "\ninColorInt = " + inColorInt +
                    "\noutTypeInt = " + outTypeInt +
                    "\noutColorInt = " + outColorInt);
            EventBusUtils.post(MEventBus.EXCEL_SHOW, stickerList);
        }
    }

    @Override
    public void onStickerDeleted(@NonNull Sticker sticker) {
        LogUtils.i("STICK_CLICK", "onStickerDeleted");
        llLayerChange.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStickerDragFinished(@NonNull Sticker sticker) {
        LogUtils.i("STICK_CLICK", "onStickerDragFinished");
    }

    /**
     * The last touched sticker; set on touch-down, refreshed by checkCurrStickerNull, and cleared
     * by a tap on empty space.
     */
    Sticker mCurrSticker;

    /**
     * Records the sticker, shows the layer buttons, and for a table posts its settings so
     * handleExcel updates the table panel at once.
     */
    @Override
    public void onStickerTouchedDown(@NonNull Sticker sticker) {
        LogUtils.i("STICK_CLICK", "onStickerTouchedDown");
        mCurrSticker = sticker;
        llLayerChange.setVisibility(View.VISIBLE);
        if (mCurrSticker instanceof ExcelSticker) {
            ExcelSticker sticker1 = (ExcelSticker) mCurrSticker;
            List<Integer> stickerList = new ArrayList<>();
            int columnInt = sticker1.getColumn();
            int rowInt = sticker1.getRow();
            int inTypeInt = sticker1.getmInType();
            int inColorIntTemp = sticker1.getmInColor();
            int inColorInt = 0;
            if (inColorIntTemp == ContextUtil.getColor(R.color.black)) {
                inColorInt = 1;
            } else if (inColorIntTemp == ContextUtil.getColor(R.color.explainColor)) {
                inColorInt = 2;
            } else if (inColorIntTemp == ContextUtil.getColor(R.color.tempColor)) {
                inColorInt = 3;
            }
            int outTypeInt = sticker1.getmOutType();
            int outColorIntTemp = sticker1.getmOutColor();
            int outColorInt = 0;
            if (outColorIntTemp == ContextUtil.getColor(R.color.black)) {
                outColorInt = 1;
            } else if (outColorIntTemp == ContextUtil.getColor(R.color.explainColor)) {
                outColorInt = 2;
            } else if (outColorIntTemp == ContextUtil.getColor(R.color.tempColor)) {
                outColorInt = 3;
            }
            stickerList.add(columnInt);
            stickerList.add(rowInt);
            stickerList.add(inTypeInt);
            stickerList.add(inColorInt);
            stickerList.add(outTypeInt);
            stickerList.add(outColorInt);
            LogUtils.i("tag", "columnInt = " + columnInt + "\nrowInt = " + rowInt +
                    "\ninTypeInt = " + inTypeInt +
                    "\ninColorInt = " + inColorInt +
                    "\noutTypeInt = " + outTypeInt +
                    "\noutColorInt = " + outColorInt);
            EventBusUtils.post(MEventBus.EXCEL_SHOW, stickerList);
        }
    }

    @Override
    public void onStickerZoomFinished(@NonNull Sticker sticker) {
        LogUtils.i("STICK_CLICK", "onStickerZoomFinished");
    }

    @Override
    public void onStickerFlipped(@NonNull Sticker sticker) {
        LogUtils.i("STICK_CLICK", "onStickerFlipped");
    }

    @Override
    public void onStickerDoubleTapped(@NonNull final Sticker sticker) {
        //双击编辑文本或图片
        if (null != sticker) {
            if (sticker instanceof TextSticker) {
                showDialog(((TextSticker) sticker).getText());
            } else if (sticker instanceof ImageSticker) {
                showProgressDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SPManager.setBitmapBase64(BitmapUtil.bitmaptoBase64(BitmapUtils.drawableToBitmap(((ImageSticker) sticker).getDrawable()), 100));
                        handler.sendEmptyMessage(1);
                    }
                }).start();
            }
        }
    }

    @Override
    public void onStickerEmptyAreaClicked() {
        LogUtils.i("STICK_CLICK", "onStickerEmptyAreaClicked");
        mCurrSticker = null;
        llLayerChange.setVisibility(View.INVISIBLE);
    }

    /**
     * Created on first use and reused, so its show and dismiss listeners are set only once.
     */
    IMGTextEditDialog textDialog;

    private void showDialog(String text) {
        // The placeholder added by addText is shown as an empty field, so the user does not have
        // to delete it.
        if ("双击编辑文本内容".equals(text)) {
            text = "";
        }
        //弹出编辑文本对话框
        if (textDialog == null) {
            textDialog = new IMGTextEditDialog(getContext(), this);
            textDialog.setOnShowListener(this);
            textDialog.setOnDismissListener(this);
        }
        textDialog.setText(new IMGText(text, R.color.white));
        textDialog.show();
    }

    /**
     * Shared by the table cell dialog's callbacks: onText sets it when the edit is confirmed, and
     * the dismiss listener restores the old text when it is still false.
     */
    boolean isClickOk = false;

    /**
     * Returns false only when the sticker view has a current sticker, copying it into
     * mCurrSticker; in every other case it returns true, whatever mCurrSticker holds. Callers read
     * true as "nothing selected".
     */
    public boolean checkCurrStickerNull() {
        if (null != mStickerView.getCurrentSticker()) {
            mCurrSticker = mStickerView.getCurrentSticker();
            return false;
        }
        if (null == mCurrSticker) {
            return true;
        } else {
            return true;
        }
    }

    @Override
    public void onText(IMGText text) {
        LogUtils.i("TEXT_DIALOG", "onText");
        if (checkCurrStickerNull()) {
            return;
        }
        if (null != mCurrSticker && mCurrSticker instanceof TextSticker) {
            ((TextSticker) mCurrSticker).setText(text.getText());
            ((TextSticker) mCurrSticker).resizeText();
            mStickerView.invalidate();
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        LogUtils.i("TEXT_DIALOG", "onShow");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtils.i("TEXT_DIALOG", "onDismiss");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            L.i("Matisse", "mSelected: " + mSelected);
            for (int i = 0; i < mSelected.size(); i++) {
                String path = mSelected.get(i);
                EditPictureActivity.start(getContext(), path);
            }
        }
    }

    @Override
    public void onItemClick(int row, int column, int pos) {
        isClickOk = false;
        LogUtils.i("onItemClick", "row = " + row + "\ncolumn = " + column + "\nposition = " + pos);
        if (checkCurrStickerNull()) {
            return;
        }
        if (mCurrSticker instanceof ExcelSticker) {
            ExcelSticker currSticker = (ExcelSticker) mCurrSticker;
            List<ExcelDataBean> datas = currSticker.getData();
            String preStr = datas.get(pos).data;
            ExcelDataBean excelDataBean = new ExcelDataBean();
            excelDataBean.data = preStr;
            excelDataBean.isSelected = true;
            currSticker.getData().set(pos, excelDataBean);
            mStickerView.invalidate();

            IMGTextEditDialog dialog = new IMGTextEditDialog(getContext(), new IMGTextEditDialog.Callback() {
                @Override
                public void onText(IMGText text) {
                    LogUtils.i("onText", "onText = " + text.getText());
                    ExcelDataBean excelDataBean1 = new ExcelDataBean();
                    excelDataBean1.data = text.getText();
                    excelDataBean1.isSelected = false;
                    currSticker.getData().set(pos, excelDataBean1);
                    mStickerView.invalidate();
                    isClickOk = true;
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!isClickOk) {
                        ExcelDataBean excelDataBean2 = new ExcelDataBean();
                        excelDataBean2.data = preStr;
                        excelDataBean2.isSelected = false;
                        currSticker.getData().set(pos, excelDataBean2);
                        mStickerView.invalidate();
                    }
                }
            });
            dialog.setText(new IMGText(preStr, R.color.white));
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves at once when there is no sticker and either no text or a save from rlSave already
        // happened; otherwise asks whether to save.
        if (mStickerView.getStickerCount() <= 0 && (TextUtils.isEmpty(etTemp.getText().toString()) || !isShowSaveDia)) {
            super.onBackPressed();
        } else {
            DiaLogUtils.showTipDialog(getContext(), "是否保存为草稿", "", "否", "是", new PromptDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(PromptDialog dialog, boolean confirm) {
                    if (confirm) {
                        showProgressDialog();
                        Observable.timer(200, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxCallback<Long>() {
                                    @Override
                                    public void onSuccess(@Nullable Long integer) {
                                        // The draft is built on the main thread, and 777
                                        // finishes once it has been stored.
                                        saveDraft(0);
                                        handler.sendEmptyMessage(777);
                                    }
                                });
                    } else {
                        // Declining clears the show flag so the next launch does not offer a
                        // draft, then closes.
                        SPManager.setIsShowDraft(false);
                        finish();
                    }
                }
            });

        }
    }

    /**
     * The background resource id from CHANGE_THEME or a restored draft, 0 when none. It selects
     * the capture path in sendClick, rightClick and saveDraft, and is saved as the draft's
     * backInt.
     */
    int tempInt;

    //文件名生成器
    private static String generateFileName() {
        return UUID.randomUUID().toString();
    }

    /**
     * 把bitmap保存为png文件，有SD卡时存到SD卡，否则存到app内部目录
     *
     * @return 文件路径，失败时为null
     */
    public static String saveBitmap(Context mContext, Bitmap bitmap) {
        String path;
        // When storage is mounted, SD_PATH is used; otherwise the app's files directory plus
        // IN_PATH. The file is SD_PATH + uuid + ".png", parent directories are created first, PNG
        // ignores the quality argument, and the stream is closed even when compress fails.
        boolean b = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (b) {
            path = SD_PATH;
        } else {
            path = mContext.getFilesDir().getAbsolutePath() + IN_PATH;
        }
        String fileName = path + generateFileName() + ".png";
        File file = null;
        FileOutputStream fos = null;
        try {
            file = new File(fileName);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Removes the MediaStore row whose DATA column equals the path, deletes the file, then asks
     * the media scanner to rescan the path; saveDraft calls it when the oldest draft is dropped.
     */
    public void deletePic(String fileName) {
        LogUtils.i("filePath", "filePath = " + fileName);
        File file = new File(fileName);
        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.ImageColumns.DATA + "=?", new String[]{fileName});
        file.delete();
        getActivity().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(fileName)))
        );
    }

    /**
     * position 0 stores a draft and 1 a print-history entry; any other value builds the entry
     * without storing it. Each entry holds the time in seconds, the free text, a preview image
     * path, every sticker's matrix and settings, and the background id.
     */
    private void saveDraft(int position) {
        DraftBean2 draftBean = new DraftBean2();
        draftBean.setTime(System.currentTimeMillis() / 1000L);
        draftBean.setText(etTemp.getText().toString());
        Bitmap bitmap;
        if (tempInt == 0) {
            // The hint is cleared before drawing so it does not appear in the preview; callers run
            // this on the main thread, where runOnUiThread runs the clear at once.
            if (!TextUtils.isEmpty(etTemp.getHint().toString())) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        etTemp.setHint("");
                    }
                });
            }
            bitmap = Bitmap.createBitmap(mFrameLayout2.getWidth(), mFrameLayout2.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            mFrameLayout2.draw(canvas);
        } else {
            bitmap = viewShot(mFrameLayout2);
        }

        // Same size steps as sendClick; the preview file path, or null if saveBitmap failed, is
        // what deletePic later receives for eviction.
        if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 3) {
            bitmap = resizeImage(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4);
        } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 2) {
            bitmap = resizeImage(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3);
        } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext())) {
            bitmap = resizeImage(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }

        String bitmapStr = saveBitmap(getContext(), bitmap);
        LogUtils.i("picPath", "picPath = " + bitmapStr);
        draftBean.setBitmapStr(bitmapStr);

        List<Sticker> allViews = mStickerView.getStickers();
        List<DraftStickerBean> stickers = new ArrayList<>();
        // Every sticker's nine matrix values are saved so restore can put it back in place. Text
        // alignment uses 0 to 2, and image and bitmap stickers are saved as base64 at quality 60.
        for (Sticker sticker : allViews) {
            DraftStickerBean draftSticker = new DraftStickerBean();
            if (sticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) sticker;
                Matrix matrix = textSticker.getMatrix();
                float[] values = new float[9];
                matrix.getValues(values);
                draftSticker.setValues(values);

                draftSticker.setType(1);
                draftSticker.setDrawableInt(textSticker.getmDrawableInt());
                draftSticker.setContent(textSticker.getText());
                draftSticker.setSize(textSticker.getmTextSize());
                if (textSticker.getAlignment() == Layout.Alignment.ALIGN_NORMAL) {
                    draftSticker.setAlign(0);
                } else if (textSticker.getAlignment() == Layout.Alignment.ALIGN_CENTER) {
                    draftSticker.setAlign(1);
                } else if (textSticker.getAlignment() == Layout.Alignment.ALIGN_OPPOSITE) {
                    draftSticker.setAlign(2);
                }
                draftSticker.setBold(textSticker.ismIsBold());
                draftSticker.setItalic(textSticker.ismIsItalic());
                draftSticker.setUnderLine(textSticker.ismIsUnderLine());
                draftSticker.setTypefacePosi(textSticker.getTypefaceInt());
            } else if (sticker instanceof ExcelSticker) {
                ExcelSticker excelSticker = (ExcelSticker) sticker;
                Matrix matrix = excelSticker.getMatrix();
                float[] values = new float[9];
                matrix.getValues(values);
                draftSticker.setValues(values);

                draftSticker.setType(2);
                draftSticker.setRow(excelSticker.getRow());
                draftSticker.setColumn(excelSticker.getColumn());
                draftSticker.setExcelData(excelSticker.getData());
                draftSticker.setInType(excelSticker.getmInType());
                draftSticker.setOutType(excelSticker.getmOutType());
                draftSticker.setInColor(excelSticker.getmInColor());
                draftSticker.setOutColor(excelSticker.getmOutColor());
            } else if (sticker instanceof ImageSticker) {
                ImageSticker imageSticker = (ImageSticker) sticker;
                Matrix matrix = imageSticker.getMatrix();
                float[] values = new float[9];
                matrix.getValues(values);
                draftSticker.setValues(values);

                draftSticker.setType(3);
                draftSticker.setBitmapStr(BitmapUtil.bitmaptoBase64(imageSticker.getBitmap(), 60));
            } else if (sticker instanceof BitmapSticker) {
                BitmapSticker bitmapSticker = (BitmapSticker) sticker;
                Matrix matrix = bitmapSticker.getMatrix();
                float[] values = new float[9];
                matrix.getValues(values);
                draftSticker.setValues(values);

                draftSticker.setType(4);
                draftSticker.setBitmapStr(BitmapUtil.bitmaptoBase64(bitmapSticker.getBitmap(), 60));
            }
            stickers.add(draftSticker);
        }
        draftBean.setAllViews(stickers);
        draftBean.setBackInt(tempInt);

        if (position == 0) {
            String draftList = SPManager.getDraftList2();
            Gson gson = new Gson();
            List<DraftBean2> draftBeanList = new ArrayList<>();
            if (!TextUtils.isEmpty(draftList)) {
                draftBeanList = gson.fromJson(draftList, new TypeToken<List<DraftBean2>>() {
                }.getType());
                // Each list is capped at ten: when it already holds ten, the oldest entry at index
                // 0 and its preview file go before the new one is appended, so a full list stays
                // at ten.
                if (draftBeanList.size() >= 10) {
                    if (draftBeanList.get(0).getBitmapStr() != null) {
                        deletePic(draftBeanList.get(0).getBitmapStr());
                    }
                    draftBeanList.remove(0);
                }
            }
            draftBeanList.add(draftBean);
            SPManager.setDraftList2(draftBeanList);
        } else if (position == 1) {
            // Print history uses the same cap and eviction as the draft list but a separate
            // SPManager key, so printing never pushes out saved drafts.
            String historyDraftList = SPManager.getHistoryDraftList2();
            Gson gson = new Gson();
            List<DraftBean2> historyDraftListBean = new ArrayList<>();
            if (!TextUtils.isEmpty(historyDraftList)) {
                historyDraftListBean = gson.fromJson(historyDraftList, new TypeToken<List<DraftBean2>>() {
                }.getType());
                if (historyDraftListBean.size() >= 10) {
                    if (historyDraftListBean.get(0).getBitmapStr() != null) {
                        deletePic(historyDraftListBean.get(0).getBitmapStr());
                    }
                    historyDraftListBean.remove(0);
                }
            }
            historyDraftListBean.add(draftBean);
            SPManager.setHistoryDraftList2(historyDraftListBean);
        }
    }

}
