/*
 * A toolbar screen that shows the about layout under the title "关于我们", with a bottom divider. It
 * needs no setup, so initialize() is empty.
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

public class FriendSettingActivity extends ToolbarActivity {

    public static void start(Context context) {
        // Takes no extras; the screen needs only the context to open.
        context.startActivity(new Intent(context,FriendSettingActivity.class));
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout resource as the about screen.
        return R.layout.activity_about;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("关于我们")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }
}
