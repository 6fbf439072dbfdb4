/*
 * Shows a static business-card template screen: a toolbar with a title and bottom divider over a
 * layout whose root container is bound to llAll. It has no presenter type argument, no click
 * handling and no data loading, and initialize sets nothing up.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarActivity;
import com.softgarden.baselibrary.utils.ContextUtil;

public class BusinessCardActivity extends ToolbarActivity{
    @BindView(R.id.llAll)
    LinearLayout llAll;



    /**
     * Plain launch with no extras; the screen reads nothing from its intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BusinessCardActivity.class));
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("名片模板")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_card;
    }

    @Override
    protected void initialize() {

    }
}
