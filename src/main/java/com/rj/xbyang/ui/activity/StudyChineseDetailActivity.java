/*
 * Shows up to five characters passed in at launch and lets the user pick one. After a one-second
 * delay it asks the presenter for that character's stroke animation and stroke data. The two
 * callbacks fill the animated view and a five-column grid with one cell per stroke. A print mode
 * pads the grid to whole rows of five and adds or removes blank rows. Printing renders every cell
 * offscreen into one bitmap, sends it to the printer on a white background, and saves a JPEG copy
 * plus a history entry on a worker thread. currentSelect, mBihua, mode and the adapter are shared
 * by all of these steps.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.StudyChineseDetailAdapter;
import com.rj.xbyang.app.Constants;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.DraftBean2;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.StudyChineseDetailContract;
import com.rj.xbyang.ui.presenter.StudyChineseDetailPresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.widget.chinese.utils.BihuaParser;
import com.rj.xbyang.widget.chinese.utils.TtsHelper;
import com.rj.xbyang.widget.chinese.view.HanzibihuaCurrentView;
import com.rj.xbyang.widget.chinese.view.HanzipinyinAnimateView;
import com.softgarden.baselibrary.base.BaseRVHolder;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.utils.RxPermissionsUtil;
import com.softgarden.baselibrary.utils.ScreenUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.ClickImageView;
import com.softgarden.baselibrary.widget.GridDividerDecoration;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Implements the Display contract, so the presenter reports its results through
 * searchChineseAnimation and searchChinese.
 */
