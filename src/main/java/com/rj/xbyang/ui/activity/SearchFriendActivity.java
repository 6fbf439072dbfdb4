/*
 * Lets the user search for friends and keeps a tappable history of past queries as chips in a
 * FlexboxLayout. Typing toggles the history panel and arms the search label. Pressing it saves the
 * query through SPManager, redraws the chips and asks the presenter to search. Results come back
 * through searchFriend, which fills both mDatas and the adapter. Clearing history and refreshing
 * the chips run through event-bus codes handled in onEventBus. Clearing waits one second on the
 * main thread before wiping storage and views.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.SearchFriendAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.SearchFriendBean;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.SearchFriendContract;
import com.rj.xbyang.ui.presenter.SearchFriendPresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.ColorDividerDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchFriendActivity extends ToolbarActivity<SearchFriendPresenter> implements SearchFriendContract.Display {

    @BindView(R.id.mFlexboxLayout)
    FlexboxLayout mFlexboxLayout;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.etContent)
    AppCompatEditText etContent;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.llTagsHistory)
    LinearLayout llTagsHistory;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvClearHistory)
    TextView tvClearHistory;
    @BindView(R.id.ivImage)
    ImageView ivImage;

    /**
     * Created in initialize; its rows must stay in step with mDatas because item clicks look up
     * beans by adapter position.
     */
    SearchFriendAdapter mAdapter;

    /**
     * Holds the last result list so an item click can serialise the bean at the same position;
     * searchFriend replaces it on each response.
     */
    List<SearchFriendBean> mDatas = new ArrayList<>();

    /**
     * Plain launcher with no extras; the screen reads all of its starting state from SPManager
     * history.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchFriendActivity.class));
    }

    /**
     * Hands no builder back to the base class; this screen's own ivImage closes it in onClick.
     */
    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initialize() {
        // Pads the root layout by the status bar height so the custom header is not drawn under
        // it.
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(getActivity(), ContextUtil.getColor(R.color.viewLine)));
        mAdapter = new SearchFriendAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // Only the tvAdd child is handled; other child views fall through to the empty default
        // branch.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvAdd:
                        String str = ((TextView) view).getText().toString();
                        // The button's current text decides the action: any text other than the
                        // fixed literal opens the detail screen with the row's bean as Gson JSON.
                        if (!str.equals("已添加"))
                            AddFriendDetailActivity.start(getContext(), new Gson().toJson(mDatas.get(position)));

                        break;

                    default:

                        break;
                }
            }
        });
        // Draws one chip per stored history entry before any typing happens.
        List<String> hisDatas = SPManager.getHisSearch();
        for (String s : hisDatas) {
            mFlexboxLayout.addView(createNewFlexItemTextView(s));
        }
        // Order matters: setEmojiFilter replaces the filter array, so it must run first; the
        // second call appends to whatever is already installed.
        setEmojiFilter(etContent);
        setEditTextInhibitInputSpeChat(etContent);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text brings back the history panel and clears the result list; any text
                // hides history and sets the label that onClick checks before searching.
                if (TextUtils.isEmpty(s.toString())) {
                    llTagsHistory.setVisibility(View.VISIBLE);
                    mAdapter.setNewData(null);
                } else {
                    tvSearch.setText("搜索");
                    llTagsHistory.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Replaces every filter already on the field with one emoji filter; a null field is ignored.
     */
    public static void setEmojiFilter(EditText editText) {
        if (editText == null) return;
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Matches three character ranges, two written as surrogate pairs; the pattern is
                // compiled again on every filter call.
                Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                        Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                Matcher emojiMatcher = emoji.matcher(source);
                // Returning "" drops the whole inserted chunk, not just the matching character,
                // while null keeps the input as typed.
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{emojiFilter});
    }

    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            // Covers ASCII punctuation and its full-width forms; a single match anywhere in the
            // inserted text rejects it.
            Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}'_:;',\"\\-\\[\\].<>/?~！@#￥%…&*（）—+|{}【】‘；" +
                    "：”“’。，、？]");
            Matcher m;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The matcher is kept in a field of the filter and rebuilt for each insertion.
                m = p.matcher(source.toString());
                if (m.find()) {
                    return "";
                }
                return null;
            }
        };
        // Copies the existing filters into an array one longer and puts the new filter last, so
        // earlier filters stay active. For example, a pasted "ab!c" is dropped entirely.
        InputFilter[] oldFilters = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(oldFilters, oldFilters.length + 1);
        filters[oldFilters.length] = filter;
        editText.setFilters(filters);
    }

    /**
     * Builds one history chip; the chip shows a shortened label but keeps the full query for its
     * click handler.
     */
    private TextView createNewFlexItemTextView(String text) {
        final String query = text;
        // Only the visible text is cut: a 14-character entry shows its first 10 characters, yet
        // tapping it searches all 14.
        if (text.length() > 10) text = text.substring(0, 10);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextSize(13);
        textView.setTextColor(ContextUtil.getColor(R.color.explainColor));
        textView.setBackgroundResource(R.drawable.shape_his_search);
        // Setting the text fires afterTextChanged first, which sets the search label, so the
        // simulated tvSearch click passes the label check in onClick.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etContent.setText(query.trim());
                etContent.setSelection(etContent.getText().toString().trim().length());
                tvSearch.performClick();
            }
        });
        // Uses 10dp padding and 9dp margins, converted to pixels for the current screen density.
        int paddingPx = DisplayUtil.dip2px(getContext(), 10);
        textView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int margin = DisplayUtil.dip2px(getContext(), 9);
        lp.setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(lp);
        return textView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_friend;
    }

    /**
     * Handles the three clicks bound by the generated view binding.
     */
    @OnClick({R.id.tvSearch, R.id.ivImage, R.id.tvClearHistory})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                // Searches only while the label equals the literal set in afterTextChanged; any
                // other label text makes the click do nothing.
                if ("搜索".equals(tvSearch.getText().toString().trim())) {
                    String content = etContent.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.s("请输入搜索内容");
                        return;
                    }
                    // Saves the query first and then redraws every chip from storage, so the chips
                    // show what SPManager actually kept.
                    SPManager.setHisSearch(content);
                    List<String> hisDatas = SPManager.getHisSearch();
                    mFlexboxLayout.removeAllViews();
                    for (String s : hisDatas) {
                        mFlexboxLayout.addView(createNewFlexItemTextView(s));
                    }
                    //执行搜索
                    getPresenter().searchFriend(content);
                }
                break;
            case R.id.ivImage:
                finish();
                break;
            case R.id.tvClearHistory:
                // A null list shows a toast, an empty list does nothing, and a non-empty list asks
                // for confirmation.
                List<String> hisList = SPManager.getHisSearch();
                if (hisList == null) {
                    ToastUtil.s("无清空内容");
                } else if (hisList.size() > 0) {
                    DiaLogUtils.showTipDialog(getContext(), "温馨提示", "你是否清空历史记录？", "取消", "确认", new PromptDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(PromptDialog dialog, boolean isConfirm) {
                            if (isConfirm) {
                                showProgressDialog();
                                // Confirming only posts CLEAR_HISTORY; the real clearing happens
                                // when onEventBus receives that code.
                                EventBusUtils.post(MEventBus.CLEAR_HISTORY, null);
                            }

                        }
                    });
                }
                break;
            default:

                break;
        }
    }

    /**
     * Lets the base class handle the event first, then reacts to the two history codes.
     */
    @Override
    public void onEventBus(EventBusBean busBean) {
        super.onEventBus(busBean);
        switch (busBean.getCode()) {
            // Redraws the chips from storage and then opens SearchResultActivity.
            case MEventBus.REFRESH_HISTORY_VIEW:
                List<String> hisDatas = SPManager.getHisSearch();
                mFlexboxLayout.removeAllViews();
                for (String s : hisDatas) {
                    mFlexboxLayout.addView(createNewFlexItemTextView(s));
                }
                SearchResultActivity.start(getContext());

                break;
            // A one-second timer delays the clear so the progress dialog stays visible.
            case MEventBus.CLEAR_HISTORY:
                // clear the search history
                Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
                    @Override
                    public void onSuccess(@Nullable Long value) {
                        // The progress dialog is hidden and the toast shown before
                        // SPManager.clearHistory and the removal of the chip views.
                        hideProgressDialog();
                        ToastUtil.s("清除成功");
                        SPManager.clearHistory();
                        mFlexboxLayout.removeAllViews();
                    }
                });

                break;
            default:

                break;
        }
    }

    @Override
    public SearchFriendPresenter createPresenter() {
        return new SearchFriendPresenter();
    }

    /**
     * Presenter callback with the search results.
     */
    @Override
    public void searchFriend(List<SearchFriendBean> data) {
        // A null or empty result shows a toast but still falls through, so the list is replaced
        // and old rows go away.
        if (data == null || data.size() == 0)
            ToastUtil.s("没有搜索到好友");
        // mDatas and the adapter get the same list, which keeps position lookups in the item click
        // correct.
        mDatas = data;
        mAdapter.setNewData(mDatas);
    }
}
