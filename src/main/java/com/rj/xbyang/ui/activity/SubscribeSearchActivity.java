/*
 * Search entry screen: a text field plus a set of tag chips that the presenter supplies. A text
 * watcher switches the button label between cancel ("取消") and search ("搜索"). onClick reads that
 * label to decide whether to close the screen or open the results screen with the typed keyword.
 * initialize asks the presenter for tags, and the answer comes back through tagList. Each tag then
 * becomes a tappable TextView in the flexbox that opens the results screen with the tag name and
 * an empty keyword.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.TagBean;
import com.rj.xbyang.ui.contract.SubscribeSearchContract;
import com.rj.xbyang.ui.presenter.SubscribeSearchPresenter;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;

import java.util.List;

public class SubscribeSearchActivity extends ToolbarActivity<SubscribeSearchPresenter> implements SubscribeSearchContract.Display {

    public static void start(Context context) {
        Intent intent = new Intent(context, SubscribeSearchActivity.class);
        context.startActivity(intent);
    }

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
    @BindView(R.id.tvClearHistory)
    TextView tvClearHistory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_search;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initialize() {

        // Pads the root by the status bar height, since this screen has no toolbar.
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label is "取消" only while the field is completely empty. Whitespace alone
                // counts as text and shows "搜索", and onClick later relies on these exact strings.
                if (TextUtils.isEmpty(s.toString())) {
                    tvSearch.setText("取消");
                } else {
                    tvSearch.setText("搜索");
                }
            }
        });

        // Only sends the request; the tags are added when the presenter calls tagList.
        getPresenter().tagList(1);

    }


    private TextView createNewFlexItemTextView(String text) {
        // The full name is kept before truncation so the tap still searches for the whole tag.
        final String tagName = text;
        //标签长度最多10个字符
        text = text.length() > 10 ? text.substring(0, 10) : text;
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextSize(13);
        textView.setTextColor(ContextUtil.getColor(R.color.explainColor));
        textView.setBackgroundResource(R.drawable.shape_his_search);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search uses the full tag name, even when the shown text is shortened.
                SubscribeSearchShowActivity.start(getContext(), "", tagName);
            }
        });

        // Sizes are converted from dip to px so the chips keep the same spacing on every screen
        // density.
        int padding = DisplayUtil.dip2px(getContext(), 10);
        int margin = DisplayUtil.dip2px(getContext(), 9);
        textView.setPadding(padding, padding, padding, padding);


        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    @OnClick({R.id.tvSearch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSearch:
                // The action is chosen from the label the text watcher set, not from the field
                // itself.
                String text = tvSearch.getText().toString().trim();
                if ("取消".equals(text)) {
                    finish();
                } else if ("搜索".equals(text)) {
                    // After trimming, whitespace-only input becomes an empty keyword that is still
                    // passed to the results screen.
                    String content = etContent.getText().toString().trim();
                    // The keyword goes in the first argument and the tag argument is left empty,
                    // the reverse of a tag tap.
                    SubscribeSearchShowActivity.start(getContext(), content, "");
                }
                break;
        }
    }

    @Override
    public SubscribeSearchPresenter createPresenter() {
        return new SubscribeSearchPresenter();
    }

    @Override
    public void tagList(List<TagBean> list) {
        // Chips are appended without clearing existing ones, so each call adds to the layout.
        for (TagBean tb : list) {
            mFlexboxLayout.addView(createNewFlexItemTextView(tb.getName()));
        }
    }

}
