/*
 * A static menu screen: start opens it, and setToolbar gives it a titled toolbar with a bottom
 * divider. Its single onClick routes taps on its two rows to ChineseSearchActivity or
 * ChineseStrokesActivity, each opened with this screen's context.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarActivity;
import com.softgarden.baselibrary.utils.ContextUtil;

/**
 * 学汉字: the way to the stroke-order search and to the table of basic strokes.
 */
public class StudyChineseActivity extends ToolbarActivity {

    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.llStrokes)
    LinearLayout llStrokes;

    public static void start(Context context) {
        context.startActivity(new Intent(context, StudyChineseActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_chinese;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("学汉字")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    /**
     * Nothing to load here: ButterKnife binds the rows, and the rows only open other screens.
     */
    @Override
    protected void initialize() {

    }

    @OnClick({R.id.llSearch, R.id.llStrokes})
    public void onClick(View view) {
        // Only the two ids listed in @OnClick reach this method, so any other id falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.llSearch:
                ChineseSearchActivity.start(getContext());
                break;
            case R.id.llStrokes:
                ChineseStrokesActivity.start(getContext());
                break;
        }
    }
}
