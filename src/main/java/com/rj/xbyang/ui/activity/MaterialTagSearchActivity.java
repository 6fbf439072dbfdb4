/*
 * Screen for picking a material tag, whose result goes back to the caller as the string extra
 * "tagStr" with RESULT_OK. On start it asks the presenter for the tag list with type 1. The type 1
 * callback fills the upper flex grid and then requests history, which fills the lower grid. Typing
 * switches the button label. Searching sends the trimmed text with type 0. The reply either
 * returns the first match's name and finishes, or shows the create row and records the text in
 * history, capped at 10 entries.
 */
package com.rj.xbyang.ui.activity;

import android.app.Activity;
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
import com.rj.xbyang.ui.contract.MaterialTagSearchContract;
import com.rj.xbyang.ui.presenter.MaterialTagSearchPresenter;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;

import java.util.List;

public class MaterialTagSearchActivity extends ToolbarActivity<MaterialTagSearchPresenter> implements MaterialTagSearchContract.Display {

    /**
     * Request code that the caller matches in onActivityResult; it is public, static and not
     * final, so any code can change it.
     */
    public static int REQUEST_CODE = 2;

    /**
     * Starts the screen for a result; the picked tag comes back as the "tagStr" extra.
     */
    public static void start(Activity mActivity) {
        Intent intent = new Intent(mActivity, MaterialTagSearchActivity.class);
        mActivity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void initialize() {
        // Applies status-bar padding to the root view.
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
                // Empty text brings back the history panel and hides the create row. Non-empty
                // text only changes the label, so the create row appears only when a search finds
                // nothing.
                if (TextUtils.isEmpty(s.toString())) {
                    tvSearch.setText("取消");
                    llTagsHistory.setVisibility(View.VISIBLE);
                    llTagCreate.setVisibility(View.GONE);
                } else tvSearch.setText("搜索");
            }
        });

        // First load uses type 1 and an empty keyword. History is requested only from the type 1
        // callback, so it always arrives after the tag list.
        getPresenter().materialTagList(1,"");
    }

    // type 1: tag from the material tag list, type 2: history tag
    private TextView createNewFlexItemTextView(String text, int type) {

        String s = "";
        // Only the first 10 characters are shown. The full name is kept as the view's tag and is
        // what gets returned and compared.
        if (text.length() > 10) {
            s = text.substring(0, 10);
        } else {
            s = text;
        }

        final TextView textView = new TextView(MaterialTagSearchActivity.this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(s);
        textView.setTag(text);
        textView.setTextSize(13);
        textView.setTextColor(ContextUtil.getColor(R.color.explainColor));
        textView.setBackgroundResource(R.drawable.shape_his_search);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tag from the tag list is returned at once as the full, untruncated name.
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("tagStr", text);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (type == 2) {
                    // A history tag that also appears in the tag list is returned directly.
                    // Otherwise the screen switches to create mode with the text prefilled, as
                    // after a search with no match.
                    if (isHasTag(mFlexboxLayout, text)) {
                        Intent intent = new Intent();
                        intent.putExtra("tagStr", text);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        llTagsHistory.setVisibility(View.GONE);
                        llTagCreate.setVisibility(View.VISIBLE);
                        tvTag.setText("\"" + text + "\"");
                        etContent.setText(text);
                        // Puts the cursor after the prefilled text.
                        etContent.setSelection(text.length());
                        if (!isHasTag(mFlexboxLayout1, text)) {
                            // Caps history at 10 entries by dropping the first child before
                            // appending at the end.
                            if (mFlexboxLayout1.getFlexItemCount() >= 10) {
                                mFlexboxLayout1.removeViewAt(0);
                            }
                            mFlexboxLayout1.addView(createNewFlexItemTextView(text, 2));
                        }
                    }

                }
            }
        });

        // Padding and margin are given in dp and converted to pixels, so items keep the same
        // physical size at any screen density.
        int padding_in_dp = 10;
        int margin_in_dp = 9;

        int padding = DisplayUtil.dip2px(getContext(), padding_in_dp);
        int margin = DisplayUtil.dip2px(getContext(), margin_in_dp);


        textView.setPadding(padding, padding, padding, padding);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(layoutParams);

        return textView;
    }

    /**
     * Compares against each child's tag, which holds the full name, so truncated labels still
     * match exactly. Every child is cast to TextView, so only TextViews may be added to these
     * grids, and tag must be non-null.
     */
    public boolean isHasTag(FlexboxLayout flexboxLayout, String tag) {
        for (int i = 0; i < flexboxLayout.getFlexItemCount(); i++) {
            TextView view = (TextView) flexboxLayout.getFlexItemAt(i);
            if (tag.equals(view.getTag())) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_tag_search;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    public MaterialTagSearchPresenter createPresenter() {
        return new MaterialTagSearchPresenter();
    }

    /**
     * These fields are filled by the generated binding class and set back to null by its unbind.
     */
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
    @BindView(R.id.llTagCreate)
    LinearLayout llTagCreate;
    @BindView(R.id.tvClearHistory)
    TextView tvClearHistory;
    @BindView(R.id.tvClearHistory1)
    TextView tvClearHistory1;
    @BindView(R.id.mFlexboxLayout1)
    FlexboxLayout mFlexboxLayout1;
    @BindView(R.id.tvTag)
    TextView tvTag;


    @OnClick({R.id.tvSearch,R.id.llTagCreate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                // The action is chosen from the button's current label, which the TextWatcher
                // keeps in step with the input.
                String search = tvSearch.getText().toString().trim();
                if ("取消".equals(search)) {
                    finish();
                } else if ("搜索".equals(search)) {
                    String content = etContent.getText().toString().trim();
                    // Type 0 is a keyword search; the reply is handled by the non-1 branch of
                    // materialTagList.
                    getPresenter().materialTagList(0, content);

                    AppUtil.hideSoftKeyboard(etContent);
                }
                break;

            case R.id.llTagCreate:
                Intent intent = new Intent();
                // Returns the trimmed text, matching the text the search itself used.
                intent.putExtra("tagStr", etContent.getText().toString().trim());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void materialTagList(int type, List<TagBean> list) {
        if (type == 1) {
            for (TagBean tagBean : list) {
                mFlexboxLayout.addView(createNewFlexItemTextView(tagBean.getName(), 1));
            }

            getPresenter().historyTagList();

        } else {
            // Any non-empty result returns the first entry's name, even if it differs from the
            // typed text.
            if (list.size() > 0) {

                Intent intent = new Intent();
                intent.putExtra("tagStr", list.get(0).getName());
                setResult(Activity.RESULT_OK, intent);
                finish();

            } else {
                llTagsHistory.setVisibility(View.GONE);
                llTagCreate.setVisibility(View.VISIBLE);
                // The label and the history entry use the untrimmed text, while the search request
                // sent the trimmed one.
                tvTag.setText("\"" + etContent.getText().toString() + "\"");
                if (!isHasTag(mFlexboxLayout1, etContent.getText().toString())) {
                    // Here the cap drops the last entry and inserts at the front. For example,
                    // with 10 entries, a new search removes entry 10 and becomes entry 1.
                    if (mFlexboxLayout1.getFlexItemCount() >= 10) {
                        mFlexboxLayout1.removeViewAt(mFlexboxLayout1.getFlexItemCount() - 1);
                    }
                    mFlexboxLayout1.addView(createNewFlexItemTextView(etContent.getText().toString(), 2), 0);
                }

            }
        }
    }

    @Override
    public void historyTagList(List<String> list) {
        // Appends history entries in the order given, with no cap at this point.
        for (String str : list) {
            mFlexboxLayout1.addView(createNewFlexItemTextView(str, 2));
        }
    }
}