public class StudyChineseDetailActivity extends ToolbarActivity<StudyChineseDetailPresenter> implements StudyChineseDetailContract.Display {

    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llTopLayout)
    LinearLayout llTopLayout;
    @BindView(R.id.tvChineseCount)
    TextView tvChineseCount;
    @BindView(R.id.llLayout)
    LinearLayout llLayout;
    @BindView(R.id.tvChinese1)
    TextView tvChinese1;
    @BindView(R.id.tvChinese2)
    TextView tvChinese2;
    @BindView(R.id.tvChinese3)
    TextView tvChinese3;
    @BindView(R.id.tvChinese4)
    TextView tvChinese4;
    @BindView(R.id.tvChinese5)
    TextView tvChinese5;
    @BindView(R.id.civSearch)
    ClickImageView civSearch;
    @BindView(R.id.llLayout_1)
    LinearLayout llLayout_1;
    @BindView(R.id.tvPinYin)
    TextView tvPinYin;
    @BindView(R.id.rlLayout_2)
    RelativeLayout rlLayout_2;
    @BindView(R.id.mAnimateView)
    HanzipinyinAnimateView mAnimateView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.civSub)
    ClickImageView civSub;
    @BindView(R.id.etCount)
    TextView etCount;
    @BindView(R.id.civAdd)
    ClickImageView civAdd;
    @BindView(R.id.civTalk)
    ClickImageView civTalk;
    @BindView(R.id.civPrinter)
    ClickImageView civPrinter;
    @BindView(R.id.llBottomLayout)
    LinearLayout llBottomLayout;


    /**
     * Appended to the app's internal files directory when external storage is not mounted.
     */
    private static final String IN_PATH = "/dskqxt/pic/";//内部存储
    private static final String SD_PATH = "/sdcard/dskqxt/pic/";
    /**
     * Replaced with a new instance on each successful searchChinese; the print-mode helpers assume
     * it is already set.
     */
    StudyChineseDetailAdapter mChineseSpellStepAdapter;
    /**
     * Stays null until the first successful searchChinese, and keeps the previous value when a
     * lookup fails.
     */
    BihuaParser.Bihua mBihua;

    /**
     * Starts at 0 so the first setChineseSelect(1) call is not skipped by its same-index check.
     */
    int currentSelect = 0;
    int mode;//1 是打印模式  0 是默认模式

    /**
     * Created in initialize and released in onDestroy, so onDestroy relies on initialize having
     * run.
     */
    TtsHelper ttsHelper;

    /**
     * The string is read back in initialize, and each of its first five chars becomes one
     * selectable character.
     */
    public static void start(Context context, String contentStr) {
        Intent intent = new Intent(context, StudyChineseDetailActivity.class);
        intent.putExtra("contentStr", contentStr);
        context.startActivity(intent);
    }

    List<String> mDatas = new ArrayList<>();
    /**
     * Reused by handleTwo, which clears it and hands it to the adapter as the new data list.
     */
    List<String> tempDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_chinese_detail;
    }

    @Override
    protected void onDestroy() {
        ttsHelper.destroy();
        super.onDestroy();
    }


    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder mAppBar) {
        // No toolbar builder is supplied; back navigation is handled by the ivBack click case.
        return null;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        ttsHelper = new TtsHelper(getContext());
        String contentStr = getIntent().getStringExtra("contentStr");
        // Five columns match the rows of five that handleOne, handleAdd, handleSub and
        // shotRecyclerView all assume.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerView.setHasFixedSize(true);
        // The 22dp divider is the same 22dp gap that shotRecyclerView inserts between rows and
        // columns of the printed image.
        mRecyclerView.addItemDecoration(
                new GridDividerDecoration(DisplayUtil.dip2px(getContext(), 22),
                        ContextUtil.getColor(R.color.white)));
        // Must run before setChineseSelect(1), because the selection reads its query text from
        // tvChinese1.
        setChineseVisible(contentStr);
        setChineseSelect(1);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llLayout.getLayoutParams();
        layoutParams.width = DisplayUtil.dip2px(getContext(), 170);
        layoutParams.height = DisplayUtil.dip2px(getContext(), 170);
        llLayout.setLayoutParams(layoutParams);
    }

    /**
     * Returns early when the index is unchanged, so tapping the current character does not query
     * again. Both result panels are hidden until the presenter callbacks show them again.
     */
    private void setChineseSelect(final int which) {
        if (currentSelect == which) {
            return;
        }
        currentSelect = which;
        tvChinese1.setSelected(which == 1);
        tvChinese2.setSelected(which == 2);
        tvChinese3.setSelected(which == 3);
        tvChinese4.setSelected(which == 4);
        tvChinese5.setSelected(which == 5);
        showProgressDialog();
        llLayout_1.setVisibility(View.GONE);
        rlLayout_2.setVisibility(View.GONE);
        // After one second, both queries run on the main thread with the selected character. For
        // example, which = 3 queries tvChinese3's text, and any value above 4 falls through to
        // tvChinese5.
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
            @Override
            public void onSuccess(@Nullable Long aLong) {
                getPresenter().searchChineseAnimation(getContext(), which == 1 ? tvChinese1.getText().toString() : which == 2 ? tvChinese2.getText().toString() : which == 3 ? tvChinese3.getText().toString() : which == 4 ? tvChinese4.getText().toString() : tvChinese5.getText().toString());
                getPresenter().searchChinese(getContext(), which == 1 ? tvChinese1.getText().toString() : which == 2 ? tvChinese2.getText().toString() : which == 3 ? tvChinese3.getText().toString() : which == 4 ? tvChinese4.getText().toString() : tvChinese5.getText().toString());
            }
        });
    }


    /**
     * A null or empty content returns early and leaves the five views as the layout defines them.
     * Chars beyond the fifth are ignored. For example, content "你好" gives tvChinese1 "你" and
     * tvChinese2 "好", and hides views three to five.
     */
    private void setChineseVisible(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        int length = content.length();
        tvChinese1.setVisibility(1 <= length ? View.VISIBLE : View.GONE);
        tvChinese2.setVisibility(2 <= length ? View.VISIBLE : View.GONE);
        tvChinese3.setVisibility(3 <= length ? View.VISIBLE : View.GONE);
        tvChinese4.setVisibility(4 <= length ? View.VISIBLE : View.GONE);
        tvChinese5.setVisibility(5 <= length ? View.VISIBLE : View.GONE);
        if (1 <= length) {
            tvChinese1.setText(content.substring(0, 1));
        }
        if (2 <= length) {
            tvChinese2.setText(content.substring(1, 2));
        }
        if (3 <= length) {
            tvChinese3.setText(content.substring(2, 3));
        }
        if (4 <= length) {
            tvChinese4.setText(content.substring(3, 4));
        }
        if (5 <= length) {
            tvChinese5.setText(content.substring(4, 5));
        }
    }


    /**
     * A random UUID gives each saved image a distinct file name, so earlier prints are never
     * overwritten.
     */
    private static String generateFileName() {
        return UUID.randomUUID().toString();
    }

    /**
     * 保存bitmap到本地
     */
    public static String saveBitmap(Context context, Bitmap mBitmap) {
        // Uses the fixed SD_PATH when external storage is mounted, and otherwise the app files
        // directory plus IN_PATH.
        String savePath;
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            savePath = SD_PATH;
        } else {
            savePath = context.getFilesDir().getAbsolutePath() + IN_PATH;
        }
        File filePic;
        try {
            filePic = new File(savePath + generateFileName() + ".jpg");
            if (!filePic.exists()) {
                // Parent directories are created first so that createNewFile and the stream can
                // open the file.
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            try {
                // Writes a JPEG at quality 100, and the finally block closes the stream even if
                // compressing fails. Any IOException makes the method return null instead of a
                // path.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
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


    /**
     * Returns null when the view has no adapter. Each item is created and bound through the
     * adapter outside the RecyclerView, so every cell is drawn, including ones scrolled off
     * screen.
     */
    public Bitmap shotRecyclerView(RecyclerView view) {
        Bitmap bitmap = null;
        StudyChineseDetailAdapter adapter = (StudyChineseDetailAdapter) view.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            //TODO 这里需要自己计算一下整个recyclerView的宽度和高度  我这里宽度就没写死，因为每个item里面设置了边距
            int height = 0;
            // The content width is the screen width minus two 17dp side margins and four 23dp
            // gaps. For example, on a 1080px screen where 17dp is 51px and 23dp is 69px, the width
            // is 1080 - 102 - 276 = 702. Each cell is then measured as an exact square of 702 / 5
            // = 140px.
            int width = ScreenUtil.getScreenWidth(getContext())
                    - DisplayUtil.dip2px(getContext(), 17) * 2
                    - DisplayUtil.dip2px(getContext(), 23) * 4;

            Paint paint = new Paint();
            int iHeight = 0;
            int leftMargin = DisplayUtil.dip2px(getContext(), 17);
            int topMargin = DisplayUtil.dip2px(getContext(), 17);
            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
            // Holds each cell's drawing cache keyed by its item index, so the second loop can
            // place the cells after the total height is known.
            LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(cacheSize);
            for (int i = 0; i < itemCount; i++) {
                LogUtils.i("itemType", "itemType = " + adapter.getItemViewType(i));
                BaseRVHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);

                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(width / 5, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(width / 5, View.MeasureSpec.EXACTLY));

                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                LinearLayout llBihua = (LinearLayout) (holder.itemView);
                HanzibihuaCurrentView mCurrentView = (HanzibihuaCurrentView) llBihua.findViewById(R.id.mCurrentView);

                // Only indices below the stroke count get the stroke drawing with that step set.
                // Blank padding cells added in print mode keep their bound empty content.
                if (i < mBihua.bihuaStep.length()) {
                    mCurrentView.setBihua(mBihua);
                    mCurrentView.setCurrentStep(i);
                }
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmapCache.put(String.valueOf(i), drawingCache);
                }
                // Adds one cell height per row, taken at each row's first index. For example, 12
                // items count heights at i = 0, 5 and 10, which gives three rows.
                if (i % 5 == 0) {
                    height += holder.itemView.getMeasuredHeight();
                }
            }
            // Adds one 22dp gap for every full row of five. For example, 12 items add 12 / 5 = 2
            // gaps.
            height = height + (itemCount / 5) * DisplayUtil.dip2px(getContext(), 22);

            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable drawable = view.getBackground();
            // The background is painted only when it is a plain ColorDrawable; otherwise the
            // canvas stays transparent until drawBg4Bitmap fills it.
            if (drawable instanceof ColorDrawable) {
                ColorDrawable lp = (ColorDrawable) drawable;
                canvas.drawColor(lp.getColor());
            }

            int marginRight = DisplayUtil.dip2px(getContext(), 22);
            leftMargin = DisplayUtil.dip2px(getContext(), 17);
            for (int i = 0; i < itemCount; i++) {
                Bitmap bitmap1 = bitmapCache.get(String.valueOf(i));
                // iHeight grows by one cell height at the start of each row after the first, which
                // moves the next row down.
                if (i > 0 && i % 5 == 0) {
                    iHeight += bitmap1.getHeight();
                }

                if (bitmap1 != null) {
                    // For example, with 140px cells and a 66px gap (22dp when 17dp is 51px), item
                    // 7 sits in column 2, row 1. That puts it at x = 2 * (140 + 66) + 51 = 463 and
                    // y = 140 + 51 + 66 = 257. Each cell bitmap is recycled once it has been
                    // drawn.
                    canvas.drawBitmap(bitmap1, (i % 5) * (bitmap1.getWidth() + marginRight) + leftMargin, iHeight + topMargin + (i / 5) * marginRight, paint);
                    bitmap1.recycle();
                }
            }

        }
        return bitmap;
    }

    /**
     * Returns a new bitmap of the same size and config, filled with the color first and then
     * overdrawn with the original. Transparent areas therefore take the fill color.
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

    @Override
    public StudyChineseDetailPresenter createPresenter() {
        return new StudyChineseDetailPresenter();
    }

    @Override
    public void searchChineseAnimation(String actionPoints) {
        LogUtils.i("ChineseAnimation", actionPoints);
        hideProgressDialog();
        if (!TextUtils.isEmpty(actionPoints) && actionPoints.length() > 10) {
            mAnimateView.setData(actionPoints);
            rlLayout_2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void searchChinese(BihuaParser.Bihua bihua) {
        if (bihua.bihuaCount == -1) {
            ToastUtil.s("很遗憾,没有查到笔画数据!");
            return;
        }
        llLayout_1.setVisibility(View.VISIBLE);
        this.mBihua = bihua;
        // The pinyin comes from the first char of whichever view currentSelect points at, in lower
        // case.
        tvPinYin.setText(OtherUtils.toPinyin((currentSelect == 1 ? tvChinese1 : currentSelect == 2 ? tvChinese2 : currentSelect == 3 ? tvChinese3 : currentSelect == 4 ? tvChinese4 : tvChinese5).getText().charAt(0)).toLowerCase());
        // The stroke count shown is the length of bihuaStep, since each char in it is one stroke.
        // The loop below turns each char into one grid item.
        tvChineseCount.setText("笔画:" + bihua.bihuaStep.length() + "画");

        List mDatas = new ArrayList();
        String bihuaStep = bihua.bihuaStep;
        for (int i = 0; i < bihuaStep.length(); i++) {
            mDatas.add("" + bihuaStep.charAt(i));
        }
        mChineseSpellStepAdapter = new StudyChineseDetailAdapter(this, bihua);
        mRecyclerView.setAdapter(mChineseSpellStepAdapter);
        mChineseSpellStepAdapter.setNewData(mDatas);
    }

    /**
     * Called when entering print mode. It pads the list with blanks up to a multiple of five so
     * the last row is full. For example, 7 strokes leave a surplus of 2, so 3 blanks are added to
     * make 10.
     */
    public void handleOne() {
        List<String> data = mChineseSpellStepAdapter.getData();
        if (data != null) {
            int size = data.size();
            int surplus = size % 5;
            if (surplus != 0) {
                for (int i = 0; i < 5 - surplus; i++) {
                    mChineseSpellStepAdapter.getData().add("");
                }
                mChineseSpellStepAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Called when leaving print mode. It rebuilds the list from mBihua's strokes, which drops
     * every blank cell, and resets the row counter to 0. It does nothing while mBihua is null.
     */
    public void handleTwo() {
        if (mBihua != null) {
            String bihuaStep = mBihua.bihuaStep;
            tempDatas.clear();
            for (int i = 0; i < bihuaStep.length(); i++) {
                tempDatas.add("" + bihuaStep.charAt(i));
            }
            mChineseSpellStepAdapter.setNewData(tempDatas);
            mChineseSpellStepAdapter.notifyDataSetChanged();
            etCount.setText("0");
        }
    }

    /**
     * Appends one full row of five blank cells. The civAdd case limits this to five extra rows
     * through the etCount counter.
     */
    public void handleAdd() {
        for (int i = 0; i < 5; i++) {
            mChineseSpellStepAdapter.getData().add("");
        }
        mChineseSpellStepAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the last five entries, which are the blank row most recently added by handleAdd. It
     * relies on the civSub case allowing this only while the counter is above 0.
     */
    public void handleSub() {
        for (int i = 0; i < 5; i++) {
            mChineseSpellStepAdapter.getData().remove(mChineseSpellStepAdapter.getData().size() - 1);
        }
        mChineseSpellStepAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.civSearch, R.id.tvChinese1, R.id.tvChinese2, R.id.tvChinese3, R.id.tvChinese4, R.id.tvChinese5
            , R.id.civSub, R.id.civTalk, R.id.civPrinter, R.id.civAdd, R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                if (mode == 0) {
                    finish();
                } else if (mode == 1) {
                    mode = 0;
                    civSearch.setVisibility(View.VISIBLE);
                    llTopLayout.setVisibility(View.VISIBLE);
                    tvChineseCount.setVisibility(View.VISIBLE);
                    llBottomLayout.setVisibility(View.GONE);
                    handleTwo();
                }
                break;
            case R.id.civPrinter:
                if (mode == 0) {
                    mode = 1;
                    civSearch.setVisibility(View.INVISIBLE);
                    // INVISIBLE keeps these views' space in the layout while print mode is shown.
                    llTopLayout.setVisibility(View.INVISIBLE);
                    tvChineseCount.setVisibility(View.INVISIBLE);
                    llBottomLayout.setVisibility(View.VISIBLE);
                    handleOne();
                } else if (mode == 1) {
                    DiaLogUtils.showPrintTextDialog(getActivity(), 0, new DiaLogUtils.OnPrintTextListener() {
                        @Override
                        public void onPrintText(DialogPlus dialogPlus, int type, int copies, int addWay, int width) {
                            // If the capture returns null, nothing is printed or saved and the
                            // dialog stays open.
                            final Bitmap bitmap = shotRecyclerView(mRecyclerView);
                            if (bitmap != null) {
                                // The history copy is saved 50ms later on a new thread, with the
                                // time in seconds and the file path from saveBitmap, which may be
                                // null. The print call below runs right away with its own
                                // white-backed copy.
                                Observable.timer(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
                                    @Override
                                    public void onSuccess(@Nullable Long aLong) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                DraftBean2 bean = new DraftBean2();
                                                bean.setTime(System.currentTimeMillis() / 1000);
                                                bean.setBitmapStr(saveBitmap(getContext(), drawBg4Bitmap(ContextUtil.getColor(R.color.white), bitmap)));
                                                OtherUtils.saveHistory(bean);
                                            }
                                        }).start();
                                    }
                                });
                                OtherUtils.printPicture(getContext(), type, addWay, width, drawBg4Bitmap(ContextUtil.getColor(R.color.white), bitmap));
                                dialogPlus.dismiss();
                            }
                        }
                    });
                }
                break;
            case R.id.civSub:
                // The counter stays within 0 to 5 extra rows: removing below 0 or adding above 5
                // returns before the grid changes.
                int count = Integer.parseInt(etCount.getText().toString().trim()) - 1;
                if (count < 0) {
                    return;
                }
                etCount.setText(count + "");
                handleSub();
                break;

            case R.id.civTalk:
                // Speaks the selected character only when all the speech permissions are already
                // granted. Otherwise it only requests them and ignores the result, so the user has
                // to tap again.
                if (RxPermissionsUtil.isHasAll(getActivity(), Constants.xunfei_permissions)) {
                    if (currentSelect == 1) {
                        ttsHelper.speek(tvChinese1.getText().toString());
                    } else if (currentSelect == 2) {
                        ttsHelper.speek(tvChinese2.getText().toString());
                    } else if (currentSelect == 3) {
                        ttsHelper.speek(tvChinese3.getText().toString());
                    } else if (currentSelect == 4) {
                        ttsHelper.speek(tvChinese4.getText().toString());
                    } else {
                        ttsHelper.speek(tvChinese5.getText().toString());
                    }
                } else {
                    LogUtils.i("civmiddleTalk", "2");
                    RxPermissionsUtil.requestMore(StudyChineseDetailActivity.this.getActivity(), Constants.xunfei_permissions).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {

                        }
                    });
                }
                break;

            case R.id.civAdd:
                int count2 = Integer.parseInt(etCount.getText().toString().trim()) + 1;
                if (count2 > 5) {
                    return;
                }
                etCount.setText(count2 + "");
                handleAdd();
                break;

            case R.id.tvChinese1:
                setChineseSelect(1);
                break;
            case R.id.tvChinese2:
                setChineseSelect(2);
                break;
            case R.id.tvChinese3:
                setChineseSelect(3);
                break;
            case R.id.tvChinese4:
                setChineseSelect(4);
                break;
            case R.id.tvChinese5:
                setChineseSelect(5);
                break;

            // The search button also closes this screen.
            case R.id.civSearch:
                finish();
                break;
        }
    }


}
