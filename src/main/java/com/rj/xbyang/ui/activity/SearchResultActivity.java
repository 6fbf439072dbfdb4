/*
 * Shows the activity_search_result layout under a toolbar with a 1-pixel bottom divider in the
 * viewLine colour; initialize adds no behaviour.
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

public class SearchResultActivity extends ToolbarActivity {


    /**
     * Launched from SearchFriendActivity when its REFRESH_HISTORY_VIEW event arrives.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchResultActivity.class));
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    /**
     * Left empty, so the screen shows only its static layout.
     */
    @Override
    protected void initialize() {

    }


}
