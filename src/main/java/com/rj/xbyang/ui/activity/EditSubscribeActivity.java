/*
 * Runs a canvas editor on a StickerView, where the user stacks text, tables, pictures, QR and bar
 * codes, doodles and emoji, then exports the canvas as a bitmap or saves it as a draft. Bottom
 * radio buttons open slide-in tool panels through setViewVisible. Most edits arrive as EventBus
 * events handled in onEventBus, or as clicks routed through onClick. The selected sticker is
 * tracked in mCurrSticker by the sticker listener callbacks and by checkCurrStickerNull. Table and
 * text style choices are mirrored in fields, so they still apply to the next new sticker when
 * nothing is selected. Export paths render or screenshot the canvas, shrink tall images relative
 * to screen height, and pass the result on through SPManager; saveDraft serialises every sticker
 * to JSON, and showDraft replays that JSON.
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
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QRUtils;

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
import com.rj.xbyang.utils.GlideApp;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.LinesSelectDialog;
import com.rj.xbyang.widget.custom.imaging.IMGTextEditDialog;
import com.rj.xbyang.widget.custom.imaging.core.IMGText;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.BitmapUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.ScreenUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.ClickImageView;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The activity registers itself as the sticker operation listener, the text dialog callback, the
 * dialog show and dismiss listener, and the table cell listener. All of those callbacks therefore
 * read and write the same selection and style fields declared below.
 */
public class EditSubscribeActivity extends ToolbarActivity<CreatePageTestPresenter> implements CreatePageTestContract.Display, StickerView.OnStickerOperationListener, IMGTextEditDialog.Callback, DialogInterface.OnShowListener, DialogInterface.OnDismissListener, ExcelSticker.OnItemClickListener {

