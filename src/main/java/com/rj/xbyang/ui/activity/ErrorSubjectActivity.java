/*
 * Entry screen for collecting wrong answers, with two tiles. The first tile opens the image picker
 * with request code 1. onActivityResult then sends the first picked path to
 * SubjectImaeEditActivity. The second tile opens MistakesActivity.
 */
package com.rj.xbyang.ui.activity;

import android.app.Activity;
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
import com.rj.xbyang.utils.OtherUtils;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.L;
import com.zhihu.matisse.Matisse;

import java.util.List;

/**
 * 收集错题大版块
 */

public class ErrorSubjectActivity extends ToolbarActivity {


    public static void start(Context from) {
        Intent intent = new Intent(from, ErrorSubjectActivity.class);
        from.startActivity(intent);
    }

    @BindView(R.id.llIcon_1)
    LinearLayout llIcon_1;
    @BindView(R.id.llIcon_2)
    LinearLayout llIcon_2;

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("收集错题")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error_subject;
    }

    @Override
    protected void initialize() {

    }

    @OnClick({R.id.llIcon_1, R.id.llIcon_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llIcon_1:
                // Request code 1 must match the check in onActivityResult, or the picked image is
                // never handled.
                OtherUtils.openImages(getActivity(), 1);
                break;
            case R.id.llIcon_2:
                MistakesActivity.start(getContext());
                break;
        }
    }

    //返回选中的图片文件
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            L.i("Matisse", "mSelected: " + mSelected);
            // Only the first picked path is used; the result must hold at least one path, or
            // get(0) throws.
            SubjectImaeEditActivity.start(getContext(), mSelected.get(0), 0);
        }
    }

}
