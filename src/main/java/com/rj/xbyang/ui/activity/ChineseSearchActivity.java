/*
 * Typed searches and history tags share one path: tapping a tag fills etContent and performs a
 * click on tvSearch, so validation, the history update and navigation all happen in onClick.
 * History is read fresh from SPManager as a JSON list of strings each time it is needed, edited in
 * memory and written back, and the tag row is then rebuilt from storage. Clearing replaces the
 * stored list with an empty one after confirmation.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 汉字查询: up to 5 Chinese characters open their stroke order on StudyChineseDetailActivity. Past
 * searches (10 at most, newest first) are kept in SPManager's Chinese search history and shown as
 * tags that search again.
 */
public class ChineseSearchActivity extends ToolbarActivity {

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
    @BindView(R.id.ivClearHistory)
    ImageView ivClearHistory;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChineseSearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chinese_search;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("汉字查询")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected void initialize() {
        // Typed or pasted input is capped at 5 chars.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        showHistory();
    }

    /**
     * Returns a list the caller can change: a new ArrayList when nothing is stored, otherwise
     * Gson's parsed list, which onClick edits in place.
     */
    private static List<String> history() {
        String json = SPManager.getChineseSearchHistory();
        return TextUtils.isEmpty(json) ? new ArrayList<>() : new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    private void showHistory() {
        List<String> history = history();
        // Old tags are removed first, so repeated calls do not duplicate them.
        mFlexboxLayout.removeAllViews();
        for (String s : history) {
            mFlexboxLayout.addView(createTag(s));
        }
        // The whole history section is hidden when the list is empty.
        llTagsHistory.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private TextView createTag(String text) {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextSize(13);
        textView.setTextColor(ContextUtil.getColor(R.color.explainColor));
        textView.setBackgroundResource(R.drawable.shape_his_search);
        // The 10 dp padding and 9 dp margin are converted to pixels for the screen's density.
        int padding = DisplayUtil.dip2px(getContext(), 10);
        textView.setPadding(padding, padding, padding, padding);
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int margin = DisplayUtil.dip2px(getContext(), 9);
        lp.setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(lp);
        // The lambda captures this tag's text, so each tag searches for its own word, with the
        // cursor placed at the end of the field.
        textView.setOnClickListener(v -> {
            etContent.setText(text);
            etContent.setSelection(etContent.getText().length());
            // performClick goes through the same onClick branch, so a tag search is validated and
            // moved to the front exactly like a typed one.
            tvSearch.performClick();
        });
        return textView;
    }

    @OnClick({R.id.tvSearch, R.id.ivClearHistory})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                // Leading and trailing spaces are trimmed; an empty result stops here with a
                // prompt.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.s("请输入汉字");
                    return;
                }
                // Each char is checked on its own, so one char that OtherUtils.isChinese rejects
                // rejects the whole entry.
                for (int i = 0; i < content.length(); i++) {
                    if (!OtherUtils.isChinese(String.valueOf(content.charAt(i)))) {
                        ToastUtil.s("请输入汉字");
                        return;
                    }
                }
                List<String> history = history();
                // Removing and then inserting at 0 moves a repeated search to the front instead of
                // listing it twice; for example, history [a, b, c] and a search for b gives [b, a,
                // c].
                history.remove(content);
                history.add(0, content);
                // Only the first 10 entries are saved; with 11, the oldest entry, at index 10, is
                // dropped.
                SPManager.setChineseSearchHistory(history.subList(0, Math.min(10, history.size())));
                // The tags are redrawn before the detail screen opens, so the list is already
                // current when the user comes back.
                showHistory();
                StudyChineseDetailActivity.start(getContext(), content);
                break;
            case R.id.ivClearHistory:
                DiaLogUtils.showTipDialog(getContext(), "温馨提示", "你是否清空历史记录？", "取消", "确认", (dialog, isConfirm) -> {
                    if (isConfirm) {
                        SPManager.setChineseSearchHistory(new ArrayList<>());
                        showHistory();
                    }
                    dialog.dismiss();
                });
                break;
        }
    }
}
