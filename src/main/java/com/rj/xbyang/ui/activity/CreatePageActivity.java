/*
 * A page editor that composes stickers on an IMGView over a background frame, then prints a
 * capture of the scrolling page. Each RadioGroup choice either opens one bottom panel through
 * setViewVisible or starts another screen and resets the group. The results come back as EventBus
 * codes, which onEventBus turns into text bubbles, scrawl images, faces or a background change.
 * Text style changes go through handleText, which updates the foreground text sticker and also the
 * fields that seed the next bubble. The print icon grabs the NestedScrollView as one bitmap with
 * shotScrollView and hands it to the print helper.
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
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QRUtils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.FaceBean;
import com.rj.xbyang.bean.TabEntity;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.fragment.QRCodeOneFragment;
import com.rj.xbyang.ui.fragment.QRCodeThreeFragment;
import com.rj.xbyang.ui.fragment.QRCodeTwoFragment;
import com.rj.xbyang.ui.fragment.TextOneFragment;
import com.rj.xbyang.ui.fragment.TextThreeFragment;
import com.rj.xbyang.ui.fragment.TextTwoFragment;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.widget.custom.imaging.HandleTextBean;
import com.rj.xbyang.widget.custom.imaging.IMGTextEditDialog;
import com.rj.xbyang.widget.custom.imaging.core.IMGText;
import com.rj.xbyang.widget.custom.imaging.core.sticker.IMGSticker;
import com.rj.xbyang.widget.custom.imaging.view.IMGStickerTextView;
import com.rj.xbyang.widget.custom.imaging.view.IMGView;
import com.rj.xbyang.widget.scrawl.BitmapUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.ScreenUtil;
import com.zhihu.matisse.Matisse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as the text-edit dialog callback and as a dialog dismiss listener; the bound
 * views below come from the layout returned by getLayoutId.
 */
public class CreatePageActivity extends ToolbarActivity implements IMGTextEditDialog.Callback, DialogInterface.OnDismissListener {

