/*
 * Opens a toolbar screen with a fixed title and a divider line, shows the activity_about layout,
 * and adds no behaviour in initialize.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarActivity;
import com.softgarden.baselibrary.utils.ContextUtil;

public class TagCreateActivity extends ToolbarActivity {

    /**
     * Starts the screen without any extras, because it needs no input data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TagCreateActivity.class);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // The title is fixed text, and the divider uses the viewLine colour at 1 unit thick.
        return builder.setTitle("关于我们")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initialize() {
    }

}
