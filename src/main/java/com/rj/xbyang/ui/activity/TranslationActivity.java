/*
 * Runs a word-lookup screen. Typing in the edit box asks the presenter for suggestion words, and a
 * search (keyboard search key, suggestion tap or history tag tap) asks the presenter for an XML
 * dictionary result; the first two routes also record the word in a stored history list. The
 * presenter answers through the Display callbacks searchWords and searchTranslation. The XML is
 * pulled apart into phonetic, meaning and example-sentence lists, which either fill the result
 * views or, when all three are empty, pass the keyword to E2CActivity. The shared field searchType
 * tells the text watcher that a change came from picking a word, so no suggestion lookup runs. The
 * result area can be captured to a bitmap for printing, and pronunciation audio plays through one
 * reused MediaPlayer.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.LJAdapter;
import com.rj.xbyang.adapter.LXAdapter;
import com.rj.xbyang.app.Constants;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.BDFYBean;
import com.rj.xbyang.bean.DMCBean;
import com.rj.xbyang.bean.FYBean;
import com.rj.xbyang.bean.LJBean;
import com.rj.xbyang.bean.XmlBean;
import com.rj.xbyang.ui.contract.TranslationContract;
import com.rj.xbyang.ui.presenter.TranslationPresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.RxPermissionsUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.ClickImageView;
import com.softgarden.baselibrary.widget.ColorDividerDecoration;
import com.tbruyelle.rxpermissions2.Permission;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class TranslationActivity extends ToolbarActivity<TranslationPresenter> implements TranslationContract.Display {

    /**
     * Starts the screen with no extras; initialize then shows the stored history tags.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TranslationActivity.class));
    }

    @BindView(R.id.etContent)
    AppCompatEditText etContent;

    @BindView(R.id.llEnglishFY)
    LinearLayout llEnglishFY;
    @BindView(R.id.llUSAFY)
    LinearLayout llUSAFY;
    @BindView(R.id.llDMC)
    LinearLayout llDMC;

    /**
     * Its height is the number of pixels cut from the top of the captured bitmap before printing.
     */
    @BindView(R.id.llCropView)
    LinearLayout llCropView;
    @BindView(R.id.tvWord)
    TextView tvWord;
    @BindView(R.id.tvEnglishFY)
    TextView tvEnglishFY;
    @BindView(R.id.tvUSAFY)
    TextView tvUSAFY;
    @BindView(R.id.tvText1)
    TextView tvText1;
    @BindView(R.id.tvText2)
    TextView tvText2;

    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;

    @BindView(R.id.civEnglishTalk)
    ClickImageView civEnglishTalk;
    @BindView(R.id.civUSATalk)
    ClickImageView civUSATalk;

    @BindView(R.id.ivPrint)
    AppCompatImageView ivPrint;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.ivClearHistory)
    AppCompatImageView ivClearHistory;
    @BindView(R.id.llResultLayout)
    LinearLayout llResultLayout;


    @BindView(R.id.llLJLayout)
    LinearLayout llLJLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Example-sentence list, filled by initViews and emptied with setNewData(null) before each new
     * result.
     */
    LJAdapter mAdapter;

    /**
     * 历史搜索标签父view
     */
    @BindView(R.id.mFlexboxLayout)
    FlexboxLayout mFlexboxLayout;

    @BindView(R.id.lxRecycler)
    RecyclerView lxRecycler;
    /**
     * Suggestion list fed by the searchWords callback; tapping a row sets searchType to 1 and runs
     * a full search for that word.
     */
    LXAdapter lxAdapter;
    /**
     * 英音
     */
    String englishMp3;
    /**
     * 美音
     */
    String usaMp3;
    @BindView(R.id.civChange)
    ImageView civChange;
    @BindView(R.id.llPlural)
    LinearLayout llPlural;
    @BindView(R.id.llTagsHistory)
    LinearLayout llTagsHistory;
    @BindView(R.id.llOpenImage)
    LinearLayout llOpenImage;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_translation;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // Supplies no toolbar builder; leaving the screen is handled by the ivBack click in
        // onClick.
        return null;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        // With an unlimited line count, turning off horizontal scrolling lets long input wrap onto
        // new lines instead of scrolling sideways.
        etContent.setHorizontallyScrolling(false);
        etContent.setMaxLines(Integer.MAX_VALUE);
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is handled; for any other action the listener returns
                // false and the default handling runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // While a result is on screen, the search key does not search again: it
                        // only hides the keyboard and returns true to consume the action.
                        if (llResultLayout.getVisibility() == View.VISIBLE) {
                            etContent.requestFocus();
                            AppUtil.hideSoftKeyboard(etContent);
                            return true;
                        }
                        // The dialog shown here is hidden either in searchTranslation() on empty
                        // input or in the searchTranslation(String, String) callback.
                        showProgressDialog();
                        searchTranslation();
                        break;
                }
                return false;
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the print button; initViews shows it again once a new result is
                // displayed.
                ivPrint.setVisibility(View.INVISIBLE);
                if (s.toString().length() > 0) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        llTagsHistory.setVisibility(View.GONE);
                        // searchType is 1 when the text was set by picking a suggestion or history
                        // tag, so the suggestion lookup is skipped and the flag is reset to 0. For
                        // example, tapping suggestion "apple" sets 1, setText runs this watcher,
                        // no searchWords call is made, and the next typed letter queries again.
                        if (searchType != 1) {
                            getPresenter().searchWords(s.toString());
                        }
                        searchType = 0;
                    } else {
                        ToastUtil.s("请输入翻译内容");
                    }
                } else {
                    // Clearing the box goes back to the history view and hides the result, the
                    // example sentences and the suggestions.
                    llTagsHistory.setVisibility(View.VISIBLE);
                    llResultLayout.setVisibility(View.GONE);
                    llLJLayout.setVisibility(View.GONE);
                    lxRecycler.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 获取搜索历史
         */
        String historyJsonData = SPManager.getTranslationSearchHistory();
        // History is stored oldest first, because new words are appended at the end. Reversing it
        // adds the newest tag first, so it appears at the front.
        if (!TextUtils.isEmpty(historyJsonData)) {
            Gson gson = new Gson();
            List<String> searchList = gson.fromJson(historyJsonData, new TypeToken<List<String>>() {
            }.getType());
            Collections.reverse(searchList);
            for (int i = 0; i < searchList.size(); i++) {
                mFlexboxLayout.addView(createNewFlexItemTextView(searchList.get(i)));
            }
        }

        /**
         * 例句
         */
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(getContext(),
                ContextUtil.getColor(R.color.translateLine)));
        mAdapter = new LJAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        /**
         * 联想词
         */
        lxRecycler.addItemDecoration(new ColorDividerDecoration(getContext(),
                ContextUtil.getColor(R.color.translateLine)));
        lxAdapter = new LXAdapter(getContext());
        lxRecycler.setAdapter(lxAdapter);
        lxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                searchType = 1;
                // setText runs the watcher with searchType already 1, so no suggestion request is
                // sent; searchTranslation then reads the word back from etContent.
                etContent.setText(lxAdapter.getData().get(position).getK());
                etContent.setSelection(lxAdapter.getData().get(position).getK().length());
                showProgressDialog();
                searchTranslation();
            }
        });
    }

    /**
     * 创建历史搜索标签，点击后重新查询该词
     *
     * @param wordsName
     * @return
     */
    private TextView createNewFlexItemTextView(String wordsName) {
        final String word = wordsName;
        TextView textView = new TextView(TranslationActivity.this);
        textView.setGravity(Gravity.CENTER);
        // Tags show at most 20 characters. Clicking a tag searches the full entry.
        if (wordsName.length() > 20) {
            wordsName = wordsName.substring(0, 20);
        }
        textView.setText(wordsName);
        textView.setTextSize(15);
        textView.setTextColor(ContextUtil.getColor(R.color.explainColor));
        textView.setBackgroundResource(R.drawable.shape_his_search);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the request straight to the presenter, without touching the stored history
                // or showing the progress dialog. The flag is set first so that the setText below
                // does not also request suggestions.
                searchType = 1;
                getPresenter().searchTranslation(word, Constants.TYPE_XML, "YOUR_API_KEY");
                etContent.setText(word);
                etContent.setSelection(word.length());
            }
        });
        // The same 17dp is used as padding on all four sides, with an 11dp margin around each tag.
        int topPadding = DisplayUtil.dip2px(getContext(), 17);
        int marginSize = DisplayUtil.dip2px(getContext(), 11);
        textView.setPadding(topPadding, topPadding, topPadding, topPadding);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(marginSize, marginSize, marginSize, marginSize);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Reads the trimmed input, updates the stored history, then asks the presenter for the XML
     * result. Empty input dismisses the dialog the caller showed and returns without saving.
     */
    private void searchTranslation() {
        String word = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(word)) {
            hideProgressDialog();
            ToastUtil.s("请输入翻译内容");
            return;
        }
        String historyJsonData = SPManager.getTranslationSearchHistory();
        // First search: the history is created with just this word, and its tag is inserted at
        // index 0.
        if (TextUtils.isEmpty(historyJsonData)) {
            List<String> historyList = new ArrayList<>();
            historyList.add(word);
            SPManager.setTranslationSearchHistory(historyList);
            mFlexboxLayout.addView(createNewFlexItemTextView(word), 0);
        } else {
            Gson gson = new Gson();
            List<String> searchList = gson.fromJson(historyJsonData, new TypeToken<List<String>>() {
            }.getType());
            // A repeated word is moved to the end so it counts as newest; no second tag is added,
            // and the existing tag keeps its place in the layout.
            if (searchList.contains(word)) {
                searchList.remove(word);
                searchList.add(word);
            } else {
                searchList.add(word);
                mFlexboxLayout.addView(createNewFlexItemTextView(word), 0);
            }
            // 最新的记录在末尾，只保留最近的10条
            if (searchList.size() > 10) {
                // For example, with 11 entries subList(1, 11) is saved, which keeps the last ten
                // and drops the oldest.
                SPManager.setTranslationSearchHistory(searchList.subList(searchList.size() - 10, searchList.size()));
            } else {
                SPManager.setTranslationSearchHistory(searchList);
            }
        }
        // The answer arrives through the searchTranslation(String, String) callback below.
        getPresenter().searchTranslation(word, Constants.TYPE_XML, "YOUR_API_KEY");
    }

    /**
     * Sums the children's heights so the bitmap covers the full content and not just the visible
     * part. It gives each child a white background and draws the whole scroll view into an RGB_565
     * bitmap, which has no alpha. Width and summed height must be above zero, or
     * Bitmap.createBitmap throws IllegalArgumentException.
     */
    public Bitmap shotScrollView(NestedScrollView scrollView) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Builds a bitmap of the same size and config, fills it with the colour, then draws the
     * original on top, so transparent pixels come out in that colour.
     */
    public Bitmap drawBg4Bitmap(int color, Bitmap orginBitmap) {
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap bitmap = Bitmap.createBitmap(orginBitmap.getWidth(), orginBitmap.getHeight(),
                orginBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, orginBitmap.getWidth(), orginBitmap.getHeight(), paint);
        canvas.drawBitmap(orginBitmap, 0, 0, paint);
        return bitmap;
    }

    @OnClick({R.id.ivBack, R.id.civChange, R.id.llOpenImage, R.id.ivClearHistory, R.id.tvText1, R.id.tvText2, R.id.civEnglishTalk, R.id.civUSATalk,
            R.id.ivPrint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPrint:
                DiaLogUtils.showPrintTextDialog(getActivity(), 2, new DiaLogUtils.OnPrintTextListener() {
                    @Override
                    public void onPrintText(DialogPlus dialogPlus, int printCount, int width, int printDistance, int
                            settingDistance) {
                        // Captures the scroll content and cuts off the top llCropView height. For
                        // example, a 1200px capture with a 200px crop view gives a 1000px image
                        // starting at y = 200. The crop height must be smaller than the capture
                        // height.
                        Bitmap tempScroll = shotScrollView(mScrollView);
                        int perHeight = llCropView.getHeight();
                        LogUtils.i("onPrintText", "height = " + perHeight + "\nbitmap = " + tempScroll.getHeight());
                        Bitmap cutTempScroll = Bitmap.createBitmap(tempScroll, 0, perHeight, tempScroll.getWidth(),
                                tempScroll.getHeight() - perHeight);
                        // The cut image is printed over a white background.
                        OtherUtils.printPicture(getContext(), printCount, printDistance, settingDistance,
                                drawBg4Bitmap(ContextUtil.getColor(R.color.white), cutTempScroll));
                        dialogPlus.dismiss();
                    }
                });
                break;
            case R.id.civEnglishTalk:
                // If any of these permissions is missing, it only requests them and ignores the
                // result; playback needs a second tap after they are granted.
                if (!RxPermissionsUtil.isHasAll(getActivity(), Constants.xunfei_permissions)) {
                    RxPermissionsUtil.requestMore(getActivity(), Constants.xunfei_permissions).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {

                        }
                    });
                } else {
                    playMedia(englishMp3);
                }
                break;
            case R.id.civUSATalk:
                if (!RxPermissionsUtil.isHasAll(getActivity(), Constants.xunfei_permissions)) {
                    RxPermissionsUtil.requestMore(getActivity(), Constants.xunfei_permissions).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {

                        }
                    });
                } else {
                    playMedia(usaMp3);
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivClearHistory:
                // Checks only that some history string is stored; on confirm an empty list is
                // saved and every tag view is removed.
                if (TextUtils.isEmpty(SPManager.getTranslationSearchHistory())) {
                    ToastUtil.s("无清空的内容");
                    return;
                }
                DiaLogUtils.showTipDialog(getContext(), "温馨提示", "你确定要删除记录么？", "取消", "确定", new PromptDialog
                        .OnButtonClickListener() {
                    @Override
                    public void onButtonClick(PromptDialog dialog, boolean confirm) {
                        if (confirm) {
                            SPManager.setTranslationSearchHistory(new ArrayList<String>());
                            mFlexboxLayout.removeAllViews();
                            ToastUtil.s("删除成功");
                        }
                    }
                });
                break;
            case R.id.llOpenImage:
                // The image picker's result comes back with request code 1 in onActivityResult.
                OtherUtils.openImages(getActivity(), 1);
                break;

        }
    }

    /**
     * Created on first playback, reused for each later clip, and released in onDestroy.
     */
    MediaPlayer mMediaPlayer;

    private void playMedia(String url) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        try {
            // reset() returns the player to its idle state, which setDataSource needs when the
            // player has already been used. prepareAsync() prepares in the background and
            // playback starts once the source is ready.
            mMediaPlayer.reset();
            // Only IOException from setting the source is caught; the player then stays unprepared
            // and nothing plays.
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null) {
            // Cleared after release, so the player is never used once it has been freed.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public TranslationPresenter createPresenter() {
        return new TranslationPresenter();
    }

    /**
     * searchType is 1 while a picked word is being written into etContent and 0 otherwise; see the
     * text watcher.
     */
    int mType, searchType;

    @Override
    public void searchTranslation(String keyWord, String data) {
        // Hides the dialog shown by the search paths, then parses the XML and either shows it or
        // hands it off.
        hideProgressDialog();
        XmlBean xmlBean = parseXMLWithPull(data);
        // With no phonetics, meanings or examples, the result area is hidden, the stored bitmap
        // Base64 is cleared, and the keyword is passed to E2CActivity.
        if (isNeedToBDFY(xmlBean)) {
            llResultLayout.setVisibility(View.GONE);
            SPManager.setBitmapBase64("");
            E2CActivity.start(getContext(), keyWord);
        } else {
            initViews(xmlBean);
        }
    }

    /**
     * True only when all three lists are empty. For example, a result with one example sentence
     * but no phonetics or meanings returns false and is shown here.
     */
    private boolean isNeedToBDFY(XmlBean xmlBean) {
        List<FYBean> fyBeanList = xmlBean.getFyBeans();
        List<DMCBean> dmcBeanList = xmlBean.getDmcBeans();
        List<LJBean> ljBeanList = xmlBean.getLjBeans();
        return (fyBeanList.size() > 0 || dmcBeanList.size() > 0 || ljBeanList.size() > 0) ? false : true;
    }

    @Override
    public void showTranslationText(String text) {

    }

    @Override
    public void searchWords(String keyword, List<BDFYBean> bdfyBeans) {
        // A null list hides every section, suggestions included; otherwise the suggestions are
        // shown on their own.
        if (bdfyBeans == null) {
            llTagsHistory.setVisibility(View.GONE);
            llResultLayout.setVisibility(View.GONE);
            llLJLayout.setVisibility(View.GONE);
            lxRecycler.setVisibility(View.GONE);
        } else {
            llTagsHistory.setVisibility(View.GONE);
            llResultLayout.setVisibility(View.GONE);
            llLJLayout.setVisibility(View.GONE);
            lxRecycler.setVisibility(View.VISIBLE);
            lxAdapter.setNewData(bdfyBeans);
        }
    }

    /**
     * First resets every result view to hidden or empty, clearing both audio URLs and both
     * adapters, so nothing from the previous word remains; then it fills the views from the bean.
     */
    private void initViews(XmlBean xmlBean) {
        ivPrint.setVisibility(View.VISIBLE);
        AppUtil.hideSoftKeyboard(etContent);
        tvWord.setVisibility(View.GONE);
        tvWord.setText("");

        llEnglishFY.setVisibility(View.GONE);
        tvEnglishFY.setText("英[]");
        englishMp3 = "";
        llUSAFY.setVisibility(View.GONE);
        tvUSAFY.setText("美[]");
        usaMp3 = "";
        llDMC.setVisibility(View.GONE);
        llDMC.removeAllViews();
        llLJLayout.setVisibility(View.GONE);
        mAdapter.setNewData(null);
        lxRecycler.setVisibility(View.GONE);
        lxAdapter.setNewData(null);

        llResultLayout.setVisibility(View.VISIBLE);
        tvWord.setVisibility(View.VISIBLE);
        tvWord.setText(xmlBean.getKey());

        List<FYBean> fyBeanList = xmlBean.getFyBeans();
        if (fyBeanList != null && fyBeanList.size() > 0) {
            for (int i = 0; i < fyBeanList.size(); i++) {
                // Only the first two phonetic entries are used: index 0 fills the British row and
                // index 1 the American row, each with its audio URL. Any later entries are
                // ignored.
                if (i == 0) {
                    llEnglishFY.setVisibility(View.VISIBLE);
                    tvEnglishFY.setText("英[" + fyBeanList.get(0).getPs() + "]");
                    englishMp3 = fyBeanList.get(0).getPron();
                } else if (i == 1) {
                    llUSAFY.setVisibility(View.VISIBLE);
                    tvUSAFY.setText("美[" + fyBeanList.get(1).getPs() + "]");
                    usaMp3 = fyBeanList.get(1).getPron();
                }
            }
        }

        List<DMCBean> dmcBeanList = xmlBean.getDmcBeans();
        if (dmcBeanList != null && dmcBeanList.size() > 0) {
            llDMC.setVisibility(View.VISIBLE);
            for (int i = 0; i < dmcBeanList.size(); i++) {
                // Meanings with an empty pos are skipped; each row shows pos directly followed by
                // acceptation.
                if (!TextUtils.isEmpty(dmcBeanList.get(i).getPos())) {
                    TextView textView = new TextView(getContext());
                    textView.setTextColor(ContextUtil.getColor(R.color.titleColor));
                    textView.setTextSize(15);
                    textView.setText(dmcBeanList.get(i).getPos() + dmcBeanList.get(i).getAcceptation());
                    llDMC.addView(textView);
                }
            }
        }

        List<LJBean> ljBeanList = xmlBean.getLjBeans();
        if (ljBeanList != null && ljBeanList.size() > 0) {
            llLJLayout.setVisibility(View.VISIBLE);
            mAdapter.setNewData(ljBeanList);
        }
    }


    /**
     * Entries come in tag pairs: ps opens a phonetic entry that pron completes, pos opens a
     * meaning that acceptation completes, and orig opens an example that trans completes. An entry
     * joins its list only when its second tag is read. The lists are stored on the result only at
     * the closing dict tag. Any exception is caught, and whatever was set so far is returned. For
     * example, <dict><key>go</key><ps>a</ps><pron>b</pron></dict> yields key "go" and one phonetic
     * entry.
     */
    private XmlBean parseXMLWithPull(String xmlData) {
        XmlBean result = new XmlBean();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            xmlPullParser.setInput(new StringReader(xmlData));
            int eventType = xmlPullParser.getEventType();
            String fieldName = "";

            List<FYBean> fyBeanList = new ArrayList<>();
            List<DMCBean> dmcBeanList = new ArrayList<>();
            List<LJBean> ljBeanList = new ArrayList<>();
            FYBean fyBean = null;
            DMCBean dmcBean = null;
            LJBean ljBean = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // The name is read for every event, so the END_TAG branch compares the closing
                // tag's name.
                fieldName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("key".equals(fieldName)) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the next() call at the bottom of the loop moves past it.
                            result.setKey(xmlPullParser.nextText());
                        } else if ("ps".equals(fieldName)) {
                            fyBean = new FYBean();
                            fyBean.setPs(xmlPullParser.nextText());
                        } else if ("pron".equals(fieldName)) {
                            fyBean.setPron(xmlPullParser.nextText());
                            fyBeanList.add(fyBean);
                        } else if ("pos".equals(fieldName)) {
                            dmcBean = new DMCBean();
                            dmcBean.setPos(xmlPullParser.nextText());
                        } else if ("acceptation".equals(fieldName)) {
                            dmcBean.setAcceptation(xmlPullParser.nextText());
                            dmcBeanList.add(dmcBean);
                        } else if ("orig".equals(fieldName)) {
                            ljBean = new LJBean();
                            ljBean.setOrig(xmlPullParser.nextText());
                        } else if ("trans".equals(fieldName)) {
                            ljBean.setTrans(xmlPullParser.nextText());
                            ljBeanList.add(ljBean);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("dict".equals(fieldName)) {
                            result.setFyBeans(fyBeanList);
                            result.setDmcBeans(dmcBeanList);
                            result.setLjBeans(ljBeanList);
                            LogUtils.i("XML解析", result.toString());
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the picker opened in onClick; the first selected path goes to
        // SubjectImaeEditActivity.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            L.i("Matisse", "mSelected: " + mSelected);
            SubjectImaeEditActivity.start(getContext(), mSelected.get(0), 1);
        }
    }
}
