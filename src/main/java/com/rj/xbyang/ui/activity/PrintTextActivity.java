/*
 * Lets the user type text, style it, and save or print it either as a page image or as a vertical
 * strip of single characters. handlerText applies every style field (typeface, size, alignment,
 * bold, italic, underline) to the edit text in one pass. setBannerData copies the text, one
 * character per item, into two horizontal lists whose adapters receive the same style calls.
 * printType, set by the last opened edit tab, decides what gets captured: the scroll view or edit
 * text for 0, the mRecyclerView0 strip for 1. Captures are put on white by drawBg4Bitmap before
 * going to the gallery, the printer, history or a draft. Drafts are saved to SPManager as a JSON
 * list on back press and restored through showDraft and setParams.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrozo.connect.BluetoothAPI;
import com.garrozo.enumeration.BitmapQuality;
import com.garrozo.enumeration.PaperType;
import com.garrozo.enumeration.PrintDensity;
import com.garrozo.pocketsdk.PocketPrintSDK;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.BannerAdapter;
import com.rj.xbyang.adapter.BannerAdapter0;
import com.rj.xbyang.adapter.FontAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.DraftBean2;
import com.rj.xbyang.bean.TextDraftBean;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.RxTextTool;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.bubbleseekbar.BubbleSeekBar;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.ClickImageView;
import com.softgarden.baselibrary.widget.GridDividerDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PrintTextActivity extends ToolbarActivity {

    @BindView(R.id.ivAdd)
    ClickImageView ivAdd;
    @BindView(R.id.ivSub)
    ClickImageView ivSub;
    @BindView(R.id.ivBold)
    ClickImageView ivBold;
    @BindView(R.id.ivItalic)
    ClickImageView ivItalic;

    @BindView(R.id.ivUnderline)
    ClickImageView ivUnderline;
    @BindView(R.id.etContent)
    AppCompatEditText etContent;
    @BindView(R.id.mSeekBar)
    BubbleSeekBar mSeekBar;
    @BindView(R.id.viewOne)
    RecyclerView viewOne;
    @BindView(R.id.rbLeft)
    RadioButton rbLeft;
    @BindView(R.id.rbCenter)
    RadioButton rbCenter;
    @BindView(R.id.rbRight)
    RadioButton rbRight;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlAOne)
    RelativeLayout rlAOne;
    @BindView(R.id.rlATwo)
    RelativeLayout rlATwo;
    @BindView(R.id.civ_1)
    ClickImageView civ_1;
    @BindView(R.id.civ_2)
    ClickImageView civ_2;
    @BindView(R.id.civ_3)
    ClickImageView civ_3;
    @BindView(R.id.ivYes)
    AppCompatImageView ivYes;
    @BindView(R.id.viewTwo)
    LinearLayout viewTwo;
    @BindView(R.id.rlOutView)
    RelativeLayout rlOutView;
    @BindView(R.id.viewThree)
    LinearLayout viewThree;
    @BindView(R.id.rlMiddleLayout)
    LinearLayout rlMiddleLayout;
    @BindView(R.id.ivImage)
    AppCompatImageView ivImage;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.ivShowImage)
    ImageView ivShowImage;
    @BindView(R.id.tvPrint)
    TextView tvPrint;
    @BindView(R.id.mRecyclerView0)
    RecyclerView mRecyclerView0;

    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;


    /**
     * tempBitmap holds the strip capture made by tvOk; tvPrint does nothing until it is set.
     */
    Bitmap bitmap1, tempBitmap;
    /**
     * The print options dialog; onEventBus only replays a print click while this is non-null.
     */
    DialogPlus dialog;
    /**
     * Font grid position: 0 means the default typeface, and n greater than 0 means asset
     * font_(n-1). It is saved into drafts so setParams can rebuild the same font.
     */
    int typeFacePosi;
    /**
     * Used when external storage is mounted; otherwise saveBitmap appends IN_PATH to the app files
     * directory.
     */
    private static final String SD_PATH = "/sdcard/dskqxt/pic/";
    private static final String IN_PATH = "/dskqxt/pic/";

    /**
     * The typeface handlerText applies; font clicks and setParams replace it.
     */
    Typeface mTypeFace = Typeface.DEFAULT;

    /**
     * The view the print dialog last passed back; onEventBus clicks it again on a print event.
     */
    View mView;
    /**
     * Holds the return code of the last pocket SDK call, which is only logged.
     */
    int error;

    // 打印类型 0 ：图片 1：横向滚动
    int printType;
    FontAdapter mAdapter;
    /**
     * Mirror the selected state of ivBold, ivItalic and ivUnderline, which onClick flips first.
     */
    boolean isBold, isItalic, isUnderLine;
    /**
     * mShowAction opens a panel and mHiddenAction closes the middle layout, as set up in
     * initialize.
     */
    TranslateAnimation mHiddenAction, mShowAction;
    int mSelectPosi = -1;
    Gson gson = new Gson();
    /**
     * One single-character string per item, at most 30. The same list object is handed to both
     * banner adapters.
     */
    List<String> bannerData = new ArrayList<>();
    LinearLayoutManager layoutManager;
    LinearLayoutManager layoutManager0;
    BannerAdapter bannerAdapter;
    BannerAdapter0 bannerAdapter0;
    /**
     * Text size in sp, passed unchanged to setTextSize and converted with sp2px for the styled
     * text. The add and sub buttons move it in steps of 10.
     */
    int mTextSize = 20;
    /**
     * 1 is left, 2 is center, and any other value is handled as right by handlerText and
     * setParams.
     */
    int mTextAlign = 1;
    /**
     * Asset file name of the chosen font, or empty for the default typeface; handlerText branches
     * on this emptiness.
     */
    String mCusTomType = "";
    // 横幅滚动类型
    int mType;

    /**
     * jsonStr is a serialized TextDraftBean that showDraft parses and restores after a two second
     * delay.
     */
    public static void start(Context context, String jsonStr) {
        Intent intent = new Intent(context, PrintTextActivity.class);
        intent.putExtra("jsonStr", jsonStr);
        context.startActivity(intent);
    }

    /**
     * Without a draft extra, showDraft may offer to resume the newest saved draft.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PrintTextActivity.class);
        context.startActivity(intent);
    }


    /**
     * The first right icon saves a capture to the gallery, and the second opens the print dialog.
     */
    @Nullable @Override protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("打文字")
                .addRightImage(R.mipmap.update, v -> updateClick())
                .addRightImage(R.mipmap.printer, v -> printerClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    /**
     * For mode 0 the edit text's drawing cache is destroyed before it is rebuilt, so the snapshot
     * shows the current text and style rather than an older cached one. drawBg4Bitmap then turns
     * transparent pixels white. For mode 1 the strip is rendered, and nothing is saved when it has
     * no items.
     */
    private void updateClick() {
        if (printType == 0) {
            etContent.destroyDrawingCache();
            etContent.setDrawingCacheEnabled(true);
            etContent.buildDrawingCache();
            //返回的就是View对应的Bitmap
            Bitmap b = etContent.getDrawingCache();
            OtherUtils.saveImageToGallery(getActivity(), drawBg4Bitmap(ContextUtil.getColor(R.color.white), b));
        } else {
            Bitmap shot = shotRecyclerView(mRecyclerView0);
            if (shot != null) {
                OtherUtils.saveImageToGallery(getActivity(), drawBg4Bitmap(ContextUtil.getColor(R.color.white), shot));
            }
        }

    }

    private void printerClick() {

        // Text that is empty or only whitespace stops here, before the dialog opens.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            ToastUtil.s("请输入内容");
            return;
        }
        AppUtil.hideSoftKeyboard(etContent);

        // The callback gets the dialog's own print mode, mic and count. The branch below instead
        // follows the activity's printType, which was set by the edit tabs.
        dialog = DiaLogUtils.showPrintTextDialog2(getActivity(), 0, new DiaLogUtils.OnPrintTextListener2() {
            @Override
            public void onPrintText(View view, DialogPlus dialog, int printType, int mType, int mic, int num) {
                LogUtils.i("onPrintText", "mode = " + printType + "\ntype = " + mType + "\nmic = " + mic + "\ncount = " + num);
                // Kept so a later START_PRINT event can trigger the same dialog action through
                // onEventBus.
                mView = view;
                if (PrintTextActivity.this.printType == 0) {
                    // printPicture below runs at once with its own capture. The history copy is
                    // taken 50 ms later in this timer callback on the main thread.
                    Observable.timer(50, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RxCallback<Long>() {

                                @Override
                                public void onSuccess(@Nullable Long aLong) {
                                    // Views are shot here on the main thread; only the file is written on the thread.
                                    Bitmap page = drawBg4Bitmap(ContextUtil.getColor(R.color.white), shotScrollView(mScrollView));
                                    // Only the JPEG write and the history record run on this
                                    // thread; the bitmap was already drawn on the main thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            DraftBean2 bean = new DraftBean2();
                                            // History time is stored in whole seconds since the
                                            // epoch.
                                            bean.setTime(System.currentTimeMillis() / 1000);
                                            bean.setBitmapStr(saveBitmap(getContext(), page));
                                            OtherUtils.saveHistory(bean);
                                        }
                                    }).start();
                                }
                            });
                    // The dialog's printType, mic and num are passed straight through to
                    // printPicture, together with a white-backed capture of the whole scroll
                    // content.
                    OtherUtils.printPicture(getContext(), printType, mic, num, drawBg4Bitmap(ContextUtil.getColor(R.color.white), shotScrollView(mScrollView)));
                } else {
                    // In strip mode the history entry still stores the scroll view capture, while
                    // the printer gets the strip capture made below.
                    Observable.timer(50, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RxCallback<Long>() {

                                @Override
                                public void onSuccess(@Nullable Long aLong) {
                                    Bitmap page = drawBg4Bitmap(ContextUtil.getColor(R.color.white), shotScrollView(mScrollView));
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            DraftBean2 bean = new DraftBean2();
                                            bean.setTime(System.currentTimeMillis() / 1000);
                                            bean.setBitmapStr(saveBitmap(getContext(), page));
                                            OtherUtils.saveHistory(bean);
                                        }
                                    }).start();
                                }
                            });
                    // Prints the strip capture built by shotRecyclerView, which renders every item
                    // rather than only the visible ones.
                    OtherUtils.printPicture(getContext(), printType, mic, num, drawBg4Bitmap(ContextUtil.getColor(R.color.white), shotRecyclerView(mRecyclerView0)));
                }

                // Uses the dialog passed to the callback, which is the same dialog that was stored
                // in the field.
                dialog.dismiss();

            }
        });

    }

    /**
     * Captures the full content height, not only the visible part, by summing the child heights.
     * Each child is given a white background, because the RGB_565 bitmap has no alpha. For
     * example, a 1080 px wide view with one 2400 px child gives a 1080 by 2400 bitmap. The
     * children keep the white background afterwards.
     */
    public Bitmap shotScrollView(NestedScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        scrollView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Returns a new bitmap of the same size and config: it is filled with the color first and the
     * original is drawn over it, so transparent pixels take that color. The original is not
     * recycled here.
     */
    public Bitmap drawBg4Bitmap(int color, Bitmap orginBitmap) {
        LogUtils.i("drawBg4Bitmap", "drawBg4Bitmap = " + orginBitmap.getWidth() + "\n" +
                "drawBg4Bitmap = " + mRecyclerView0.getWidth());
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap bitmap = Bitmap.createBitmap(orginBitmap.getWidth(),
                orginBitmap.getHeight(), orginBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, orginBitmap.getWidth(), orginBitmap.getHeight(), paint);
        canvas.drawBitmap(orginBitmap, 0, 0, paint);
        return bitmap;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_print_text;
    }


    /**
     * Wires the font grid, seek bar, alignment radios, banner lists, text watcher and panel
     * animations. It ends with showDraft, so any restored state goes through listeners that are
     * already in place.
     */
    @Override protected void initialize() {

        // Separates font cells with an 8 dp divider in the font background color.
        viewOne.addItemDecoration(new GridDividerDecoration(DisplayUtil.dip2px(getContext(), 8),ContextUtil.getColor(R.color.fontBack)));
        mAdapter = new FontAdapter(getContext());
        viewOne.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                typeFacePosi = i;
                if (i == 0) {
                    mCusTomType = "";
                    // 设置默认字体
                    mTypeFace = Typeface.DEFAULT;
                    bannerAdapter.setTypeface(mTypeFace);
                    bannerAdapter0.setTypeface(mTypeFace);
                } else {
                    // Position 0 is the default font, so asset numbers are shifted down by one and
                    // only the first one is .otf. For example, i = 1 gives font_0.otf and i = 4
                    // gives font_3.ttf.
                    mCusTomType = "font_" + (i - 1) + (i == 1 ? ".otf" : ".ttf");
                    mTypeFace = Typeface.createFromAsset(getAssets(), mCusTomType);
                    bannerAdapter.setTypeface(mTypeFace);
                    bannerAdapter0.setTypeface(mTypeFace);
                }

                // Reapplies every style to the edit text so that the new typeface combines with
                // the current bold and italic flags.
                handlerText();

                mAdapter.setSelectposi(i);
                mAdapter.notifyDataSetChanged();
            }
        });
        // Fifteen placeholder entries give the grid positions 0 to 14. Positions 1 to 14 load
        // font_0 to font_13.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            list.add("");
        }
        mAdapter.setNewData(list);

        // Seek bar progress is used directly as the sp text size.
        mSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                mTextSize = progress;
                handlerText();
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        // Maps the checked button to 1, 2 or 3; an unknown id keeps the old value but still
        // restyles.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbLeft:

                        mTextAlign = 1;

                        break;
                    case R.id.rbCenter:
                        mTextAlign = 2;

                        break;
                    case R.id.rbRight:

                        mTextAlign = 3;

                        break;
                }

                handlerText();

            }
        });

        // Each RecyclerView gets its own LayoutManager, because one manager instance cannot be
        // attached to two lists.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager0 = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager0.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView0.setLayoutManager(layoutManager0);
        // Both adapters share bannerData and receive the same typeface, bold, italic and underline
        // calls. Only setRotate treats them differently.
        bannerAdapter = new BannerAdapter(getContext());
        bannerAdapter0 = new BannerAdapter0(getContext());
        mRecyclerView.setAdapter(bannerAdapter);
        mRecyclerView0.setAdapter(bannerAdapter0);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit schedules a refresh of the strips, which runs one second later.
            @Override public void afterTextChanged(Editable s) {
                setBannerData();
            }
        });

        // Tapping the text closes any open panel.
        etContent.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setViewVisible(0);
            }
        });

        // Preselects the first banner direction to match the default mType of 0.
        rlAOne.setSelected(true);

        // The show animation slides a view down from one own height above into place over 500 ms;
        // the hide animation reverses that movement.
        mShowAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        mShowAction.setDuration(500);
        mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        mHiddenAction.setDuration(500);
        etContent.requestFocus();

        showDraft();
    }


    /**
     * A draft passed in the intent takes precedence. Otherwise the newest stored draft is offered,
     * but only when the show flag is set and the stored list has at least one entry.
     */
    private void showDraft() {
        // 是否显示草稿
        String jsonStr = getIntent().getStringExtra("jsonStr");
        if (!TextUtils.isEmpty(jsonStr)) {
            showProgressDialog();
            // Restoring waits two seconds behind a progress dialog before it parses and applies
            // the draft.
            Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxCallback<Long>() {

                        @Override
                        public void onSuccess(@Nullable Long aLong) {
                            TextDraftBean bean = gson.fromJson(jsonStr, TextDraftBean.class);
                            setParams(bean);
                            hideProgressDialog();
                        }
                    });
        } else {
            boolean isShowTextDrftBean = SPManager.getIsShowTextDraft();

            String str = SPManager.getTextDraftList();
            if (isShowTextDrftBean) {
                List<TextDraftBean> draftList = gson.fromJson(str, new TypeToken<List<TextDraftBean>>() {
                }.getType());
                if (draftList != null && draftList.size() > 0) {
                    DiaLogUtils.showTipDialog(getContext(), "是否继续编辑草稿", "", "否", "是", new PromptDialog.OnButtonClickListener() {
                        @Override public void onButtonClick(PromptDialog dialog, boolean rightClick) {
                            if (rightClick) {
                                showProgressDialog();
                                Observable.timer(2, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new RxCallback<Long>() {

                                            @Override
                                            public void onSuccess(@Nullable Long aLong) {
                                                // The last element is the newest, because saveDraft
                                                // appends to the end.
                                                TextDraftBean bean = draftList.get(draftList.size() - 1);
                                                setParams(bean);
                                                hideProgressDialog();
                                            }
                                        });
                            } else {
                                // 不显示草稿
                                SPManager.setIsShowTextDraft(false);
                            }
                            // Dismissed for both answers. The no answer also clears the flag, so
                            // the draft is not offered again until the next save.
                            dialog.dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * 把输入内容按字拆分（最多30个）填充到横幅列表
     */
    public void setBannerData() {
        // After one second, reads the trimmed text and splits it into single characters, stopping
        // at 30. For example, "hi you" gives six items, including the space. Both lists are then
        // scrolled to their last item.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxCallback<Long>() {

                    @Override
                    public void onSuccess(@Nullable Long aLong) {

                        String contentStr = etContent.getText().toString().trim();
                        // Cleared and refilled in place, so both adapters keep referring to this
                        // same list object.
                        bannerData.clear();
                        if (!TextUtils.isEmpty(contentStr)) {
                            for (int i = 0; i < contentStr.length(); i++) {
                                if (i == 30) {
                                    break;
                                }
                                char mChar = contentStr.charAt(i);
                                bannerData.add(mChar + "");
                            }
                        }
                        bannerAdapter.setNewData(bannerData);
                        bannerAdapter0.setNewData(bannerData);
                        mRecyclerView.scrollToPosition(bannerData.size() - 1);
                        mRecyclerView0.scrollToPosition(bannerData.size() - 1);
                    }
                });
    }

    // 显示选中的编辑面板，0 为全部隐藏
    public void setViewVisible(int type) {
        // Types 1 to 3 show the matching panel with the slide-in animation and hide the others.
        // The middle layout is shown only for type 3; for any other type it plays the hide
        // animation. ivYes is visible whenever any panel is open.
        if (type == 1) {
            viewOne.startAnimation(mShowAction);
        }
        viewOne.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        if (type == 2) {
            viewTwo.startAnimation(mShowAction);
        }
        viewTwo.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        if (type == 3) {
            viewThree.startAnimation(mShowAction);
        }
        viewThree.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        rlMiddleLayout.startAnimation(type == 3 ? mShowAction : mHiddenAction);
        rlMiddleLayout.setVisibility(type == 3 ? View.VISIBLE : View.GONE);

        civ_1.setSelected(type == 1);
        civ_2.setSelected(type == 2);
        civ_3.setSelected(type == 3);
        ivYes.setVisibility(type == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Makes the tab icons toggles: tapping the icon of the open panel closes it, and tapping
     * another icon switches to that panel.
     */
    public void setViewSelect(int type) {
        switch (type) {
            case 0:
                // 全部隐藏
                setViewVisible(0);
                break;
            default:
                // Any type other than 1 or 2 is treated as the third tab.
                ClickImageView civ = type == 1 ? civ_1 : type == 2 ? civ_2 : civ_3;
                if (!civ.isSelected()) {
                    setViewVisible(type);
                } else {
                    setViewVisible(0);
                }
                break;
        }
    }

    @OnClick({R.id.civ_1, R.id.civ_2, R.id.civ_3, R.id.ivYes, R.id.tvOk,
            R.id.ivAdd, R.id.ivSub, R.id.ivBold, R.id.ivItalic,
            R.id.rlOutView, R.id.ivUnderline, R.id.rlAOne, R.id.rlATwo, R.id.tvPrint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_1:
                // The first two tabs set page mode and the third sets strip mode. The mode stays
                // as it is after the panel closes, so saving and printing follow the last tab
                // opened.
                printType = 0;
                setViewSelect(1);
                AppUtil.hideSoftKeyboard(etContent);
                break;
            case R.id.civ_2:
                printType = 0;
                setViewSelect(2);
                AppUtil.hideSoftKeyboard(etContent);
                break;
            case R.id.civ_3:
                printType = 1;
                setViewSelect(3);
                AppUtil.hideSoftKeyboard(etContent);
                setBannerData();
                break;
            case R.id.ivYes:
                setViewSelect(0);
                AppUtil.hideSoftKeyboard(etContent);
                break;
            // Raises the size by 10 unless progress is already 100 or more; for example, 20
            // becomes 30.
            case R.id.ivAdd:
                int prA = mSeekBar.getProgress();
                if (prA >= 100) {
                    return;
                }
                prA = prA + 10;
                mSeekBar.setProgress(prA);
                mTextSize = prA;
                handlerText();
                break;
            // Lowers the size by 10 unless progress is 20 or less; for example, 30 becomes 20.
            case R.id.ivSub:
                int prS = mSeekBar.getProgress();
                if (prS <= 20) {
                    return;
                }
                prS = prS - 10;
                mSeekBar.setProgress(prS);
                mTextSize = prS;
                handlerText();
                break;
            // The button's selected state is read before the flip and decides the new flag. The
            // flag and both adapters then follow it.
            case R.id.ivBold:
                boolean bold = ivBold.isSelected();
                if (bold) {
                    isBold = false;
                    bannerAdapter.setBold(false);
                    bannerAdapter0.setBold(false);
                } else {
                    isBold = true;
                    bannerAdapter.setBold(true);
                    bannerAdapter0.setBold(true);
                }
                ivBold.setSelected(!bold);
                handlerText();
                break;
            case R.id.ivItalic:
                boolean italic = ivItalic.isSelected();
                if (italic) {
                    isItalic = false;
                    bannerAdapter.setItalic(false);
                    bannerAdapter0.setItalic(false);
                } else {
                    isItalic = true;
                    bannerAdapter.setItalic(true);
                    bannerAdapter0.setItalic(true);
                }
                ivItalic.setSelected(!italic);
                handlerText();
                break;
            case R.id.ivUnderline:
                boolean underLine = ivUnderline.isSelected();
                if (underLine) {
                    isUnderLine = false;
                    bannerAdapter.setUnderLine(false);
                    bannerAdapter0.setUnderLine(false);
                } else {
                    isUnderLine = true;
                    bannerAdapter.setUnderLine(true);
                    bannerAdapter0.setUnderLine(true);
                }
                ivUnderline.setSelected(!underLine);
                handlerText();
                break;
            case R.id.rlOutView:
                setViewSelect(0);
                AppUtil.hideSoftKeyboard(etContent);
                break;
            // mType 0 also makes shotRecyclerView bind items in reverse order. Here the visible
            // strip is unrotated and the captured strip is rotated.
            case R.id.rlAOne:
                mType = 0;
                if (!rlAOne.isSelected()) {
                    // Both items are cleared before one is selected, so only one direction is ever
                    // marked.
                    rlAOne.setSelected(false);
                    rlATwo.setSelected(false);
                    rlAOne.setSelected(true);
                    bannerAdapter.setRotate(false);
                    bannerAdapter0.setRotate(true);
                }
                break;
            case R.id.rlATwo:
                // mType 1 keeps normal item order in captures, and it swaps which of the two
                // adapters is rotated.
                mType = 1;
                if (!rlATwo.isSelected()) {
                    rlAOne.setSelected(false);
                    rlATwo.setSelected(false);
                    rlATwo.setSelected(true);
                    bannerAdapter.setRotate(true);
                    bannerAdapter0.setRotate(false);
                }
                break;
            // Shows a preview of the strip capture and keeps it in tempBitmap for tvPrint; an
            // empty strip leaves the previous preview in place.
            case R.id.tvOk:
                tempBitmap = shotRecyclerView(mRecyclerView0);
                if (tempBitmap!=null) {
                    ivImage.setImageBitmap(tempBitmap);
                }
                break;
            case R.id.tvPrint:
                if (tempBitmap == null) {
                    return;
                }

                // Prints directly through the pocket SDK using continuous paper, dark density and
                // the clearer bitmap quality. Each return code is only logged, so a failing step
                // does not stop the later steps.
                BluetoothAPI bluetoothAPI = BluetoothAPI.getInstance(getContext());
                PocketPrintSDK printsdk = new PocketPrintSDK(bluetoothAPI);
                error = printsdk.selectPaperType(PaperType.ContinuationPaper);
                LogUtils.i("打印机反馈", "error1 = " + error);
                error = printsdk.setPrintDensity(PrintDensity.Dark);
                LogUtils.i("打印机反馈", "error2 = " + error);
                // 打印图片
                error = printsdk.printBitmap(tempBitmap, BitmapQuality.Clearer);
                LogUtils.i("打印机反馈", "error3 = " + error);
                break;
        }
    }

    /**
     * Restores a draft's content, size, alignment, style flags and font. It rebuilds the asset
     * name with the same formula as the font grid. Setting the text fires the text watcher, which
     * refreshes the strips.
     */
    public void setParams(TextDraftBean bean) {
        etContent.setText(bean.getContent());
        mTextSize = bean.getSize();
        mSeekBar.setProgress(mTextSize);

        mTextAlign = bean.getAlign();
        // Checking a radio button fires the group listener, which sets the alignment again and
        // restyles.
        mRadioGroup.check(mTextAlign == 1 ? R.id.rbLeft : mTextAlign == 2 ? R.id.rbCenter : R.id.rbRight);
        isBold = bean.isBold();
        isItalic = bean.isItalics();
        isUnderLine = bean.isUnderLine();
        ivBold.setSelected(isBold);
        ivItalic.setSelected(isItalic);
        ivUnderline.setSelected(isUnderLine);
        typeFacePosi = bean.getmTypeFace();
        if (bean.getmTypeFace() == 0) {
            mCusTomType = "";
            mTypeFace = Typeface.DEFAULT;
        } else {
            mCusTomType = "font_" + (bean.getmTypeFace() - 1) + (bean.getmTypeFace() == 1 ? ".otf" : ".ttf");
            mTypeFace = Typeface.createFromAsset(getAssets(), mCusTomType);
        }
        handlerText();
    }

    /**
     * Applies the styles in two ways. First it sets the view's own size, gravity, typeface style
     * and underline flag. Then it builds styled text from the trimmed content with the same
     * settings and hands it to the edit text.
     */
    public void handlerText() {
        // 修改字体大小
        etContent.setTextSize(mTextSize);

        // 修改字体对齐
        etContent.setGravity(mTextAlign == 1 ? Gravity.LEFT :
                mTextAlign == 2 ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT);

        // 设置加粗、倾斜
        if (isBold & isItalic) {
            // The four bold and italic combinations map to BOLD_ITALIC, BOLD, ITALIC or the plain
            // typeface. For example, bold on and italic off gives BOLD.
            etContent.setTypeface(mTypeFace, Typeface.BOLD_ITALIC);
        } else if (!isItalic & isBold) {
            etContent.setTypeface(mTypeFace, Typeface.BOLD);
        } else if (!isBold & isItalic) {
            etContent.setTypeface(mTypeFace, Typeface.ITALIC);
        } else {
            // 设置字体
            etContent.setTypeface(mTypeFace);
        }

        // 下划线
        if (isUnderLine) {
            // Only the underline bit is changed; the paint's other flags are kept.
            etContent.setPaintFlags(etContent.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            // Clears only the underline bit and leaves the other paint flags as they are.
            etContent.setPaintFlags(etContent.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        // 设置富文本样式
        RxTextTool.Builder builder = RxTextTool.getBuilder(etContent.getText().toString().trim())
                .setSize(DisplayUtil.sp2px(getContext(), mTextSize))
                .setAlign(mTextAlign == 1 ? Layout.Alignment.ALIGN_NORMAL :
                        mTextAlign == 2 ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_OPPOSITE);
        if (isBold) {
            builder.setBold();
        }
        if (isUnderLine) {
            builder.setUnderline();
        }
        // An empty name means the default font family. Otherwise the asset typeface is loaded
        // again for the styled text.
        if (TextUtils.isEmpty(mCusTomType)) {
            // 系统默认
            builder.setFontFamily(mCusTomType);
        } else {
            builder.setCustomFamily(Typeface.createFromAsset(getActivity().getAssets(), mCusTomType));
        }

        if (isItalic) {
            builder.setItalic();
        }
        builder.into(etContent);
    }

    //截取recyclerview的长图
    public Bitmap shotRecyclerView(RecyclerView view) {
        // Renders every adapter item off screen instead of the visible children. For each position
        // it creates a new holder, binds it, measures it with unspecified specs so it takes its
        // natural size, lays it out and keeps its drawing cache by index. The pieces are then
        // stacked top to bottom. With mType 0 the binding is reversed, so "ABC" is drawn as C, B,
        // A.
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter == null) {
            return null;
        }
        Bitmap bigBitmap = null;
        int size = adapter.getItemCount();
        int height = 0;
        Paint paint = new Paint();
        int iHeight = 0;
        // LruCache's default sizeOf counts entries, so this cap is a number of items. For example,
        // a 256 MB heap gives 262144 / 8 = 32768 entries, well above the 30 characters a strip can
        // hold.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // 使用最大可用内存值的1/8作为缓存的大小。
        int cacheSize = maxMemory / 8;
        LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
        for (int i = 0; i < size; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, mType == 0 ? size - 1 - i : i);
            holder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));

            holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(),
                    holder.itemView.getMeasuredHeight());
            LogUtils.i("shotRecyclerView", "width = " + holder.itemView.getMeasuredWidth() +
                    "\nheight = " + holder.itemView.getMeasuredHeight());
            holder.itemView.destroyDrawingCache();
            holder.itemView.setDrawingCacheEnabled(true);
            holder.itemView.buildDrawingCache();
            Bitmap drawingCache = holder.itemView.getDrawingCache();
            if (drawingCache != null) {
                bitmapCache.put(String.valueOf(i), drawingCache);
            }
            height += holder.itemView.getMeasuredHeight();
        }
        // 没有可截取的条目
        if (bitmapCache.get(String.valueOf(0)) == null) {
            return null;
        }
        // The width comes from the first item and the height is the sum of all measured item
        // heights.
        bigBitmap = Bitmap.createBitmap(bitmapCache.get(String.valueOf(0)).getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas bigCanvas = new Canvas(bigBitmap);
        // Only a plain color background is painted here; any other background leaves transparency
        // for drawBg4Bitmap to fill.
        Drawable lBackground = view.getBackground();
        if (lBackground instanceof ColorDrawable) {
            ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
            int lColor = lColorDrawable.getColor();
            bigCanvas.drawColor(lColor);
        }
        for (int i = 0; i < size; i++) {
            Bitmap bitmap = bitmapCache.get(String.valueOf(i));
            bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
            iHeight += bitmap.getHeight();
            // Each cached piece is recycled once it is drawn; its holder is not used again.
            bitmap.recycle();
        }
        return bigBitmap;
    }


    /**
     * Strip mode and empty text leave at once. Otherwise the user is asked whether to save a
     * draft. The emptiness check here is not trimmed, so text made only of spaces still triggers
     * the prompt.
     */
    @Override public void onBackPressed() {
        if (printType == 1) {
            super.onBackPressed();
            return;
        }
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            DiaLogUtils.showTipDialog(getContext(), "是否保存为草稿", "", "否", "是", new PromptDialog.OnButtonClickListener() {
                @Override public void onButtonClick(PromptDialog dialog, boolean rightClick) {
                    if (rightClick) {
                        showProgressDialog();
                        // On yes, saveDraft reads the views on the main thread and writes the draft
                        // off it. Message 777 then returns to the main thread to finish the activity.
                        Observable.timer(200, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxCallback<Long>() {

                                    @Override
                                    public void onSuccess(@Nullable Long aLong) {
                                        saveDraft();
                                    }
                                });
                    } else {
                        // Declining clears the show-draft flag and closes without saving.
                        SPManager.setIsShowTextDraft(false);
                        finish();
                    }
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Created as a field on the main thread, so the 777 message sent from saveDraft's worker is
     * handled on the main thread, where dialogs and finish can be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 777：草稿已保存
            if (msg.what == 777) {
                hideProgressDialog();

                // Sets the flag so the next plain start of this activity offers the saved draft.
                SPManager.setIsShowTextDraft(true);
                ToastUtil.s("保存成功");
                finish();
            }
        }
    };

    /**
     * A random UUID file name keeps successive saves from overwriting each other.
     */
    private static String generateFileName() {
        return UUID.randomUUID().toString();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 under the chosen directory and returns its
     * absolute path, or null on an IOException. It is static and is called from worker threads.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        String savePath;
        File filePic;
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            savePath = SD_PATH;
        } else {
            savePath = context.getFilesDir().getAbsolutePath()
                    + IN_PATH;
        }
        try {
            filePic = new File(savePath + generateFileName() + ".jpg");
            // Parent directories are created before the file, so the first save works even when
            // the folder is missing.
            if (!filePic.exists()) {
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

    //      用于删除图片，同时删除媒体库中的记录
    public void deletePic(String filePath) {
        LogUtils.i("filePath", "filePath = " + filePath);
        File fdelete = new File(filePath);
        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{filePath});
        fdelete.delete();
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
    }

    /**
     * Called on the main thread from onBackPressed. The draft stores a snapshot image of the edit
     * text plus every setting needed to rebuild it in setParams; the image and list are written
     * on a worker thread, which then sends message 777.
     */
    private void saveDraft() {

        TextDraftBean bean = new TextDraftBean();
        bean.setTime(System.currentTimeMillis() / 1000);

        // The drawing cache is rebuilt so the draft image shows the current text and style.
        etContent.destroyDrawingCache();
        etContent.setDrawingCacheEnabled(true);
        etContent.buildDrawingCache();
        //返回的就是View对应的Bitmap
        Bitmap b = etContent.getDrawingCache();
        Bitmap b2 = drawBg4Bitmap(ContextUtil.getColor(R.color.white), b);
        LogUtils.i("allBitmap", "width = " + b2.getWidth() + "height = " + b2.getHeight());

        bean.setContent(etContent.getText().toString());
        bean.setmTypeFace(typeFacePosi);
        bean.setSize(mTextSize);
        bean.setAlign(mTextAlign);
        // Style flags are read from the buttons' selected states, which onClick and setParams keep
        // equal to the fields.
        bean.setBold(ivBold.isSelected());
        bean.setItalics(ivItalic.isSelected());
        bean.setUnderLine(ivUnderline.isSelected());
        new Thread(new Runnable() {
            @Override
            public void run() {
                bean.setBitmapStr(saveBitmap(getContext(), b2));
                // 保存草稿
                if (TextUtils.isEmpty(SPManager.getTextDraftList())) {
                    List<TextDraftBean> beanList = new ArrayList<>();
                    beanList.add(bean);
                    SPManager.setTextDraftList(beanList);
                } else {
                    Gson gson = new Gson();
                    List<TextDraftBean> list = gson.fromJson(SPManager.getTextDraftList(), new TypeToken<List<TextDraftBean>>() {
                    }.getType());
                    // Keeps at most 10 drafts: when 10 are stored, the oldest one (index 0) and
                    // its image are removed before the new one is appended. For example, 10 stored
                    // drafts become 9 and then 10 again.
                    if (list.size() >= 10) {
                        if (list.get(0).getBitmapStr() != null) {
                            deletePic(list.get(0).getBitmapStr());
                        }
                        list.remove(0);
                    }
                    list.add(bean);
                    SPManager.setTextDraftList(list);
                }
                // Sent only after the list is written, so the handler's finish runs after the
                // draft is stored.
                handler.sendEmptyMessage(777);
            }
        }).start();
    }


    /**
     * When a START_PRINT event arrives after the print dialog has reported a view, the event
     * replays a click on that view.
     */
    @Override
    public void onEventBus(EventBusBean eventBusBean) {
        super.onEventBus(eventBusBean);
        if (eventBusBean.getCode() == MEventBus.START_PRINT && dialog != null && mView != null) {
            LogUtils.i("mView", "mView != null");
            mView.performClick();
        }
    }
}