    /**
     * Its checked-change listener, set in initialize, drives which bottom panel is shown.
     */
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.flBackgroud)
    FrameLayout flBackgroud;
    @BindView(R.id.llFace)
    LinearLayout llFace;
    @BindView(R.id.llTheme)
    LinearLayout llTheme;
    @BindView(R.id.rbText)
    RadioButton rbText;
    @BindView(R.id.rbScrawl)
    RadioButton rbScrawl;
    @BindView(R.id.rbQrCode)
    RadioButton rbQrCode;
    @BindView(R.id.rbTable)
    RadioButton rbTable;
    @BindView(R.id.rbPicture)
    RadioButton rbPicture;
    @BindView(R.id.rbPaster)
    RadioButton rbPaster;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.viewOne)
    View viewOne;
    @BindView(R.id.flTextFragments)
    FrameLayout flTextFragments;
    @BindView(R.id.textTabLayout)
    CommonTabLayout textTabLayout;
    @BindView(R.id.viewTwo)
    View viewTwo;
    @BindView(R.id.viewFour)
    LinearLayout viewFour;
    @BindView(R.id.ivYes)
    AppCompatImageView ivYes;
    @BindView(R.id.mIMGView)
    IMGView mIMGView;
    @BindView(R.id.viewFive)
    View viewFive;
    @BindView(R.id.qrCodeTabLayout)
    CommonTabLayout qrCodeTabLayout;
    @BindView(R.id.flQrCodeFragments)
    FrameLayout flQrCodeFragments;
    @BindView(R.id.ivYes2)
    AppCompatImageView ivYes2;
    /**
     * Bound to the ivYes5 id, so onClick reaches this view through its R.id.ivYes5 case.
     */
    @BindView(R.id.ivYes5)
    AppCompatImageView ivYes3;
    @BindView(R.id.ivAddTable)
    AppCompatImageView ivAddTable;
    @BindView(R.id.llInLineSelect)
    LinearLayout llInLineSelect;
    @BindView(R.id.llOutLineSelect)
    LinearLayout llOutLineSelect;
    @BindView(R.id.rlIn_1)
    RelativeLayout rlIn_1;
    @BindView(R.id.ivIn_1)
    CircleImageView ivIn_1;
    @BindView(R.id.inLine)
    View inLine;
    @BindView(R.id.rlIn_2)
    RelativeLayout rlIn_2;
    @BindView(R.id.ivIn_2)
    CircleImageView ivIn_2;
    @BindView(R.id.rlIn_3)
    RelativeLayout rlIn_3;
    @BindView(R.id.ivIn_3)
    CircleImageView ivIn_3;
    @BindView(R.id.rlOut_1)
    RelativeLayout rlOut_1;
    @BindView(R.id.ivOut_1)
    CircleImageView ivOut_1;
    @BindView(R.id.outLine)
    View outLine;
    @BindView(R.id.rlOut_2)
    RelativeLayout rlOut_2;
    @BindView(R.id.ivOut_2)
    CircleImageView ivOut_2;
    @BindView(R.id.rlOut_3)
    RelativeLayout rlOut_3;
    @BindView(R.id.ivOut_3)
    CircleImageView ivOut_3;

    private static final String[] PLANETS = new String[]{"1", "2", "3", "4"};

    //文本样式tab数据
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    private int[] mIconUnselectIds = {R.drawable.text_tab_1, R.drawable.text_tab_2, R.drawable.text_tab_3};//三栏
    private int[] mIconSelectIds = {R.drawable.text_tab_1, R.drawable.text_tab_2, R.drawable.text_tab_3};
    private String[] mTitles = {"啊啊啊啊", "啊啊啊啊", "啊啊啊啊"};
    /**
     * Fragment order must match the tab order, because the tab layout shows fragment i for tab i.
     */
    private ArrayList<Fragment> textFragments = new ArrayList<>();//文本样式

    /**
     * Tab entries for the QR panel, built in initViewFive the same way from mTitles2 and the icon
     * arrays ending in 2.
     */
    private ArrayList<CustomTabEntity> mTabEntities2 = new ArrayList<CustomTabEntity>();
    private int[] mIconUnselectIds2 = {R.mipmap.code_1, R.mipmap.code_2, R.mipmap.code_3};//5栏
    private int[] mIconSelectIds2 = {R.mipmap.code_1, R.mipmap.code_2, R.mipmap.code_3};
    private String[] mTitles2 = {"啊啊啊啊", "啊啊啊啊", "啊啊啊啊"};
    /**
     * The ivYes5 case casts index 0 to QRCodeOneFragment and index 1 to QRCodeTwoFragment, so the
     * add order in initViewFive must not change.
     */
    private ArrayList<Fragment> textFragments2 = new ArrayList<>();//二维码样式

    /**
     * Slides a panel up from one full height below its place to its own place in 500 ms; built in
     * initialize and started by setViewVisible.
     */
    TranslateAnimation mShowAction;
    /**
     * Built in initialize to slide a panel upward by its own height.
     */
    TranslateAnimation mHiddenAction;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_page22;
    }


    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CreatePageActivity.class);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // The right printer icon opens the print options dialog through rightClick.
        return builder.addRightImage(R.mipmap.printer, v -> rightClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }


    @OnClick({R.id.ivYes, R.id.ivYes2, R.id.ivYes5, R.id.rlIn_1, R.id.rlIn_2, R.id.rlIn_3,
            R.id.rlOut_1, R.id.rlOut_2, R.id.rlOut_3, R.id.llFace, R.id.llTheme, R.id.ivAddTable})
    public void onClick(View view) {
        // The panel numbers passed to setViewVisible map 1 to viewOne, 2 to viewTwo, 4 to viewFour
        // and 5 to viewFive; 0 closes all of them and clears the radio group.
        switch (view.getId()) {
            case R.id.ivAddTable:
                addTableClick();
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
            case R.id.llFace:
                setViewVisible(0);
                // Closes the panels before leaving; the chosen face comes back later as an
                // ADD_FACE event.
                FacesActivity.start(getContext());
                break;
            case R.id.llTheme:
                setViewVisible(0);
                // The chosen theme comes back as a CHANGE_THEME event and is applied to
                // flBackgroud.
                ThemesActivity.start(getContext());
                break;
            case R.id.ivYes:
                setViewVisible(0);
                break;
            case R.id.ivYes2:
                setViewVisible(0);
                break;
            case R.id.ivYes5:
                // mQrCodeTabSelect holds the last tab picked in the QR tab layout and starts at 0,
                // so with no tab change the first fragment is read.
                switch (mQrCodeTabSelect) {
                    case 0:
                        QRCodeOneFragment fragment1 = (QRCodeOneFragment) textFragments2.get(0);
                        String qrStr = fragment1.getQrStr();
                        // Nothing is added for an empty or null string, but the panel still closes
                        // below.
                        if (!TextUtils.isEmpty(qrStr)) {
                            Bitmap bitmap = QRUtils.getInstance().createQRCode(qrStr);
                            LogUtils.i("QRCodeOneFragment", "width = " + bitmap.getWidth() + "\nheight = " + bitmap.getHeight());
                            // The sticker uses the generated bitmap's own width and height.
                            mIMGView.addStickerImage(bitmap, bitmap.getWidth(), bitmap.getHeight());
                        }
                        break;
                    case 1:
                        QRCodeTwoFragment fragment2 = (QRCodeTwoFragment) textFragments2.get(1);
                        String qrStr2 = fragment2.getQrStr();
                        if (!TextUtils.isEmpty(qrStr2)) {
                            // Builds a barcode 480 pixels wide and 180 high, in place of a square
                            // QR code.
                            Bitmap bitmap = QRUtils.getInstance().createBarcode(getContext(), qrStr2, 480, 180);
                            LogUtils.i("QRCodeTwoFragment", "width = " + bitmap.getWidth() + "\nheight = " + bitmap.getHeight());
                            mIMGView.addStickerImage(bitmap, bitmap.getWidth(), bitmap.getHeight());
                        }
                        break;
                }
                // Runs for every tab, including the third, which adds no sticker and only closes
                // the panel.
                setViewVisible(0);
                break;
        }
    }

    /**
     * Shows only the check mark whose index equals position and hides the other two; any value
     * outside 1 to 3 hides all three.
     */
    public void setInVisible(int position) {
        ivIn_1.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        ivIn_2.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        ivIn_3.setVisibility(position == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Works like setInVisible for the three outer choices.
     */
    public void setOutVisible(int position) {
        ivOut_1.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        ivOut_2.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        ivOut_3.setVisibility(position == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with a successful result is handled, and it only logs the selected
        // paths.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            L.i("Matisse", "mSelected: " + Matisse.obtainPathResult(data));
        }
    }

    private void rightClick() {
        // Mode 1 is passed to the dialog helper; the page is captured only once the user confirms,
        // so the bitmap shows the page at that moment.
        DiaLogUtils.showPrintTextDialog(getActivity(), 1, new DiaLogUtils.OnPrintTextListener() {
            @Override
            public void onPrintText(DialogPlus dialog, int Alignment, int Type, int Clarify, int Distance) {
                // The Type value from the dialog is not passed on; alignment, clarity and distance
                // go to the print helper with the captured page.
                OtherUtils.printPicture(getContext(), Alignment, Clarify, Distance, shotScrollView(mScrollView));
                dialog.dismiss();
            }
        });
    }

    /**
     * 截长屏
     *
     * @param scrollView1  需要截屏的 NestedScrollView
     * @return 返回bitmap图片
     */
    public static Bitmap shotScrollView(NestedScrollView scrollView1) {
        // The bitmap height is the sum of the children's heights, so the full scrolled content is
        // drawn and not just the visible window.
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView1.getChildCount(); i++) {
            // Each child is also painted white, because the RGB_565 bitmap has no alpha and any
            // transparent area would otherwise not come out white.
            h += scrollView1.getChildAt(i).getHeight();
            // 设置具体颜色
            scrollView1.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // A zero width or zero total height makes Bitmap.createBitmap throw
        // IllegalArgumentException, so the scroll view must already be laid out.
        bitmap = Bitmap.createBitmap(scrollView1.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // The scroll view draws onto the canvas at its own size, so its children land in the tall
        // bitmap.
        scrollView1.draw(canvas);
        return bitmap;
    }

    @Override
    protected void initialize() {
        // A RadioGroup reports only changes, so the buttons that open another screen clear the
        // check right away; tapping the same button again then fires a new change.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbText:
                        // clearCheck calls this listener with id -1, which matches no case, so
                        // closing the panels does not reopen one.
                        if (rbText.isChecked()) {
                            setViewVisible(1);
                        }
                        break;
                    case R.id.rbScrawl:
                        // Starts the scrawl screen; its drawing returns as a SCRAWL_BITMAP event.
                        ScrawlActivity.start(getContext());
                        setViewVisible(0);
                        break;
                    case R.id.rbQrCode:
                        if (rbQrCode.isChecked()) {
                            setViewVisible(5);
                        }
                        break;
                    case R.id.rbTable:
                        if (rbTable.isChecked()) {
                            setViewVisible(2);
                        }
                        break;
                    case R.id.rbPicture:
                        // Opens the image picker with code 5; onActivityResult handles only
                        // request code 1.
                        OtherUtils.openImages(getActivity(), 5);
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

        // Both animations use fractions of the view's own size, so they fit panels of any height.
        mShowAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);

        // The tab and fragment setup must run before the panels are first shown.
        initViewOne();//文本样式
        initViewTwo();
        initFour();
        initViewFive();

        // A missing resource gives null, and initialize then stops without setting a background
        // image.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.back_white);
        if (bitmap == null) {
            return;
        } else {
            // Posting defers the size read until the view has been laid out; read directly here,
            // the width and height would still be zero.
            mIMGView.post(new Runnable() {
                @Override
                public void run() {
                    int width = mIMGView.getWidth();
                    int height = mIMGView.getHeight();
                    Log.i("getBitmap", "width = " + width + "\nheight = " + height);
                    // The stretched image fills the view exactly, since zoomImg scales the two
                    // axes on their own.
                    mIMGView.setImageBitmap(zoomImg(bitmap, width, height));
                }
            });
        }

    }

    /**
     * 图片的缩放方法
     *
     * @param bgimage  ：源图片资源
     * @param newWidth ：缩放后宽度
     * @param newHeight：缩放后高度
     * @return 缩放后的图片
     */
    public Bitmap zoomImg(Bitmap bgimage, int newWidth, int newHeight) {

        // 获取这个图片的宽和高
        int width = bgimage.getWidth();

        int height = bgimage.getHeight();

        // 创建操作图片用的matrix对象

        Matrix matrix = new Matrix();

        // 计算宽高缩放率

        float scaleWidth = ((float) newWidth) / width;

        // Integer sizes are cast to float first; without that, 300 / 400 would become 0 and give
        // an empty scale.
        float scaleHeight = ((float) newHeight) / height;

        // 缩放图片动作

        matrix.postScale(scaleWidth, scaleHeight);

        // createBitmap applies the matrix to the whole source, and true turns on filtering for a
        // smoother result.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, width, height,

                matrix, true);

        return bitmap;
    }

    private void initViewFive() {//5栏
        /**二维码tablayout**/
        for (int i = 0; i < mTitles2.length; i++) {
            mTabEntities2.add(new TabEntity(mTitles2[i], mIconSelectIds2[i], mIconUnselectIds2[i]));
        }
        textFragments2.add(QRCodeOneFragment.newInstance());
        textFragments2.add(QRCodeTwoFragment.newInstance());
        textFragments2.add(QRCodeThreeFragment.newInstance());

        // The tab layout swaps the fragments inside flQrCodeFragments through this activity's
        // fragment manager.
        qrCodeTabLayout.setTabData(mTabEntities2, this, R.id.flQrCodeFragments, textFragments2);
        qrCodeTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only the selection is stored; ivYes5 reads it later to choose which fragment
                // supplies the string.
                mQrCodeTabSelect = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public void hideSoftInput() {
        // Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Index of the selected QR tab, 0 to 2, set by the tab listener in initViewFive.
     */
    int mQrCodeTabSelect = 0;

    private void initViewOne() {//文本样式
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        textFragments.add(TextOneFragment.newInstance());
        textFragments.add(TextTwoFragment.newInstance());
        textFragments.add(TextThreeFragment.newInstance());

        // Text style fragments are shown inside flTextFragments as their tab is chosen.
        textTabLayout.setTabData(mTabEntities, this, R.id.flTextFragments, textFragments);
    }

    private void addTableClick() {

    }

    private void initFour() {

    }

    private void initViewTwo() {

    }

    /**
     * The style fields below are the defaults for each new bubble; handleText overwrites them only
     * while a text sticker is in front.
     */
    Typeface mTypeFace = Typeface.DEFAULT;
    //字体大小
    int mTextSize = 16;
    //文本对其方式
    int mTextAlign = 2;

    boolean mIsBold;

    boolean mIsItalic;

    boolean mIsUnderLine;

    /**
     * Each panel is shown only when viewPoint matches its number and is otherwise GONE, so at most
     * one panel is visible; 3 has no panel and hides all of them without clearing the radio group.
     */
    public void setViewVisible(int viewPoint) {
        if (viewPoint == 1) {
            // The slide starts before the panel turns visible, so it shows on the first frame.
            viewOne.startAnimation(mShowAction);
        }
        viewOne.setVisibility(viewPoint == 1 ? View.VISIBLE : View.GONE);
        if (viewPoint == 2) {
            viewTwo.startAnimation(mShowAction);
        }
        viewTwo.setVisibility(viewPoint == 2 ? View.VISIBLE : View.GONE);
        if (viewPoint == 4) {
            viewFour.startAnimation(mShowAction);
        }
        viewFour.setVisibility(viewPoint == 4 ? View.VISIBLE : View.GONE);
        if (viewPoint == 5) {
            viewFive.startAnimation(mShowAction);
        }
        viewFive.setVisibility(viewPoint == 5 ? View.VISIBLE : View.GONE);
        if (viewPoint == 0) {
            // Clearing the check makes the next tap on any radio button a change again.
            mRadioGroup.clearCheck();//取消所有选择
        }
    }

    @Override
    public void onText(IMGText text) {

    }

    /**
     * Each code expects a fixed data type, because the casts below unbox it directly: Integer for
     * 23 to 26 and 13, Boolean for 27 to 29, Bitmap for 33 and FaceBean for 14.
     * A null or a different type throws here.
     */
    @Override
    public void onEventBus(EventBusBean busBean) {
        super.onEventBus(busBean);
        switch (busBean.getCode()) {
            case MEventBus.ADD_BUBBLE://气泡
                // The payload is unboxed to int, so it must be an Integer or this throws.
                int type = (int) busBean.getData();
                LogUtils.i("bubbleInt", "bubbleInt = " + type);
                int bubbleRes = 0;
                // Types 2 to 8 pick bubble frames 1 to 7, so type 4 gives bubble_3_max; type 1 and
                // any unknown type leave bubbleRes at 0.
                switch (type) {
                    case 1:
                        bubbleRes = 0;
                        break;
                    case 2:
                        bubbleRes = R.mipmap.bubble_1_max;
                        break;
                    case 3:
                        bubbleRes = R.mipmap.bubble_2_max;
                        break;
                    case 4:
                        bubbleRes = R.mipmap.bubble_3_max;
                        break;
                    case 5:
                        bubbleRes = R.mipmap.bubble_4_max;
                        break;
                    case 6:
                        bubbleRes = R.mipmap.bubble_5_max;
                        break;
                    case 7:
                        bubbleRes = R.mipmap.bubble_6_max;
                        break;
                    case 8:
                        bubbleRes = R.mipmap.bubble_7_max;
                        break;
                }
                BitmapFactory.Options optionsBubble = new BitmapFactory.Options();
                // Decoding bounds only fills outWidth and outHeight without building pixels, which
                // is enough to size the sticker.
                optionsBubble.inJustDecodeBounds = true;//不去读取图片像素每一个像素点
                BitmapFactory.decodeResource(getResources(), bubbleRes, optionsBubble);
                LogUtils.i("背景图片宽高", "image width = " + optionsBubble.outWidth + "\nimage height = " + optionsBubble.outHeight);
                //未加载背景气泡时候
                if (optionsBubble.outWidth == 0 && optionsBubble.outHeight == 0) {
                    // When both bounds are zero, the sticker size falls back to half the screen
                    // width by a third of the screen width, so a 1080-pixel screen gives 540 by
                    // 360.
                    mIMGView.addStickerText(ScreenUtil.getScreenWidth(getContext()) / 2, ScreenUtil.getScreenWidth(getContext()) / 3, bubbleRes,
                            new IMGText("双击编辑文本内容", ContextUtil.getColor(R.color.titleColor)),
                            new HandleTextBean(
                                    mTypeFace, mTextSize, mTextAlign, mIsBold, mIsItalic, mIsUnderLine));
                } else {
                    // Otherwise the sticker is half the bubble's size in each axis, so a 600 by
                    // 400 frame gives 300 by 200.
                    mIMGView.addStickerText(optionsBubble.outWidth / 2, optionsBubble.outHeight / 2, bubbleRes,
                            new IMGText("双击编辑文本内容", ContextUtil.getColor(R.color.titleColor)),
                            new HandleTextBean(mTypeFace, mTextSize, mTextAlign, mIsBold, mIsItalic, mIsUnderLine));
                }
                break;
            case MEventBus.TEXT_TYPEFACE_CHANGE://字体样式
                // The style codes map to handleText types 0 to 5 in the order typeface, size,
                // alignment, bold, italic and underline.
                handleText(0, (int) busBean.getData());
                break;
            case MEventBus.TEXT_SIZE_CHANGE://文字大小
                handleText(1, (int) busBean.getData());
                break;
            case MEventBus.TEXT_ALIGN_CHANGE://排列方式
                handleText(2, (int) busBean.getData());
                break;
            case MEventBus.TEXT_BOLD_CHANGE://加粗
                handleText(3, (boolean) busBean.getData());
                break;
            case MEventBus.TEXT_ITALIC_CHANGE://斜体
                handleText(4, (boolean) busBean.getData());
                break;
            case MEventBus.TEXT_UNDERLINE_CHANGE://下划线
                handleText(5, (boolean) busBean.getData());
                break;
            // The image is added 200 ms later on the main thread, so the sticker is always created
            // on the UI thread.
            case MEventBus.SCRAWL_BITMAP:
                //将收到的图片缩小到三分之一后添加进去
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxCallback<Long>() {
                            @Override
                            public void onSuccess(@Nullable Long aLong) {
                                Bitmap bitmap = (Bitmap) busBean.getData();
                                LogUtils.i("onEventBus", "width = " + bitmap.getWidth() + "height = " + bitmap.getHeight());
                                // Both the bitmap and the sticker box are a third of the source
                                // size, so a 900 by 600 drawing becomes 300 by 200.
                                mIMGView.addStickerImage(BitmapUtil.setImgSize(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3), bitmap.getWidth() / 3, bitmap.getHeight() / 3);
                            }
                        });
                break;
            case MEventBus.CHANGE_THEME://背景色
                //值为0时使用白色背景
                int faceIndex = (int) busBean.getData();
                LogUtils.i("tempInt", "tempInt = " + faceIndex);
                // A non-zero payload is used as a background resource id, while 0 means white.
                flBackgroud.setBackgroundResource(faceIndex == 0 ? R.color.white : faceIndex);
                break;
            case MEventBus.ADD_FACE://表情
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxCallback<Long>() {
                            @Override
                            public void onSuccess(@Nullable Long aLong) {
                                // The payload is the page and position of a face, mapped to a
                                // drawable by getFaceResInt.
                                FaceBean faceBean = (FaceBean) busBean.getData();//第几页、第几个
                                LogUtils.i("表情", "第几页 = " + faceBean.getPageIndex() + "\n表情位置 = " + faceBean.getFaceIndex());

                                BitmapFactory.Options optionsBubble = new BitmapFactory.Options();
                                optionsBubble.inJustDecodeBounds = true;//不去读取图片像素每一个像素点
                                BitmapFactory.decodeResource(getResources(), getFaceResInt(faceBean), optionsBubble);
                                LogUtils.i("背景图片宽高", "image width = " + optionsBubble.outWidth + "\nimage height = " + optionsBubble.outHeight);

                                // getFaceResInt is called again here with the same bean, so it
                                // gives the same id that was measured above.
                                mIMGView.addStickerImage(getFaceResInt(faceBean), optionsBubble.outWidth, optionsBubble.outHeight);
                            }
                        });
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtils.i("tag", "onDismiss = onDismiss");
    }

    /**
     * Style changes apply only while the foreground sticker is a text sticker. Otherwise the
     * stored fields are left unchanged as well. The fields then feed the HandleTextBean of the
     * next bubble (see the ADD_BUBBLE case in onEventBus).
     */
    private void handleText(int type, Object boolOrType) {
        // The foreground sticker comes from the image model and not from the view; when it is not
        // a text sticker, nothing happens.
        IMGSticker mCurrentSticker = mIMGView.getmImage().getmForeSticker();
        if (mCurrentSticker instanceof IMGStickerTextView) {
            IMGStickerTextView textView = (IMGStickerTextView) mCurrentSticker;
            // Type 0 applies the typeface and stores it for the next bubble.
            switch (type) {
                case 0://字体样式
                    int posi = (int) boolOrType;
                    textView.setmTypeFace(posi);
                    mTypeFace = posi == 0 ? Typeface.DEFAULT
                            : Typeface.createFromAsset(getActivity().getAssets(), "font_" + (posi - 1) + (posi == 1 ? ".otf" : ".ttf"));
                    break;
                case 1://字体大小
                    mTextSize = (int) boolOrType;
                    textView.setmTextSize(mTextSize);
                    break;
                case 2://排列方式
                    mTextAlign = (int) boolOrType;
                    textView.setmTextAlign(mTextAlign);
                    break;
                case 3://加粗
                    mIsBold = (boolean) boolOrType;
                    textView.setBold(mIsBold);
                    break;
                case 4://斜体
                    mIsItalic = (boolean) boolOrType;
                    textView.setItalic(mIsItalic);
                    break;
                case 5://下划线
                    mIsUnderLine = (boolean) boolOrType;
                    LogUtils.i("isUnderLine", "isUnderLine = isUnderLine");
                    textView.setUnderLine(mIsUnderLine);
                    break;
            }
            // Runs after every case, so the sticker redraws its text once the new style is set.
            textView.handlerText(null);
        }
    }

    /**
     * 获取表情对应的图片 int 样式数据
     *
     * @param faceBean bean
     * @return int res
     */
    private int getFaceResInt(@NonNull FaceBean faceBean) {
        int res = 0;
        if (faceBean.getPageIndex() == 1) {
            switch (faceBean.getFaceIndex()) {
                case 1:
                    res = R.mipmap.face_1;
                    break;
                case 2:
                    res = R.mipmap.face_2;
                    break;
                case 3:
                    res = R.mipmap.face_3;
                    break;
                case 4:
                    res = R.mipmap.face_4;
                    break;
                case 5:
                    res = R.mipmap.face_5;
                    break;
                case 6:
                    res = R.mipmap.face_6;
                    break;
                case 7:
                    res = R.mipmap.face_7;
                    break;
                case 8:
                    res = R.mipmap.face_8;
                    break;
                case 9:
                    res = R.mipmap.face_9;
                    break;
                case 10:
                    res = R.mipmap.face_10;
                    break;
                case 11:
                    res = R.mipmap.face_11;
                    break;
                case 12:
                    res = R.mipmap.face_12;
                    break;
                case 13:
                    res = R.mipmap.face_13;
                    break;
                case 14:
                    res = R.mipmap.face_14;
                    break;
                case 15:
                    res = R.mipmap.face_15;
                    break;
                case 16:
                    res = R.mipmap.face_16;
                    break;
                case 17:
                    res = R.mipmap.face_17;
                    break;
                case 18:
                    res = R.mipmap.face_18;
                    break;
                case 19:
                    res = R.mipmap.face_19;
                    break;
                case 20:
                    res = R.mipmap.face_20;
                    break;
            }
        } else if (faceBean.getPageIndex() == 2) {
            switch (faceBean.getFaceIndex()) {
                case 1:
                    res = R.mipmap.face_21;
                    break;
                case 2:
                    res = R.mipmap.face_22;
                    break;
                case 3:
                    res = R.mipmap.face_23;
                    break;
                case 4:
                    res = R.mipmap.face_24;
                    break;
                case 5:
                    res = R.mipmap.face_25;
                    break;
                case 6:
                    res = R.mipmap.face_26;
                    break;
                case 7:
                    res = R.mipmap.face_27;
                    break;
                case 8:
                    res = R.mipmap.face_28;
                    break;
                case 9:
                    res = R.mipmap.face_29;
                    break;
                case 10:
                    res = R.mipmap.face_30;
                    break;
                case 11:
                    res = R.mipmap.face_31;
                    break;
                case 12:
                    res = R.mipmap.face_32;
                    break;
                case 13:
                    res = R.mipmap.face_33;
                    break;
                case 14:
                    res = R.mipmap.face_34;
                    break;
                case 15:
                    res = R.mipmap.face_35;
                    break;
                case 16:
                    res = R.mipmap.face_36;
                    break;
                case 17:
                    res = R.mipmap.face_37;
                    break;
                case 18:
                    res = R.mipmap.face_38;
                    break;
                case 19:
                    res = R.mipmap.face_39;
                    break;
                case 20:
                    res = R.mipmap.face_40;
                    break;
            }
        } else if (faceBean.getPageIndex() == 3) {
            switch (faceBean.getFaceIndex()) {
                case 1:
                    res = R.mipmap.face_41;
                    break;
                case 2:
                    res = R.mipmap.face_42;
                    break;
                case 3:
                    res = R.mipmap.face_43;
                    break;
                case 4:
                    res = R.mipmap.face_44;
                    break;
                case 5:
                    res = R.mipmap.face_45;
                    break;
                case 6:
                    res = R.mipmap.face_46;
                    break;
                case 7:
                    res = R.mipmap.face_47;
                    break;
                case 8:
                    res = R.mipmap.face_48;
                    break;
            }
        }

        return res;
    }
}
