/*
 * Shows a search box and a wrapping grid of tag chips for finding materials, then opens
 * MaterialSearchShowActivity with either the typed text or a tapped tag. On start it asks the
 * presenter for tags. The presenter answers through materialTagList, which turns each tag into a
 * clickable chip. A text watcher keeps the button label in step with the box, and the click
 * handler reads that label back to choose between closing the screen and searching. The label
 * strings are therefore the state that the watcher and the click handler share.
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
import com.rj.xbyang.ui.contract.MaterialSearchContract;
import com.rj.xbyang.ui.presenter.MaterialSearchPresenter;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;

import java.util.List;

/**
 * 素材库->素材搜索界面
 */
public class MaterialSearchActivity extends ToolbarActivity<MaterialSearchPresenter> implements MaterialSearchContract.Display {

    /**
     * Starts the screen with no extras; everything it shows comes from the tag request made in
     * initialize.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MaterialSearchActivity.class);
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
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        etContent.setHint("输入标签搜索素材");
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // An empty box labels the button 取消 and any text labels it 搜索; onClick matches these
            // exact strings, so changing one here means changing it there too.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tvSearch.setText("取消");
                } else {
                    tvSearch.setText("搜索");
                }
            }
        });

        // Requests the tag list; the result arrives later in materialTagList.
        getPresenter().materialTagList(1);
    }


    @Override
    public MaterialSearchPresenter createPresenter() {
        return new MaterialSearchPresenter();
    }

    /**
     * 创建可点击的层叠标签
     */
    private TextView createNewFlexItemTextView(String str) {
        // Chip text is capped at 10 characters. For example, a 14-character tag shows its first
        // 10, while the click handler searches with the full name.
        final String tagName = str;
        if (str.length() > 10) {
            str = str.substring(0, 10);
        }
        final TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(str);
        textView.setTextSize(13);
        textView.setTextColor(ContextUtil.getColor(R.color.explainColor));
        textView.setBackgroundResource(R.drawable.shape_his_search);
        // The click uses the untrimmed tagName captured above and passes an empty keyword, so the
        // result screen runs its tag branch.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialSearchShowActivity.start(getContext(), "", tagName);
            }
        });

        // Both sizes are converted from dp; all four padding sides use the 10dp value, and the 9dp
        // value becomes the margin on every side, spacing the chips apart in the flexbox.
        int paddingLeftRight = DisplayUtil.dip2px(getContext(), 10);
        int paddingTopBottom = DisplayUtil.dip2px(getContext(), 9);
        textView.setPadding(paddingLeftRight, paddingLeftRight, paddingLeftRight, paddingLeftRight);

        FlexboxLayout.LayoutParams mLayoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(paddingTopBottom, paddingTopBottom, paddingTopBottom, paddingTopBottom);

        textView.setLayoutParams(mLayoutParams);

        return textView;
    }

    @OnClick({R.id.tvSearch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSearch:
                // The action is chosen by the current label, not by reading the box directly; a
                // label other than these two does nothing.
                String s = tvSearch.getText().toString().trim();
                if ("取消".equals(s)) {
                    finish();
                } else if ("搜索".equals(s)) {
                    // Trimmed text goes as the keyword with an empty tag name, so the result
                    // screen runs its keyword search; whitespace-only input arrives there as an
                    // empty keyword.
                    String content = etContent.getText().toString().trim();
                    MaterialSearchShowActivity.start(getContext(), content, "");
                }
                break;
        }
    }

    @Override
    public void materialTagList(List<TagBean> beans) {
        // Appends one chip per tag in list order without removing existing chips, so each call
        // adds to what is already shown.
        for (TagBean next : beans) {
            mFlexboxLayout.addView(createNewFlexItemTextView(next.getName()));
        }
    }
}