    /**
     * Butter Knife fills these fields by view id once the layout from getLayoutId is inflated, so
     * none of them may be touched before initialize runs.
     */
    @BindView(R.id.mStickerView)
    StickerView mStickerView;
    @BindView(R.id.rbPicture)
    RadioButton rbPicture;
    @BindView(R.id.rbTable)
    RadioButton rbTable;
    @BindView(R.id.rbText)
    RadioButton rbText;
    @BindView(R.id.rbQrCode)
    RadioButton rbQrCode;
    @BindView(R.id.rbScrawl)
    RadioButton rbScrawl;
    @BindView(R.id.rbPaster)
    RadioButton rbPaster;
    /**
     * Its checked-change listener, set in initialize, decides which tool panel opens.
     * setViewVisible(0) clears the check again, so the same button can fire a fresh change the
     * next time it is tapped.
     */
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.viewOne)
    View viewOne;
    @BindView(R.id.civToUp)
    ClickImageView civToUp;
    @BindView(R.id.civToDown)
    ClickImageView civToDown;
    @BindView(R.id.textTabLayout)
    CommonTabLayout textTabLayout;
    @BindView(R.id.flTextFragments)
    FrameLayout flTextFragments;
    @BindView(R.id.viewTwo)
    View viewTwo;
    /**
     * Row count field for new tables, paired with etCount_2 for columns. addTableClick reads both,
     * and the plus and minus buttons rewrite them.
     */
    @BindView(R.id.etCount_1)
    AppCompatEditText etCount_1;
    @BindView(R.id.ivAdd_1)
    ClickImageView ivAdd_1;
    @BindView(R.id.ivSub_1)
    ClickImageView ivSub_1;
    @BindView(R.id.etCount_2)
    AppCompatEditText etCount_2;
    @BindView(R.id.ivAdd_2)
    ClickImageView ivAdd_2;
    @BindView(R.id.ivSub_2)
    ClickImageView ivSub_2;
    /**
     * The three ivIn images act as check marks over the inside-line colour swatches. setInVisible
     * shows exactly one of them, and the matching ivOut set works the same way for the outside
     * line.
     */
    @BindView(R.id.ivIn_1)
    CircleImageView ivIn_1;
    @BindView(R.id.rlIn_1)
    RelativeLayout rlIn_1;
    @BindView(R.id.ivIn_2)
    CircleImageView ivIn_2;
    @BindView(R.id.rlIn_2)
    RelativeLayout rlIn_2;
    @BindView(R.id.ivIn_3)
    CircleImageView ivIn_3;
    @BindView(R.id.rlIn_3)
    RelativeLayout rlIn_3;
    /**
     * Preview strip whose background shows the current inside-line style. The line dialog and
     * addTableClick swap it among the four dotted-line drawables.
     */
    @BindView(R.id.inLine)
    View inLine;
    @BindView(R.id.llInLineSelect)
    LinearLayout llInLineSelect;
    @BindView(R.id.ivOut_1)
    CircleImageView ivOut_1;
    @BindView(R.id.rlOut_1)
    RelativeLayout rlOut_1;
    @BindView(R.id.ivOut_2)
    CircleImageView ivOut_2;
    @BindView(R.id.rlOut_2)
    RelativeLayout rlOut_2;
    @BindView(R.id.ivOut_3)
    CircleImageView ivOut_3;
    @BindView(R.id.rlOut_3)
    RelativeLayout rlOut_3;
    @BindView(R.id.outLine)
    View outLine;
    @BindView(R.id.llOutLineSelect)
    LinearLayout llOutLineSelect;
    @BindView(R.id.ivAddTable)
    AppCompatImageView ivAddTable;
    @BindView(R.id.ivYes)
    AppCompatImageView ivYes;
    @BindView(R.id.viewThree)
    View viewThree;
    @BindView(R.id.picTabLayout)
    CommonTabLayout picTabLayout;
    @BindView(R.id.flPicFragments)
    FrameLayout flPicFragments;
    @BindView(R.id.viewFour)
    LinearLayout viewFour;
    @BindView(R.id.llFace)
    LinearLayout llFace;
    @BindView(R.id.llTheme)
    LinearLayout llTheme;
    @BindView(R.id.viewFive)
    View viewFive;
    @BindView(R.id.qrCodeTabLayout)
    CommonTabLayout qrCodeTabLayout;
    @BindView(R.id.flQrCodeFragments)
    FrameLayout flQrCodeFragments;
    @BindView(R.id.ivYes5)
    AppCompatImageView ivYes5;
    @BindView(R.id.ivYes2)
    AppCompatImageView ivYes2;
    @BindView(R.id.ivYes3)
    AppCompatImageView ivYes3;
    /**
     * Scroll container around the canvas; scrollDown jumps it to the bottom after each sticker is
     * added.
     */
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.ivBackGround)
    ImageView ivBackGround;
    /**
     * mFrameLayout receives the theme background and is what saveDraft screenshots. The export
     * paths screenshot mFrameLayout2 instead whenever a theme background is set.
     */
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.mFrameLayout2)
    FrameLayout mFrameLayout2;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.civPrinter)
    ClickImageView civPrinter;
    /**
     * Holds the layer up and down buttons. It is shown when a sticker is added or touched and
     * hidden when one is deleted or empty space is tapped.
     */
    @BindView(R.id.llLayerChange)
    LinearLayout llLayerChange;
    @BindView(R.id.rlSave)
    RelativeLayout rlSave;

    /**
     * Tab entities for the text panel, built in initViewOne from the titles and the two icon
     * arrays at matching indexes.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities3 = new ArrayList<>();
    /**
     * The selected and unselected icon arrays hold the same drawables, so a tab's icon does not
     * change when it is selected.
     */
    private int[] mIconUnselectIds = {
            R.drawable.text_tab_1, R.drawable.text_tab_2,
            R.drawable.text_tab_3};
    private int[] mIconSelectIds = {
            R.drawable.text_tab_1, R.drawable.text_tab_2,
            R.drawable.text_tab_3};

    /**
     * Eight icons are listed, but initViewThree loops over mTitles3, which has seven entries, so
     * only the first seven icons become tabs.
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
     * Fragments for the text and picture panels, in tab order. setTabData pairs them with the tab
     * entities by index, so both lists must stay the same length.
     */
    private ArrayList<Fragment> textFragments = new ArrayList<>();
    private ArrayList<Fragment> picFragments = new ArrayList<>();


    /**
     * Tab entities for the code panel. textFragments2 holds its three fragments, and onClick casts
     * index 0, 1 or 2 back to the concrete fragment type chosen by mQrCodeTabSelect.
     */
    private ArrayList<CustomTabEntity> mTabEntities2 = new ArrayList<>();
    private int[] mIconUnselectIds2 = {
            R.mipmap.code_1, R.mipmap.code_2,
            R.mipmap.code_3};
    private int[] mIconSelectIds2 = {
            R.mipmap.code_1, R.mipmap.code_2,
            R.mipmap.code_3};
    private String[] mTitles2 = {"啊啊啊啊", "啊啊啊啊", "啊啊啊啊"};
    private ArrayList<Fragment> textFragments2 = new ArrayList<>();

    /**
     * Id read from the "id" extra, with a default of 0. rightClick1 only moves on to
     * PreSubscribeActivity when it is non-zero. logoStr and tagStr are passed along unchanged.
     */
    int mId;
    String logoStr;
    String tagStr;
    /**
     * mShowAction slides a panel up from one full height below its place over 500 ms.
     * mHiddenAction slides upward by one full height; both are built in initialize.
     */
    TranslateAnimation mShowAction;
    TranslateAnimation mHiddenAction;

    //编辑  view
    Sticker mCurrSticker;
    /**
     * Text editing dialog, created lazily on the first double tap of a text sticker and reused
     * afterwards.
     */
    IMGTextEditDialog textDialog;
    /**
     * Set to false by the handler after a successful manual draft save.
     */
    boolean isShowSaveDia = true;
    /**
     * Index of the selected code tab, updated by the tab listener: 0 makes a QR code, 1 a barcode,
     * 2 uploads a recorded audio file.
     */
    int mQrCodeTabSelect = 0;
    Gson gson = new Gson();
    /**
     * Draft JSON used by showDraft. It is kept in a field because the delayed callback parses it
     * after the method has returned.
     */
    String jsonStr;
    /**
     * Inside and outside line styles, each 1 to 4, with a default of 2. They choose both the
     * preview drawable and the divider arguments for new tables.
     */
    int inLinePosi = 2;
    int outLinePosi = 2;
    /**
     * Fallback row and column counts that addTableClick uses when a count field is empty or not a
     * number.
     */
    int mRow = 3;
    int mColumn = 4;
    /**
     * Inside and outside line colours as codes 1 to 3: 1 is black, 2 is explainColor, 3 is
     * tempColor. setInVisible and setOutVisible set them, and addTableClick reads them.
     */
    int inLineColor = 1;
    int outLineColor = 1;
    /**
     * The text style fields that follow mirror the last value handleText applied to a text
     * sticker.
     */
    Typeface mTypeFace = Typeface.DEFAULT;
    boolean mIsBold;
    boolean mIsItalic;
    boolean mIsUnderLine;
    int mTextSize = 20;
    /**
     * Alignment code as handleText receives it, where 1, 2 and 3 mean normal, centre and opposite.
     * The default 2 is centre. Drafts store alignment as 0 to 2 instead.
     */
    int mTextAlign = 2;
    /**
     * Theme background drawable id from CHANGE_THEME, with 0 meaning the plain white background. A
     * non-zero value switches every export and save path from rendering the sticker view to
     * screenshotting a frame layout.
     */
    int tempInt;
    int friendId;
    /**
     * Set by the table cell editor's callback when the user confirms text. The dismiss listener
     * reads it to decide whether to put the old cell text back.
     */
    boolean isClickOk = false;

    /**
     * Starts this editor with the id, logo and tag extras that initialize reads back under the
     * same keys.
     */
    public static void start(Context context, int mId, String logoStr, String tagStr) {
        Intent intent = new Intent(context, EditSubscribeActivity.class);
        intent.putExtra("id", mId);
        intent.putExtra("logoStr", logoStr);
        intent.putExtra("tagStr", tagStr);
        context.startActivity(intent);
    }

    /**
     * 绘制纯色图，可用于生成背景图片
     */
    public static Bitmap drawBg4Bitmap(int bgColor, Bitmap drawBitmap) {
        Paint paint = new Paint();
        paint.setColor(bgColor);
        // The result takes the source's width, height and config, so a source with no alpha
        // channel gives an opaque result as well.
        Bitmap bitmap = Bitmap.createBitmap(drawBitmap.getWidth(), drawBitmap.getHeight(), drawBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, drawBitmap.getWidth(), drawBitmap.getHeight(), paint);
        // The same paint draws the source bitmap, so a translucent bgColor also lowers the
        // bitmap's opacity. The fill drawn first shows through wherever the source is transparent.
        canvas.drawBitmap(drawBitmap, 0, 0, paint);
        return bitmap;
    }


    /**
     * NestedScrollView截图
     */
    public Bitmap shotScrollView(NestedScrollView scrollView) {
        // Adds up the heights of the scroll view's children to get the full content height, not
        // just the visible part, then draws the whole view into a bitmap of that size.
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // Paints every child white as a side effect, and the colour stays after the
            // screenshot, because RGB_565 has no alpha and transparent areas would otherwise come
            // out black.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 给一个View截图
     *
     * @param view ：任何View
     */
    public Bitmap viewShot(View view) {
        // Returns null for a null view, a view that measures to zero in either direction, or when
        // the bitmap cannot be allocated even after one garbage-collection retry.
        if (view == null)
            return null;
        //允许当前窗口保存缓存信息
        view.setDrawingCacheEnabled(true);

        view.buildDrawingCache();
        // UNSPECIFIED specs let the view report its natural size for the zero-size check. The
        // bitmap itself uses the laid-out getWidth and getHeight.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0)
            return null;
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            // A single retry after asking for garbage collection; a second OutOfMemoryError gives
            // up and returns null rather than crashing.
            System.gc();// 尝试回收
            try {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e1) {
                return null;
            }
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, bitmap.getHeight(), paint);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Needs at least one sticker. It renders the canvas, shrinks it if it is tall, stores it as a
     * Base64 string at quality 20 in SPManager, opens the chat screen for friendId, and closes
     * this screen.
     */
    private void sendClick() {
        if (mStickerView.getStickerCount() > 0) {
            // Each export and save path here calls this on the sticker view just before rendering.
            mStickerView.clearAllSticker();
            Bitmap bitmap;
            // With no theme, the sticker view renders itself. With a theme, a screenshot of
            // mFrameLayout2 is taken so the background drawable is included.
            if (tempInt == 0) {
                bitmap = mStickerView.createBitmap();
            } else {
                bitmap = viewShot(mFrameLayout2);
            }
            // Height is compared with multiples of the screen height. With a 2000 px screen and a
            // 1080 by 4500 bitmap, 4500 is not over 6000 but is over 4000, so the image is cut to
            // a third, 360 by 1500.
            if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 3) {
                bitmap = resizeImage(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4);
            } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 2) {
                bitmap = resizeImage(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3);
            } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext())) {
                bitmap = resizeImage(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            }
            SPManager.setBitmapBase64(BitmapUtil.bitmaptoBase64(bitmap, 20));
            ChatPicActivity.start(getContext(), "", friendId);
            finish();
        } else {
            ToastUtil.s("无内容可打印");
        }
    }

    /**
     * Scales by newWidth over width and newHeight over height through a matrix, with filtering on.
     * For example, 1080 by 4500 to 360 by 1500 gives a scale of one third on both axes.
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
        Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width,
                height, matrix, true);
        return resizedBitmap;
    }

    /**
     * Shows panel i, from 1 to 5, with the slide-in animation and hides the rest. Codes 1 to 5 are
     * text, table, picture, sticker pack and code; 0 hides every panel.
     */
    public void setViewVisible(int i) {
        if (i == 1) {
            viewOne.startAnimation(mShowAction);
        }
        viewOne.setVisibility((i == 1) ? View.VISIBLE : View.GONE);

        if (i == 2) {
            viewTwo.startAnimation(mShowAction);
        }
        viewTwo.setVisibility((i == 2) ? View.VISIBLE : View.GONE);

        if (i == 3) {
            viewThree.startAnimation(mShowAction);
        }
        viewThree.setVisibility((i == 3) ? View.VISIBLE : View.GONE);

        // Reopening the picture panel always resets it to its first tab.
        if (i == 3) {
            if (picTabLayout != null) {
                picTabLayout.setCurrentTab(0);
            }
        }

        if (i == 4) {
            viewFour.startAnimation(mShowAction);
        }
        viewFour.setVisibility((i == 4) ? View.VISIBLE : View.GONE);

        if (i == 5) {
            viewFive.startAnimation(mShowAction);
        }
        viewFive.setVisibility((i == 5) ? View.VISIBLE : View.GONE);

        // Closing every panel also clears the radio selection and hides the keyboard, so a later
        // tap on the same button fires onCheckedChanged again.
        if (i == 0) {
            mRadioGroup.clearCheck();
            AppUtil.hideSoftKeyboard(mRootView);
        }
    }

    /**
     * Builds three text tabs and their fragments. setTabData hosts the fragments in
     * flTextFragments and switches between them as tabs are picked.
     */
    private void initViewOne() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        textFragments.add(TextOneFragment.newInstance());
        textFragments.add(TextTwoFragment.newInstance());
        textFragments.add(TextThreeFragment.newInstance());
        textTabLayout.setTabData(mTabEntities, this, R.id.flTextFragments, textFragments);
    }


    private void initViewTwo() {

    }

    /**
     * Builds seven picture tabs and the seven matching fragments hosted in flPicFragments. The
     * titles array sets the count, so adding a tab needs a title, both icons and a fragment at the
     * same index.
     */
    private void initViewThree() {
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

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initFour() {

    }

    /**
     * Builds the three code tabs and records the chosen index in mQrCodeTabSelect, which onClick
     * reads when the confirm button ivYes5 is pressed.
     */
    private void initViewFive() {
        for (int i = 0; i < mTitles2.length; i++) {
            mTabEntities2.add(new TabEntity(mTitles2[i], mIconSelectIds2[i], mIconUnselectIds2[i]));
        }
        textFragments2.add(QRCodeOneFragment.newInstance());
        textFragments2.add(QRCodeTwoFragment.newInstance());
        textFragments2.add(QRCodeThreeFragment.newInstance());
        qrCodeTabLayout.setTabData(mTabEntities2, this, R.id.flQrCodeFragments, textFragments2);
        qrCodeTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mQrCodeTabSelect = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_subscribe;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    /**
     * Reads the launch extras, wires the tool radio buttons, builds the slide animations, fills
     * the three tab panels, and finally sets up the sticker view's icons and listener.
     */
    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        mId = getIntent().getIntExtra("id", 0);
        logoStr = getIntent().getStringExtra("logoStr");
        tagStr = getIntent().getStringExtra("tagStr");
        // clearCheck from setViewVisible(0) fires this listener with a checkedId that matches no
        // case, so that call falls through harmlessly.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // The 1 passed here is the request code that onActivityResult checks when
                    // images come back from the picker. The panels close at once, since the picker
                    // takes over the screen.
                    case R.id.rbPicture:
                        OtherUtils.openImages(getActivity(), 1);
                        setViewVisible(0);
                        break;
                    case R.id.rbTable:
                        // The isChecked guards make sure a panel opens only for the button that
                        // just became checked.
                        if (rbTable.isChecked()) {
                            setViewVisible(2);
                        }
                        break;
                    case R.id.rbText:
                        if (rbText.isChecked()) {
                            setViewVisible(1);
                        }
                        break;
                    case R.id.rbQrCode:
                        if (rbQrCode.isChecked()) {
                            setViewVisible(5);
                        }
                        break;
                    // Posts CHANGE_SCRAWL with a fixed payload and opens ScrawlActivity. A
                    // finished doodle arriving later as SCRAWL_BITMAP is added by
                    // setScrawlSticker.
                    case R.id.rbScrawl:
                        EventBusUtils.post(MEventBus.CHANGE_SCRAWL, 17);
                        ScrawlActivity.start(getContext());
                        setViewVisible(0);
                        break;
                    case R.id.rbPaster:
                        LogUtils.i("rbPaster", "rbPaster = " + rbPaster.isChecked());
                        if (rbPaster.isChecked()) {
                            setViewVisible(4);
                        }
                        break;
                }
            }
        });
        // Relative-to-self offsets: a from-Y of 1.0 means the panel starts one full panel height
        // below its final place and moves to 0.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);

        initViewOne();
        initViewTwo();
        initViewThree();
        initFour();
        initViewFive();
        initStickerView();
    }

    /**
     * Works out the draft JSON from the intent. A "type" of 0 with jsonStr "edit" loads the editor
     * draft from SPManager, any other jsonStr at type 0 loads nothing, and a non-zero type takes
     * jsonStr as given.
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
            // Waits two seconds behind a progress dialog before rebuilding, then parses the JSON
            // and adds its stickers on the main thread.
            Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
                @Override
                public void onSuccess(@io.reactivex.annotations.Nullable Long aLong) {
                    DraftBean2 draftBean = gson.fromJson(jsonStr, DraftBean2.class);
                    // Replays stickers in saved order, using the same type codes saveDraft writes:
                    // 1 text, 2 table, 3 image, 4 bitmap. Any other code is skipped.
                    for (int i = 0; i < draftBean.getAllViews().size(); i++) {
                        DraftStickerBean draftStickerBean = draftBean.getAllViews().get(i);
                        switch (draftStickerBean.getType()) {
                            case 1:
                                //drawableInt content size align typefacePosi bold italic underLine
                                addDraftText(draftStickerBean);
                                break;
                            case 2:
                                addDraftExcel(draftStickerBean);
                                break;
                            case 3:
                                addDraftImage(draftStickerBean);
                                break;
                            case 4:
                                addDraftBitmap(draftStickerBean);
                                break;
                        }
                    }

                    // backInt holds the theme drawable id saved from tempInt, and 0 means no
                    // theme. It is applied to mFrameLayout only; tempInt itself is not changed
                    // here.
                    if (draftBean.getBackInt() != 0) {
                        mFrameLayout.setBackgroundResource(draftBean.getBackInt());
                    }
                    hideProgressDialog();
                }
            });
        } else {
            // With no JSON, the user is offered the newest saved draft, but only when the
            // show-draft flag is set and the stored list parses to a non-empty list.
            boolean isShowDraft = SPManager.getIsShowDraft();
            String draftList = SPManager.getDraftList2();
            if (isShowDraft) {
                List<DraftBean2> draftList2 = gson.fromJson(draftList,
                        new TypeToken<List<DraftBean2>>() {
                        }.getType());
                if (draftList2 != null && draftList2.size() > 0) {
                    DiaLogUtils.showTipDialog(getContext(), "是否继续编辑草稿", "", "否", "是", new PromptDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(PromptDialog dialog, boolean apply) {
                            if (apply) {
                                showProgressDialog();
                                Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
                                    @Override
                                    public void onSuccess(@io.reactivex.annotations.Nullable Long aLong) {
                                        // saveDraft appends new drafts to the end, so the last
                                        // element is the most recent one.
                                        DraftBean2 draftBean = draftList2.get(draftList2.size() - 1);
                                        for (int i = 0; i < draftBean.getAllViews().size(); i++) {
                                            DraftStickerBean draftStickerBean = draftBean.getAllViews().get(i);
                                            switch (draftStickerBean.getType()) {
                                                case 1:
                                                    //drawableInt content size align typefacePosi bold italic underLine
                                                    addDraftText(draftStickerBean);
                                                    break;
                                                case 2:
                                                    addDraftExcel(draftStickerBean);
                                                    break;
                                                case 3:
                                                    addDraftImage(draftStickerBean);
                                                    break;
                                                case 4:
                                                    addDraftBitmap(draftStickerBean);
                                                    break;
                                            }
                                        }

                                        if (draftBean.getBackInt() != 0) {
                                            mFrameLayout.setBackgroundResource(draftBean.getBackInt());
                                        }
                                        hideProgressDialog();
                                    }
                                });
                            } else {
                                // Declining turns the flag off, so the prompt does not show again
                                // until a save sets it back in the handler.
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
     * Rebuilds a doodle or code sticker from its Base64 bitmap. The nine saved matrix values put
     * back its position, scale and rotation exactly.
     */
    private void addDraftBitmap(DraftStickerBean bean) {
        Bitmap bitmap = BitmapUtil.stringtoBitmap(bean.getBitmapStr());
        BitmapSticker sticker = new BitmapSticker(getContext(), bitmap);
        Matrix matrix = new Matrix();
        matrix.setValues(bean.getValues());
        sticker.setMatrix(matrix);
        // Draft restores pass false as the second addSticker argument, while stickers the user
        // creates pass true.
        mStickerView.addSticker(sticker, false);
        scrollDown();
    }

    private void addDraftImage(DraftStickerBean bean) {
        Bitmap bitmap = BitmapUtil.stringtoBitmap(bean.getBitmapStr());
        ImageSticker sticker = new ImageSticker(getContext(), bitmap);
        Matrix matrix = new Matrix();
        matrix.setValues(bean.getValues());
        sticker.setMatrix(matrix);
        mStickerView.addSticker(sticker, false);
        scrollDown();
    }

    /**
     * Rebuilds a table with its saved row and column counts, cell data and line colours. Line
     * types 1 to 4 map to the same divider arguments used by addTableClick and the line dialogs,
     * so a restored table draws like the original.
     */
    private void addDraftExcel(DraftStickerBean bean) {
        ExcelSticker butComeSticker = new ExcelSticker(this, bean.getRow(), bean.getColumn());
        butComeSticker.setData(bean.getExcelData());
        butComeSticker.setInsideDividerColor(bean.getInColor());
        butComeSticker.setmInColor(bean.getInColor());
        butComeSticker.setOutsideDividerColor(bean.getOutColor());
        butComeSticker.setmOutColor(bean.getOutColor());
        switch (bean.getInType()) {
            case 1:
                butComeSticker.setInsideDivider(1, 1, 0);
                butComeSticker.setmInType(1);
                break;
            case 2:
                butComeSticker.setInsideDivider(2, 1, 0);
                butComeSticker.setmInType(2);
                break;
            case 3:
                butComeSticker.setInsideDivider(1, 5, 5);
                butComeSticker.setmInType(3);
                break;
            case 4:
                butComeSticker.setInsideDivider(1, 2, 2);
                butComeSticker.setmInType(4);
                break;
        }
        switch (bean.getOutType()) {
            case 1:
                butComeSticker.setOutsideDivider(1, 1, 0);
                butComeSticker.setmOutType(1);
                break;
            case 2:
                butComeSticker.setOutsideDivider(2, 1, 0);
                butComeSticker.setmOutType(2);
                break;
            case 3:
                butComeSticker.setOutsideDivider(1, 5, 5);
                butComeSticker.setmOutType(3);
                break;
            case 4:
                butComeSticker.setOutsideDivider(1, 2, 2);
                butComeSticker.setmOutType(4);
                break;
        }
        Matrix matrix = new Matrix();
        matrix.setValues(bean.getValues());
        butComeSticker.setMatrix(matrix);
        // Re-registers the activity as the cell listener so tapping a cell of a restored table
        // still opens the cell editor in onItemClick.
        butComeSticker.setOnItemClickListener(this);
        mStickerView.addSticker(butComeSticker, false);
        scrollDown();
    }

    /**
     * Rebuilds a text sticker. It restores the bubble drawable only when its id is non-zero, then
     * the text, size, alignment, font, style flags and matrix; the text colour is always set to
     * black.
     */
    private void addDraftText(DraftStickerBean bean) {
        TextSticker sticker = new TextSticker(getContext());
        if (bean.getDrawableInt() != 0) {
            sticker.setDrawable(getResources().getDrawable(bean.getDrawableInt()));
            sticker.setDrawableInt(bean.getDrawableInt());
        }
        sticker.setText(bean.getContent());
        sticker.setMaxTextSize(bean.getSize());
        sticker.setTextColor(Color.BLACK);
        // Stored alignment codes follow saveDraft: 0 normal, 1 centre, 2 opposite. An unknown code
        // leaves the sticker's own default.
        if (bean.getAlign() == 0) {
            sticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
        } else if (bean.getAlign() == 1) {
            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        } else if (bean.getAlign() == 2) {
            sticker.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
        }
        Typeface typeface = Typeface.DEFAULT;
        if (bean.getTypefacePosi() == 0) {
            typeface = Typeface.DEFAULT;
        } else {
            // Position 0 is the default font. Otherwise the asset name uses position minus one,
            // with .otf only for position 1. For example, 1 gives font_0.otf and 3 gives
            // font_2.ttf.
            String typefacePath = "font_" + (bean.getTypefacePosi() - 1) + (bean.getTypefacePosi() == 1 ? ".otf" : ".ttf");
            typeface = Typeface.createFromAsset(getContext().getAssets(), typefacePath);
        }
        sticker.setTypeface(typeface, bean.getTypefacePosi());
        sticker.setBold(bean.isBold());
        sticker.setItalic(bean.isItalic());
        sticker.setUnderLine(bean.isUnderLine());
        Matrix matrix = new Matrix();
        matrix.setValues(bean.getValues());
        sticker.setMatrix(matrix);
        // resizeText runs after the matrix and every style is set, so the sticker is measured with
        // its final font and flags.
        sticker.resizeText();
        LogUtils.i("addText", "textAdd  getMatrix=" + sticker.getMatrix().toString());
        mStickerView.addSticker(sticker, false);
        scrollDown();
    }


    /**
     * Gives the sticker view three corner icons for delete, rotate and zoom, a white background,
     * unlocked editing and constrained movement, and makes this activity its operation listener.
     */
    private void initStickerView() {
        // icon positions: 0 = left top, 1 = right top, 3 = right bottom
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.mipmap.guanbi),
                0);

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.mipmap.xuanzhuan),
                1);

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.mipmap.suofang),
                3);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        rotateIcon.setIconEvent(new RotationIconEvent());
        zoomIcon.setIconEvent(new ZoomIconEvent());
        mStickerView.setIcons(Arrays.asList(deleteIcon, rotateIcon, zoomIcon));
        mStickerView.setBackgroundColor(Color.WHITE);
        mStickerView.setLocked(false);
        mStickerView.setConstrained(true);
        mStickerView.setOnStickerOperationListener(this);
    }

    // Bottom edge of the lowest sticker, used to crop the exported bitmap
    public int caleMaxHeight() {
        // Needs at least one sticker, because longStick stays null otherwise. The export callers
        // check getStickerCount() > 0 first.
        int maxHeight = 0;
        Sticker longStick = null;
        for (Sticker sticker : mStickerView.getStickers()) {
            Log.i("caleMaxHeight", "Y = " + sticker.getPositionY() + "\nstickerHeight = " + sticker.getCurrentHeight());

            int value = (int) sticker.getPositionY();
            maxHeight = Math.max(maxHeight, value);

            // On ties the later sticker wins. For Y values 100, 300 and 300, the third sticker is
            // used.
            if (value == maxHeight) {
                longStick = sticker;
            }
        }
        // The diagonal is added because a rotated sticker can reach that far below its position.
        // With Y 300 and a 60 by 80 sticker, the diagonal is 100 and the result is 400.
        double height = Math.hypot(longStick.getCurrentWidth(), longStick.getCurrentHeight());
        maxHeight = (int) (maxHeight + height);
        Log.i("caleMaxHeight", "maxHeight = " + maxHeight);
        return maxHeight;
    }

    /**
     * Export to the subscription preview. It crops the canvas to the lowest sticker, or
     * screenshots the themed frame, shrinks tall images, stores the image string in SPManager and
     * opens PreSubscribeActivity.
     */
    private void rightClick1() {
        int height = 0;
        Bitmap bitmap;
        if (mStickerView.getStickerCount() > 0) {
            mStickerView.clearAllSticker();

            if (tempInt == 0) {
                Bitmap bitmap1 = mStickerView.createBitmap();
                height = caleMaxHeight();
                // The crop height is capped at the bitmap's height, because createBitmap throws
                // when the requested area goes past the source.
                if (height >= bitmap1.getHeight()) {
                    height = bitmap1.getHeight();
                }
                // Keeps the top rows only. On a 1080 by 3000 canvas with content ending at 1200,
                // the result is 1080 by 1200 before any scaling.
                bitmap = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), height);
                if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 3) {
                    bitmap = resizeImage(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4);
                } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 2) {
                    bitmap = resizeImage(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3);
                } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext())) {
                    bitmap = resizeImage(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                }
            } else {
                bitmap = viewShot(mFrameLayout2);
                if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 3) {
                    bitmap = resizeImage(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4);
                } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 2) {
                    bitmap = resizeImage(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3);
                } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext())) {
                    bitmap = resizeImage(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                }
            }

            // Nothing is stored or opened when the screenshot failed or when no id was passed in.
            if (bitmap != null && mId != 0) {
                SPManager.setBitmapBase64(OtherUtils.bitmapToString(bitmap));
                PreSubscribeActivity.start(getContext(), mId, logoStr, tagStr);
            }
        } else {
            ToastUtil.s("无内容可发送");
        }


    }

    /**
     * Asks for print settings. On confirm it saves a history draft, then renders, crops and
     * shrinks the canvas the same way rightClick1 does and sends it to OtherUtils.printPicture
     * with the chosen options.
     */
    private void rightClick() {
        if (mStickerView.getStickerCount() > 0) {
            DiaLogUtils.showPrintTextDialog(getActivity(), 1, new DiaLogUtils.OnPrintTextListener() {
                @Override
                public void onPrintText(DialogPlus dialog, int byteCount, int ratio, int type, int id) {
                    mStickerView.clearAllSticker();
                    dialog.dismiss();
                    // The timer fires on the main thread after this callback returns, so the print
                    // render below finishes before saveDraft(1) takes its own snapshot.
                    Observable.timer(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
                        @Override
                        public void onSuccess(@io.reactivex.annotations.Nullable Long aLong) {
                            saveDraft(1);
                        }
                    });
                    Bitmap bitmap;
                    if (tempInt == 0) {
                        bitmap = mStickerView.createBitmap();
                        int height = caleMaxHeight();
                        if (height >= bitmap.getHeight()) {
                            height = bitmap.getHeight();
                        }
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), height);
                        if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 3) {
                            bitmap = resizeImage(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4);
                        } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 2) {
                            bitmap = resizeImage(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3);
                        } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext())) {
                            bitmap = resizeImage(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                        }
                        OtherUtils.printPicture(getContext(), byteCount, type, id, bitmap);
                    } else {
                        bitmap = viewShot(mFrameLayout2);
                        if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 3) {
                            bitmap = resizeImage(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4);
                        } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 2) {
                            bitmap = resizeImage(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3);
                        } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext())) {
                            bitmap = resizeImage(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                        }
                        OtherUtils.printPicture(getContext(), byteCount, type, id, bitmap);
                    }
                }
            });
        } else {
            ToastUtil.s("无内容可打印");
        }
    }

    @Override
    public CreatePageTestPresenter createPresenter() {
        return new CreatePageTestPresenter();
    }

    /**
     * The viewOne to viewFive ids are bound here but have no case in the switch, so taps on those
     * panel areas are consumed and do nothing.
     */
    @OnClick({R.id.ivBack, R.id.civPrinter, R.id.civToUp, R.id.civToDown, R.id.tvSend, R.id.ivAddTable, R.id.ivYes, R.id.ivAdd_1, R.id.ivSub_1, R.id.ivAdd_2, R.id.ivSub_2, R.id.rlIn_1, R.id.rlIn_2, R.id.rlIn_3, R.id.rlOut_1, R.id.rlOut_2, R.id.rlOut_3, R.id.llInLineSelect, R.id.llOutLineSelect, R.id.llFace, R.id.llTheme, R.id.ivYes2, R.id.ivYes5,R.id.rlSave, R.id.ivYes3, R.id.viewOne, R.id.viewTwo, R.id.viewThree, R.id.viewFour, R.id.viewFive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivYes:
                setViewVisible(0);
                break;
            case R.id.ivYes2:
            case R.id.ivYes3:
                setViewVisible(0);
                break;
            case R.id.ivYes5:
                // Acts on the code tab last picked. An empty string adds nothing, and the panel
                // closes either way.
                switch (mQrCodeTabSelect) {
                    case 0:
                        String content01 = ((QRCodeOneFragment) textFragments2.get(0)).getQrStr();
                        if (!TextUtils.isEmpty(content01)) {
                            Bitmap bitmap = QRUtils.getInstance().createQRCode(content01);
                            LogUtils.i("QRCodeOneFragment", "width = " + bitmap.getWidth() + "\nheight = " + bitmap.getHeight());
                            mStickerView.addSticker(new BitmapSticker(this, bitmap), true);
                            scrollDown();
                        }
                        break;
                    case 1:
                        String content02 = ((QRCodeTwoFragment) textFragments2.get(1)).getQrStr();
                        if (!TextUtils.isEmpty(content02)) {
                            // Barcodes are built at a fixed 480 by 180 size, while QR codes from
                            // this tab use the library's own default size.
                            Bitmap bitmap = QRUtils.getInstance().createBarcode(getContext(), content02, 480, 180);
                            LogUtils.i("QRCodeTwoFragment", "width = " + bitmap.getWidth() + "\nheight = " + bitmap.getHeight());
                            mStickerView.addSticker(new BitmapSticker(this, bitmap), true);
                            scrollDown();
                        }
                        break;
                    case 2:
                        String content03 = ((QRCodeThreeFragment) textFragments2.get(2)).getAudioFile();
                        if (!TextUtils.isEmpty(content03)) {
                            ToastUtil.s("开始上传");
                            // The upload runs through the presenter; when it succeeds, uploadFile
                            // turns the returned URL into a QR sticker.
                            getPresenter().uploadFile(content03);
                        } else {
                            ToastUtil.s("请先录制音频文件");
                        }
                        break;
                }
                setViewVisible(0);
                break;
            case R.id.llFace:
                setViewVisible(0);
                FacesActivity.start(getContext());
                break;
            case R.id.llTheme:
                setViewVisible(0);
                ThemesActivity.start(getContext());
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            // Moves the selected sticker one layer up or down in the sticker view's drawing order.
            case R.id.civToUp:
                mStickerView.moveUpLayer();
                break;
            case R.id.civToDown:
                mStickerView.moveDownLayer();
                break;
            case R.id.tvSend:
                sendClick();
                break;
            case R.id.civPrinter:
                rightClick1();
                break;
            case R.id.ivAddTable:
                addTableClick();
                break;
            case R.id.ivAdd_1:
                // With a table selected, the table itself adds the row and returns its new count,
                // which is echoed into the field. Otherwise only the field changes, for the next
                // new table.
                if (mStickerView.getCurrentSticker() instanceof ExcelSticker) {
                    int row = changeExcelSticker(true, true);
                    etCount_1.setText("" + row);
                } else {
                    // Empty or non-numeric text counts as 0, so the result is clamped to 1.
                    int count = parseCount(etCount_1.getText().toString().trim(), 0);
                    // The manual count runs from 1 to 8. Adding at 8 stays at 8, and adding to an
                    // unparsable field gives 1.
                    if (count < 8) {
                        count++;
                    } else {
                        count = 8;
                    }
                    etCount_1.setText("" + count);
                }
                break;
            case R.id.ivSub_1:
                if (mStickerView.getCurrentSticker() instanceof ExcelSticker) {
                    int row = changeExcelSticker(true, false);
                    etCount_1.setText("" + row);
                } else {
                    int count = parseCount(etCount_1.getText().toString().trim(), 0);
                    // Subtracting never goes below 1, and an empty or unparsable field also
                    // becomes 1.
                    if (count > 1) {
                        count--;
                    } else {
                        count = 1;
                    }
                    etCount_1.setText("" + count);
                }
                break;
            case R.id.ivAdd_2:
                if (mStickerView.getCurrentSticker() instanceof ExcelSticker) {
                    int column = changeExcelSticker(false, true);
                    etCount_2.setText("" + column);
                } else {
                    int count = parseCount(etCount_2.getText().toString().trim(), 0);
                    if (count < 8) {
                        count++;
                    } else {
                        count = 8;
                    }
                    etCount_2.setText("" + count);
                }
                break;
            case R.id.ivSub_2:
                if (mStickerView.getCurrentSticker() instanceof ExcelSticker) {
                    int column = changeExcelSticker(false, false);
                    etCount_2.setText("" + column);
                } else {
                    int count = parseCount(etCount_2.getText().toString().trim(), 0);
                    if (count > 1) {
                        count--;
                    } else {
                        count = 1;
                    }
                    etCount_2.setText("" + count);
                }
                break;
            case R.id.rlIn_1:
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
            case R.id.llInLineSelect:
                // Picks an inside-line style from 1 to 4. With a table selected it restyles that
                // table and remembers the choice. With no selection it only updates inLinePosi and
                // the preview. A selected non-table sticker leaves everything unchanged.
                DiaLogUtils.showLineSelectDialog(getContext(), 1, new LinesSelectDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(LinesSelectDialog dialog, int position) {
                        if (!checkCurrStickerNull()) {
                            if (mCurrSticker instanceof ExcelSticker) {
                                if (position == 1) {
                                    inLinePosi = 1;
                                    ((ExcelSticker) mCurrSticker).setInsideDivider(1, 1, 0);
                                    inLine.setBackgroundResource(R.drawable.shape_dottle_line_1);
                                    ((ExcelSticker) mCurrSticker).setmInType(1);
                                } else if (position == 2) {
                                    inLinePosi = 2;
                                    ((ExcelSticker) mCurrSticker).setInsideDivider(2, 1, 0);
                                    inLine.setBackgroundResource(R.drawable.shape_dottle_line_2);
                                    ((ExcelSticker) mCurrSticker).setmInType(2);
                                } else if (position == 3) {
                                    inLinePosi = 3;
                                    ((ExcelSticker) mCurrSticker).setInsideDivider(1, 5, 5);
                                    inLine.setBackgroundResource(R.drawable.shape_dottle_line_3);
                                    ((ExcelSticker) mCurrSticker).setmInType(3);
                                } else if (position == 4) {
                                    inLinePosi = 4;
                                    ((ExcelSticker) mCurrSticker).setInsideDivider(1, 2, 2);
                                    inLine.setBackgroundResource(R.drawable.shape_dottle_line_4);
                                    ((ExcelSticker) mCurrSticker).setmInType(4);
                                }
                                // Forces a redraw, because changing the divider on the sticker
                                // object does not repaint the view by itself.
                                mStickerView.invalidate();
                            }
                        } else {
                            // No selection: the choice is only stored, and takes effect when
                            // addTableClick builds the next table.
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
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.llOutLineSelect:
                // Same flow as the inside-line dialog, but for the table's outer border, through
                // setOutsideDivider, setmOutType, outLinePosi and outLine.
                DiaLogUtils.showLineSelectDialog(getContext(), 1, new LinesSelectDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(LinesSelectDialog dialog, int position) {
                        if (!checkCurrStickerNull()) {
                            if (mCurrSticker instanceof ExcelSticker) {
                                if (position == 1) {
                                    outLinePosi = 1;
                                    ((ExcelSticker) mCurrSticker).setOutsideDivider(1, 1, 0);
                                    outLine.setBackgroundResource(R.drawable.shape_dottle_line_1);
                                    ((ExcelSticker) mCurrSticker).setmOutType(1);
                                } else if (position == 2) {
                                    outLinePosi = 2;
                                    ((ExcelSticker) mCurrSticker).setOutsideDivider(2, 1, 0);
                                    outLine.setBackgroundResource(R.drawable.shape_dottle_line_2);
                                    ((ExcelSticker) mCurrSticker).setmOutType(2);
                                } else if (position == 3) {
                                    outLinePosi = 3;
                                    ((ExcelSticker) mCurrSticker).setOutsideDivider(1, 5, 5);
                                    outLine.setBackgroundResource(R.drawable.shape_dottle_line_3);
                                    ((ExcelSticker) mCurrSticker).setmOutType(3);
                                } else if (position == 4) {
                                    outLinePosi = 4;
                                    ((ExcelSticker) mCurrSticker).setOutsideDivider(1, 2, 2);
                                    outLine.setBackgroundResource(R.drawable.shape_dottle_line_4);
                                    ((ExcelSticker) mCurrSticker).setmOutType(4);
                                }
                                mStickerView.invalidate();
                            }
                        } else {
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
                        }
                        dialog.dismiss();
                    }
                });
                break;
            // Manual draft save. After confirmation it shows progress, waits 200 ms, saves into
            // the draft list, and lets the handler's message 666 hide the progress and set the
            // show-draft flag.
            case R.id.rlSave:
                if (mStickerView.getStickerCount() > 0) {
                    DiaLogUtils.showTipDialog(getContext(), "是否保存为草稿", "", "否", "是", new PromptDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(PromptDialog promptDialog, boolean isBtnOneClick) {
                            //是
                            if (isBtnOneClick) {
                                promptDialog.dismiss();
                                showProgressDialog();
                                Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
                                    @Override
                                    public void onSuccess(@io.reactivex.annotations.Nullable Long aLong) {
                                        mStickerView.clearAllSticker();
                                        saveDraft(0);
                                        // Posted through the handler so the progress dialog is
                                        // hidden and the toast shown in a separate main-thread
                                        // step after saving.
                                        handler.sendEmptyMessage(666);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    ToastUtil.s("无内容可保存");
                }
                break;
        }
    }

    /**
     * Sends a row or column add or delete to the selected table and returns the count the table
     * reports. It returns -1 when there is no current sticker or it is not a table.
     */
    private int changeExcelSticker(boolean isRow, boolean isAdd) {
        int result = -1;
        if (!checkCurrStickerNull()) {
            if (mCurrSticker instanceof ExcelSticker) {
                if (isRow) {
                    if (isAdd) {
                        result = ((ExcelSticker) mCurrSticker).addRow(mStickerView);
                    } else {
                        result = ((ExcelSticker) mCurrSticker).deleteRow(mStickerView);
                    }
                } else {
                    if (isAdd) {
                        result = ((ExcelSticker) mCurrSticker).addColumn(mStickerView);
                    } else {
                        result = ((ExcelSticker) mCurrSticker).deleteColumn(mStickerView);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns defValue for empty or non-numeric text instead of throwing. Values outside the 1 to
     * 8 range are not clamped here.
     */
    private int parseCount(String text, int defValue) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * Builds a table from the two count fields and the current line style and color choices. It
     * also syncs the preview lines to the styles used. An empty or non-numeric field falls back
     * to mRow or mColumn.
     */
    private void addTableClick() {
        String rowStr = etCount_1.getText().toString().trim();  //行
        String columnStr = etCount_2.getText().toString().trim();  //列
        // Fallbacks differ by caller: here a bad field means mRow or mColumn (3 by 4 by default),
        // while the plus and minus buttons treat it as 0.
        ExcelSticker butComeSticker = new ExcelSticker(this, parseCount(rowStr, mRow), parseCount(columnStr, mColumn));
        // Inside-line style codes 1 to 4 map to fixed divider argument triples. The type is also
        // stored on the sticker so saveDraft can write it and addDraftExcel can rebuild it.
        switch (inLinePosi) {
            case 1:
                butComeSticker.setInsideDivider(1, 1, 0);
                inLine.setBackgroundResource(R.drawable.shape_dottle_line_1);
                butComeSticker.setmInType(1);
                break;
            case 2:
                butComeSticker.setInsideDivider(2, 1, 0);
                inLine.setBackgroundResource(R.drawable.shape_dottle_line_2);
                butComeSticker.setmInType(2);
                break;
            case 3:
                butComeSticker.setInsideDivider(1, 5, 5);
                inLine.setBackgroundResource(R.drawable.shape_dottle_line_3);
                butComeSticker.setmInType(3);
                break;
            case 4:
                butComeSticker.setInsideDivider(1, 2, 2);
                inLine.setBackgroundResource(R.drawable.shape_dottle_line_4);
                butComeSticker.setmInType(4);
                break;
        }
        switch (outLinePosi) {
            case 1:
                butComeSticker.setOutsideDivider(1, 1, 0);
                outLine.setBackgroundResource(R.drawable.shape_dottle_line_1);
                butComeSticker.setmOutType(1);
                break;
            case 2:
                butComeSticker.setOutsideDivider(2, 1, 0);
                outLine.setBackgroundResource(R.drawable.shape_dottle_line_2);
                butComeSticker.setmOutType(2);
                break;
            case 3:
                butComeSticker.setOutsideDivider(1, 5, 5);
                outLine.setBackgroundResource(R.drawable.shape_dottle_line_3);
                butComeSticker.setmOutType(3);
                break;
            case 4:
                butComeSticker.setOutsideDivider(1, 2, 2);
                outLine.setBackgroundResource(R.drawable.shape_dottle_line_4);
                butComeSticker.setmOutType(4);
                break;
        }
        // Colour codes 1 to 3 become resource colours. The colour value itself is stored on the
        // sticker, so drafts keep the colour and not the code.
        switch (inLineColor) {  //默认黑色
            case 1:
                butComeSticker.setInsideDividerColor(ContextUtil.getColor(R.color.black));
                butComeSticker.setmInColor(ContextUtil.getColor(R.color.black));
                break;
            case 2:
                butComeSticker.setInsideDividerColor(ContextUtil.getColor(R.color.explainColor));
                butComeSticker.setmInColor(ContextUtil.getColor(R.color.explainColor));
                break;
            case 3:
                butComeSticker.setInsideDividerColor(ContextUtil.getColor(R.color.tempColor));
                butComeSticker.setmInColor(ContextUtil.getColor(R.color.tempColor));
                break;
        }
        switch (outLineColor) {
            case 1:
                butComeSticker.setOutsideDividerColor(ContextUtil.getColor(R.color.black));
                butComeSticker.setmOutColor(ContextUtil.getColor(R.color.black));
                break;
            case 2:
                butComeSticker.setOutsideDividerColor(ContextUtil.getColor(R.color.explainColor));
                butComeSticker.setmOutColor(ContextUtil.getColor(R.color.explainColor));
                break;
            case 3:
                butComeSticker.setOutsideDividerColor(ContextUtil.getColor(R.color.tempColor));
                butComeSticker.setmOutColor(ContextUtil.getColor(R.color.tempColor));
                break;
        }
        // The activity receives cell taps for every table, which onItemClick turns into cell
        // editing.
        butComeSticker.setOnItemClickListener(this);
        mStickerView.addSticker(butComeSticker, true);
        scrollDown();
    }

    /**
     * Marks swatch position 1 to 3 as chosen. With a table selected it also recolours the table's
     * inside lines and redraws; otherwise only inLineColor changes, for the next table.
     */
    public void setInVisible(int position) {
        ivIn_1.setVisibility((position == 1) ? View.VISIBLE : View.INVISIBLE);
        ivIn_2.setVisibility((position == 2) ? View.VISIBLE : View.INVISIBLE);
        ivIn_3.setVisibility((position == 3) ? View.VISIBLE : View.INVISIBLE);
        if (!checkCurrStickerNull()) {
            if (mCurrSticker instanceof ExcelSticker) {
                ExcelSticker butComeSticker = (ExcelSticker) mCurrSticker;
                switch (position) {
                    case 1:
                        inLineColor = 1;
                        butComeSticker.setInsideDividerColor(ContextUtil.getColor(R.color.black));
                        butComeSticker.setmInColor(ContextUtil.getColor(R.color.black));
                        break;
                    case 2:
                        inLineColor = 2;
                        butComeSticker.setInsideDividerColor(ContextUtil.getColor(R.color.explainColor));
                        butComeSticker.setmInColor(ContextUtil.getColor(R.color.explainColor));
                        break;
                    case 3:
                        inLineColor = 3;
                        butComeSticker.setInsideDividerColor(ContextUtil.getColor(R.color.tempColor));
                        butComeSticker.setmInColor(ContextUtil.getColor(R.color.tempColor));
                        break;
                }
                mStickerView.invalidate();
            }
        } else {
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
        }
    }

    /**
     * Outer border counterpart of setInVisible, driving ivOut_1 to ivOut_3, outLineColor and the
     * selected table's outside divider colour.
     */
    public void setOutVisible(int position) {
        ivOut_1.setVisibility((position == 1) ? View.VISIBLE : View.INVISIBLE);
        ivOut_2.setVisibility((position == 2) ? View.VISIBLE : View.INVISIBLE);
        ivOut_3.setVisibility((position == 3) ? View.VISIBLE : View.INVISIBLE);
        if (!checkCurrStickerNull()) {
            if (mCurrSticker instanceof ExcelSticker) {
                ExcelSticker butComeSticker = (ExcelSticker) mCurrSticker;
                switch (position) {
                    case 1:
                        outLineColor = 1;
                        butComeSticker.setOutsideDividerColor(ContextUtil.getColor(R.color.black));
                        butComeSticker.setmOutColor(ContextUtil.getColor(R.color.black));
                        break;
                    case 2:
                        outLineColor = 2;
                        butComeSticker.setOutsideDividerColor(ContextUtil.getColor(R.color.explainColor));
                        butComeSticker.setmOutColor(ContextUtil.getColor(R.color.explainColor));
                        break;
                    case 3:
                        outLineColor = 3;
                        butComeSticker.setOutsideDividerColor(ContextUtil.getColor(R.color.tempColor));
                        butComeSticker.setmOutColor(ContextUtil.getColor(R.color.tempColor));
                        break;
                }
                mStickerView.invalidate();
            }
        } else {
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
        }
    }


    /**
     * Dispatches editor events by code to the matching sticker or style handler. The base class
     * sees each event first.
     */
    @Override
    public void onEventBus(EventBusBean eventBusBean) {
        super.onEventBus(eventBusBean);
        switch (eventBusBean.getCode()) {
            case MEventBus.SCRAWL_BITMAP:
                setScrawlSticker(eventBusBean);
                break;
            case MEventBus.ADD_FACE:
                final EventBusBean bean = eventBusBean;
                // A short delay runs before the emoji is added. The first decode reads only the
                // bounds, for logging, and the second loads the actual bitmap for the sticker.
                Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
                    @Override
                    public void onSuccess(@io.reactivex.annotations.Nullable Long aLong) {
                        FaceBean faceBean = (FaceBean) bean.getData();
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
            case MEventBus.CHANGE_THEME:
                // The payload is a drawable id, or 0. The 0 case falls back to the white
                // background, and the stored value also decides later export paths.
                tempInt = (int) eventBusBean.getData();
                LogUtils.i("tempInt", "tempInt = " + tempInt);
                mFrameLayout.setBackgroundResource(tempInt == 0 ? R.drawable.back_white : tempInt);
                break;
            // ADD_PICTURE appends a new image sticker and REPLACE_PICTURE swaps it in through the
            // sticker view's replace.
            case MEventBus.ADD_PICTURE:
                setPictureSticker(eventBusBean, 0);
                break;
            case MEventBus.REPLACE_PICTURE:
                setPictureSticker(eventBusBean, 1);
                break;
            case MEventBus.ADD_BUBBLE:
                // Keys 2 to 8 choose one of seven bubble backgrounds. Any other key leaves
                // drawableInt at 0, so a plain text sticker with no drawable is added.
                final int key = ((int) eventBusBean.getData());
                LogUtils.i("bubbleInt", "bubbleInt = " + key);
                int drawableInt = 0;
                switch (key) {
                    case 2:
                        drawableInt = R.mipmap.bubble_1_max;
                        break;
                    case 3:
                        drawableInt = R.mipmap.bubble_2_max;
                        break;
                    case 4:
                        drawableInt = R.mipmap.bubble_3_max;
                        break;
                    case 5:
                        drawableInt = R.mipmap.bubble_4_max;
                        break;
                    case 6:
                        drawableInt = R.mipmap.bubble_5_max;
                        break;
                    case 7:
                        drawableInt = R.mipmap.bubble_6_max;
                        break;
                    case 8:
                        drawableInt = R.mipmap.bubble_7_max;
                        break;
                }
                Drawable drawable = drawableInt != 0 ? getResources().getDrawable(drawableInt) : null;
                addText(drawable, drawableInt);
                break;
            // Text style events map to handleText type codes 0 to 5: typeface, size, alignment,
            // bold, italic and underline.
            case MEventBus.TEXT_TYPEFACE_CHANGE:
                handleText(0, (int) eventBusBean.getData());
                break;
            case MEventBus.TEXT_SIZE_CHANGE:
                handleText(1, (int) eventBusBean.getData());
                break;
            case MEventBus.TEXT_ALIGN_CHANGE:
                handleText(2, (int) eventBusBean.getData());
                break;
            case MEventBus.TEXT_BOLD_CHANGE:
                handleText(3, (boolean) eventBusBean.getData());
                break;
            case MEventBus.TEXT_ITALIC_CHANGE:
                handleText(4, (boolean) eventBusBean.getData());
                break;
            case MEventBus.TEXT_UNDERLINE_CHANGE:
                handleText(5, (boolean) eventBusBean.getData());
                break;
            case MEventBus.SEND_SUBSCRIBE_SUCCESS:
                finish();
                break;
        }
    }

    //绘图板结果
    private void setScrawlSticker(EventBusBean eventBusBean) {
        // A null bitmap is ignored, so a cancelled doodle adds nothing.
        Bitmap b = (Bitmap) eventBusBean.getData();
        if (b != null) {
            BitmapSticker sticker = new BitmapSticker(this, b);
            mStickerView.addSticker(sticker, true);
            scrollDown();
        }
    }

    /**
     * stickerMode 0 appends and scrolls to the new sticker, 1 replaces without scrolling, and any
     * other value does nothing.
     */
    private void setPictureSticker(EventBusBean eventBusBean, int stickerMode) {
        Bitmap bitmap = (Bitmap) eventBusBean.getData();
        if (bitmap != null) {
            ImageSticker sticker = new ImageSticker(this, bitmap);
            if (stickerMode == 0) {
                mStickerView.addSticker(sticker, true);
                scrollDown();
            } else if (stickerMode == 1) {
                mStickerView.replace(sticker);
            }
        }
    }

    private void setFaceSticker(Bitmap bitmap) {
        if (bitmap != null) {
            BitmapSticker sticker = new BitmapSticker(this, bitmap);
            mStickerView.addSticker(sticker, true);
            scrollDown();
        }
    }

    /**
     * Adds centred black placeholder text, on top of a bubble drawable when one is given.
     * showDialog recognises that placeholder and clears it, so editing starts from an empty field.
     */
    public void addText(Drawable drawable, int drawableInt) {
        TextSticker sticker = new TextSticker(getContext());
        sticker.setText("双击编辑文本内容");
        sticker.setTextColor(Color.BLACK);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        if (drawable != null) {
            sticker.setDrawable(drawable);
        }
        // The id is stored even when it is 0, so saveDraft can write it and addDraftText can tell
        // whether to restore a bubble.
        sticker.setDrawableInt(drawableInt);
        sticker.resizeText();
        LogUtils.i("addText", "textAdd  getMatrix=" + sticker.getMatrix().toString());

        mStickerView.addSticker(sticker, true);
        scrollDown();
    }


    /**
     * Bound to the thread that constructs the activity, the main thread, so the background encode
     * in onStickerDoubleTapped can hand its UI follow-up back here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent after a double-tapped image has been encoded into SPManager; it opens
                // EditPictureActivity and hides the progress dialog.
                case 1:   // Picture edit
                    EditPictureActivity.start(getContext());
                    hideProgressDialog();
                    break;
                // The 666 message follows a manual draft save: the screen stays open, and the flag
                // makes showDraft offer drafts again.
                case 666:
                    hideProgressDialog();
                    SPManager.setIsShowDraft(true);
                    isShowSaveDia = false;
                    ToastUtil.s("保存成功");
                    break;
                // The 777 message does the same as 666 but also closes the editor.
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
     * Posted, so the scroll runs after the current UI work, once the newly added sticker has had a
     * chance to enlarge the content.
     */
    public void scrollDown() {
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Applies one style change to the selected text sticker and mirrors it in the matching field.
     * It does nothing when nothing is selected or the selection is not text. Every branch calls
     * resizeText and then redraws.
     */
    private void handleText(int type, Object value) {
        if (!checkCurrStickerNull()) {
            if (mCurrSticker instanceof TextSticker) {
                TextSticker sticker = (TextSticker) mCurrSticker;
                switch (type) {
                    case 0:
                        int typefacePosi = (int) value;
                        Typeface typeface = Typeface.DEFAULT;
                        if (typefacePosi == 0) {
                            typeface = Typeface.DEFAULT;
                        } else {
                            // Same asset naming as addDraftText: position 1 loads font_0.otf, and
                            // position n above 1 loads font_(n-1).ttf.
                            String typefacePath = "font_" + (typefacePosi - 1) + (typefacePosi == 1 ? ".otf" : ".ttf");
                            typeface = Typeface.createFromAsset(getActivity().getAssets(), typefacePath);
                        }
                        mTypeFace = typeface;
                        sticker.setTypeface(mTypeFace, typefacePosi);
                        sticker.resizeText();
                        mStickerView.invalidate();
                        break;
                    case 1:
                        mTextSize = (int) value;
                        sticker.setMaxTextSize(mTextSize);
                        sticker.resizeText();
                        mStickerView.invalidate();
                        break;
                    case 2:
                        mTextAlign = (int) value;
                        LogUtils.i("mTextAlign", "mTextAlign = " + mTextAlign);

                        // Incoming codes here are 1 to 3, one higher than the 0 to 2 codes drafts
                        // store. An out-of-range value still updates mTextAlign but leaves the
                        // sticker unchanged.
                        if (mTextAlign == 1) {
                            sticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                        } else if (mTextAlign == 2) {
                            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        } else if (mTextAlign == 3) {
                            sticker.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
                        }
                        sticker.resizeText();
                        mStickerView.invalidate();
                        break;
                    case 3:
                        mIsBold = (boolean) value;
                        sticker.setBold(mIsBold);
                        sticker.resizeText();
                        mStickerView.invalidate();
                        break;
                    case 4:
                        mIsItalic = (boolean) value;
                        sticker.setItalic(mIsItalic);
                        sticker.resizeText();
                        mStickerView.invalidate();
                        break;
                    case 5:
                        mIsUnderLine = (boolean) value;
                        LogUtils.i("isUnderLine", "isUnderLine = " + "isUnderLine");
                        sticker.setUnderLine(mIsUnderLine);
                        sticker.resizeText();
                        mStickerView.invalidate();
                        break;
                }
            }
        }
    }

    /**
     * Maps page and index to an emoji drawable. Pages 1 and 2 have 20 faces each, page 3 has 8, so
     * page 2 face 5 gives face_25. Anything outside this table returns 0.
     */
    private int getFaceResInt(FaceBean f) {
        int result = 0;
        if (f.getPageIndex() == 1) {
            switch (f.getFaceIndex()) {
                case 1:
                    result = R.mipmap.face_1;
                    break;
                case 2:
                    result = R.mipmap.face_2;
                    break;
                case 3:
                    result = R.mipmap.face_3;
                    break;
                case 4:
                    result = R.mipmap.face_4;
                    break;
                case 5:
                    result = R.mipmap.face_5;
                    break;
                case 6:
                    result = R.mipmap.face_6;
                    break;
                case 7:
                    result = R.mipmap.face_7;
                    break;
                case 8:
                    result = R.mipmap.face_8;
                    break;
                case 9:
                    result = R.mipmap.face_9;
                    break;
                case 10:
                    result = R.mipmap.face_10;
                    break;
                case 11:
                    result = R.mipmap.face_11;
                    break;
                case 12:
                    result = R.mipmap.face_12;
                    break;
                case 13:
                    result = R.mipmap.face_13;
                    break;
                case 14:
                    result = R.mipmap.face_14;
                    break;
                case 15:
                    result = R.mipmap.face_15;
                    break;
                case 16:
                    result = R.mipmap.face_16;
                    break;
                case 17:
                    result = R.mipmap.face_17;
                    break;
                case 18:
                    result = R.mipmap.face_18;
                    break;
                case 19:
                    result = R.mipmap.face_19;
                    break;
                case 20:
                    result = R.mipmap.face_20;
                    break;
            }
        } else if (f.getPageIndex() == 2) {
            switch (f.getFaceIndex()) {
                case 1:
                    result = R.mipmap.face_21;
                    break;
                case 2:
                    result = R.mipmap.face_22;
                    break;
                case 3:
                    result = R.mipmap.face_23;
                    break;
                case 4:
                    result = R.mipmap.face_24;
                    break;
                case 5:
                    result = R.mipmap.face_25;
                    break;
                case 6:
                    result = R.mipmap.face_26;
                    break;
                case 7:
                    result = R.mipmap.face_27;
                    break;
                case 8:
                    result = R.mipmap.face_28;
                    break;
                case 9:
                    result = R.mipmap.face_29;
                    break;
                case 10:
                    result = R.mipmap.face_30;
                    break;
                case 11:
                    result = R.mipmap.face_31;
                    break;
                case 12:
                    result = R.mipmap.face_32;
                    break;
                case 13:
                    result = R.mipmap.face_33;
                    break;
                case 14:
                    result = R.mipmap.face_34;
                    break;
                case 15:
                    result = R.mipmap.face_35;
                    break;
                case 16:
                    result = R.mipmap.face_36;
                    break;
                case 17:
                    result = R.mipmap.face_37;
                    break;
                case 18:
                    result = R.mipmap.face_38;
                    break;
                case 19:
                    result = R.mipmap.face_39;
                    break;
                case 20:
                    result = R.mipmap.face_40;
                    break;
            }
        } else if (f.getPageIndex() == 3) {
            switch (f.getFaceIndex()) {
                case 1:
                    result = R.mipmap.face_41;
                    break;
                case 2:
                    result = R.mipmap.face_42;
                    break;
                case 3:
                    result = R.mipmap.face_43;
                    break;
                case 4:
                    result = R.mipmap.face_44;
                    break;
                case 5:
                    result = R.mipmap.face_45;
                    break;
                case 6:
                    result = R.mipmap.face_46;
                    break;
                case 7:
                    result = R.mipmap.face_47;
                    break;
                case 8:
                    result = R.mipmap.face_48;
                    break;
            }
        }
        return result;
    }

    @Override
    public void uploadFile(UploadBean data) {
        // Presenter callback for the audio upload. The returned URL becomes a QR code half the
        // screen width on each side, added as a sticker before the panels close.
        Bitmap bitmap = QRUtils.getInstance().createQRCode(data.getUrl(), ScreenUtil.getScreenWidth(getContext()) / 2, ScreenUtil.getScreenWidth(getContext()) / 2);
        LogUtils.i("QRCodeOneFragment", "width = " + bitmap.getWidth() + "\nheight = " + bitmap.getHeight());
        mStickerView.addSticker(new BitmapSticker(getContext(), bitmap), true);
        scrollDown();
        setViewVisible(0);
    }

    @Override
    public void onStickerAdded(@NonNull Sticker sticker) {
        LogUtils.i("STICK_CLICK", "onStickerAdded");
        // Layer buttons are shown once any sticker exists, and hidden in onStickerDeleted and
        // onStickerEmptyAreaClicked.
        llLayerChange.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStickerClicked(@NonNull Sticker sticker) {
        LogUtils.i("STICK_CLICK", "onStickerClicked");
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

    @Override
    public void onStickerTouchedDown(@NonNull Sticker sticker) {
        LogUtils.i("STICK_CLICK", "onStickerTouchedDown");
        // The touched sticker becomes the selection that handleText, the line dialogs and the cell
        // editor act on.
        mCurrSticker = sticker;
        llLayerChange.setVisibility(View.VISIBLE);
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
        // Text stickers open the text editor. Image stickers are encoded at quality 100 on a
        // background thread, and handler message 1 then opens the picture editor.
        if (sticker != null) {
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
        // Clearing the selection here makes later style changes affect only new stickers; the open
        // panel is also closed.
        mCurrSticker = null;
        llLayerChange.setVisibility(View.INVISIBLE);
        setViewVisible(0);
    }


    /**
     * Reuses one dialog for all text stickers. The placeholder text is replaced by an empty
     * string, so the user does not have to delete it.
     */
    private void showDialog(String text) {
        if ("双击编辑文本内容".equals(text)) {
            text = "";
        }
        if (textDialog == null) {
            textDialog = new IMGTextEditDialog(getContext(), this);
            textDialog.setOnShowListener(this);
            textDialog.setOnDismissListener(this);
        }
        textDialog.setText(new IMGText(text, R.color.white));
        textDialog.show();
    }

    /**
     * Returns true whenever the sticker view has no current sticker, whatever mCurrSticker holds.
     * Otherwise it copies the view's current sticker into mCurrSticker and returns false, so
     * callers read a fresh selection.
     */
    public boolean checkCurrStickerNull() {
        if (mStickerView.getCurrentSticker() == null) {
            if (mCurrSticker == null) {
                return true;
            } else {
                return true;
            }
        } else {
            mCurrSticker = mStickerView.getCurrentSticker();
            return false;
        }
    }

    /**
     * Confirmed text from the shared dialog goes to the selected text sticker, which is resized
     * and redrawn; a non-text selection is ignored.
     */
    @Override
    public void onText(IMGText text) {
        LogUtils.i("TEXT_DIALOG", "onText");
        if (!checkCurrStickerNull()) {
            if (mCurrSticker instanceof TextSticker) {
                ((TextSticker) mCurrSticker).setText(text.getText());
                ((TextSticker) mCurrSticker).resizeText();
                mStickerView.invalidate();
            }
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

    //相机或相册回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the image picker opened by rbPicture. Each returned path starts
        // its own EditPictureActivity, so picking several images opens several editors.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            L.i("Matisse", "mSelected: " + mSelected);
            for (int i = 0; i < mSelected.size(); i++) {
                String imagePath1 = mSelected.get(i);
                EditPictureActivity.start(getContext(), imagePath1);
            }
        }
    }

    /**
     * Loads the image at full size, scales it to three quarters of the screen width minus 10 dp
     * padding on each side while keeping its aspect ratio, adds it as an image sticker, and opens
     * the picture panel.
     */
    public void showPic(String textPath) {
        GlideApp.with(getContext()).asBitmap().load(textPath).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                LogUtils.i("getBitmap", "bitmap width = " + resource.getWidth() + "\nbitmap height = " + resource.getHeight());
                int w = resource.getWidth();
                int h = resource.getHeight();
                // On a 1080 px screen at 3x density, 10 dp is 30 px, so the width is (1080 - 60) *
                // 3 / 4 = 765. A 2000 by 1500 image then gets height 765 * 1500 / 2000 = 573.
                int wWidth = (ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 10) * 2) * 3 / 4;
                int wHeight = wWidth * h / w;
                Bitmap bitmap = resizeImage(resource, wWidth, wHeight);
                ImageSticker sticker = new ImageSticker(getContext(), bitmap);
                mStickerView.addSticker(sticker, true);
                setViewVisible(3);
            }
        });
    }

    // callback_excel
    @Override
    public void onItemClick(int row, int column, int position) {
        // Table cell editing: the cell is marked selected while its editor is open. Confirming
        // stores the new text unselected, and dismissing without confirming puts back the old text
        // unselected.
        isClickOk = false;
        LogUtils.i("onItemClick", "row = " + row + "\ncolumn = " + column + "\nposition = " + position);
        if (!checkCurrStickerNull()) {
            if (mCurrSticker instanceof ExcelSticker) {
                // The old text is kept so the dismiss listener can restore it. Cells are replaced
                // with new ExcelDataBean objects instead of being changed in place.
                final String preStr = ((ExcelSticker) mCurrSticker).getData().get(position).data;
                ExcelDataBean b1 = new ExcelDataBean();
                b1.data = preStr;
                b1.isSelected = true;
                ((ExcelSticker) mCurrSticker).getData().set(position, b1);
                mStickerView.invalidate();
                IMGTextEditDialog.Callback c1 = new IMGTextEditDialog.Callback() {
                    @Override
                    public void onText(IMGText text) {
                        LogUtils.i("onText", "onText = " + text.getText());
                        ExcelDataBean b = new ExcelDataBean();
                        b.data = text.getText();
                        b.isSelected = false;
                        ((ExcelSticker) mCurrSticker).getData().set(position, b);
                        mStickerView.invalidate();
                        isClickOk = true;
                    }
                };
                IMGTextEditDialog excelDialog = new IMGTextEditDialog(getContext(), c1);
                // Depends on isClickOk, which is reset at the start of each tap and set in onText,
                // to tell a confirmed edit from a cancelled one when the dialog closes.
                excelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!isClickOk) {
                            ExcelDataBean b = new ExcelDataBean();
                            b.data = preStr;
                            b.isSelected = false;
                            ((ExcelSticker) mCurrSticker).getData().set(position, b);
                            mStickerView.invalidate();
                        }
                    }
                });
                excelDialog.setText(new IMGText(preStr, R.color.white));
                excelDialog.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds a DraftBean2 holding the time in seconds, a small preview image, one DraftStickerBean
     * per sticker and the theme id. Type 0 appends it to the draft list and type 1 to the history
     * list, each kept at no more than ten entries.
     */
    private void saveDraft(int type) {
        DraftBean2 draftBean = new DraftBean2();
        draftBean.setTime(System.currentTimeMillis() / 1000);
        Bitmap bitmap;
        // Unlike the export paths, the themed case screenshots mFrameLayout here. The preview is
        // then shrunk with the same screen-height thresholds and stored at quality 20.
        if (tempInt == 0) {
            bitmap = mStickerView.createBitmap();
        } else {
            bitmap = viewShot(mFrameLayout);
        }
        if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 3) {
            bitmap = resizeImage(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4);
        } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext()) * 2) {
            bitmap = resizeImage(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3);
        } else if (bitmap.getHeight() > ScreenUtil.getScreenHeight(getContext())) {
            bitmap = resizeImage(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
        draftBean.setBitmapStr(BitmapUtil.bitmaptoBase64(bitmap, 20));
        List<DraftStickerBean> list = new ArrayList<>();
        // Each sticker keeps its nine matrix values plus its type code. The instanceof order
        // decides the code for a sticker that matches more than one type, and a sticker matching
        // none is still appended with no type set.
        for (Sticker sticker : mStickerView.getStickers()) {
            DraftStickerBean draftStickerBean = new DraftStickerBean();
            if (sticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) sticker;
                Matrix matrix = textSticker.getMatrix();
                float[] values = new float[9];
                matrix.getValues(values);
                draftStickerBean.setValues(values);
                draftStickerBean.setType(1);
                draftStickerBean.setDrawableInt(textSticker.getmDrawableInt());
                draftStickerBean.setContent(textSticker.getText());
                draftStickerBean.setSize(textSticker.getmTextSize());
                // Alignment is written as 0, 1 or 2 for normal, centre and opposite, the codes
                // addDraftText reads back.
                if (textSticker.getAlignment() == Layout.Alignment.ALIGN_NORMAL) {
                    draftStickerBean.setAlign(0);
                } else if (textSticker.getAlignment() == Layout.Alignment.ALIGN_CENTER) {
                    draftStickerBean.setAlign(1);
                } else if (textSticker.getAlignment() == Layout.Alignment.ALIGN_OPPOSITE) {
                    draftStickerBean.setAlign(2);
                }
                draftStickerBean.setBold(textSticker.ismIsBold());
                draftStickerBean.setItalic(textSticker.ismIsItalic());
                draftStickerBean.setUnderLine(textSticker.ismIsUnderLine());
                draftStickerBean.setTypefacePosi(textSticker.getTypefaceInt());
            } else if (sticker instanceof ExcelSticker) {
                ExcelSticker excelSticker = (ExcelSticker) sticker;
                Matrix matrix = excelSticker.getMatrix();
                float[] values = new float[9];
                matrix.getValues(values);
                draftStickerBean.setValues(values);
                draftStickerBean.setType(2);
                draftStickerBean.setRow(excelSticker.getRow());
                draftStickerBean.setColumn(excelSticker.getColumn());
                draftStickerBean.setExcelData(excelSticker.getData());
                draftStickerBean.setInType(excelSticker.getmInType());
                draftStickerBean.setOutType(excelSticker.getmOutType());
                draftStickerBean.setInColor(excelSticker.getmInColor());
                draftStickerBean.setOutColor(excelSticker.getmOutColor());
            } else if (sticker instanceof ImageSticker) {
                ImageSticker imageSticker = (ImageSticker) sticker;
                Matrix matrix = imageSticker.getMatrix();
                float[] values = new float[9];
                matrix.getValues(values);
                draftStickerBean.setValues(values);
                draftStickerBean.setType(3);
                // Image and bitmap stickers store their own bitmaps at quality 60, which is higher
                // than the quality 20 used for the preview image.
                draftStickerBean.setBitmapStr(BitmapUtil.bitmaptoBase64(imageSticker.getBitmap(), 60));
            } else if (sticker instanceof BitmapSticker) {
                BitmapSticker bitmapSticker = (BitmapSticker) sticker;
                Matrix matrix = bitmapSticker.getMatrix();
                float[] values = new float[9];
                matrix.getValues(values);
                draftStickerBean.setValues(values);
                draftStickerBean.setType(4);
                draftStickerBean.setBitmapStr(BitmapUtil.bitmaptoBase64(bitmapSticker.getBitmap(), 60));
            }
            list.add(draftStickerBean);
        }
        draftBean.setAllViews(list);
        // Saving tempInt lets showDraft bring the theme background back onto mFrameLayout.
        draftBean.setBackInt(tempInt);
        if (type == 0) {
            String draftList = SPManager.getDraftList2();
            List<DraftBean2> draftList2 = new ArrayList<>();
            if (!TextUtils.isEmpty(draftList)) {
                draftList2 = new Gson().fromJson(draftList, new TypeToken<List<DraftBean2>>() {
                }.getType());
                // When a list already holds ten drafts, the oldest one at index 0 is dropped
                // before the new draft is appended. For example, ten entries become nine and then
                // ten again.
                if (draftList2.size() >= 10) {
                    draftList2.remove(0);
                }
            }
            draftList2.add(draftBean);
            SPManager.setDraftList2(draftList2);
        } else if (type == 1) {
            String historyList = SPManager.getHistoryDraftList2();
            List<DraftBean2> historyList2 = new ArrayList<>();
            if (!TextUtils.isEmpty(historyList)) {
                historyList2 = new Gson().fromJson(historyList, new TypeToken<List<DraftBean2>>() {
                }.getType());
                if (historyList2.size() >= 10) {
                    historyList2.remove(0);
                }
            }
            historyList2.add(draftBean);
            SPManager.setHistoryDraftList2(historyList2);
        }
    }
}
