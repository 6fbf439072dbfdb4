/*
 * Shows the account-security screen. In initialize, the phone and email labels read "bind" or
 * "change" depending on whether the stored user info holds a value. Tapping a row opens the
 * matching bind or change screen, and the password row always opens ChangePwdActivity. The labels
 * are set only in initialize, while each click re-reads the user info. The screen closes itself
 * when the event bus delivers FINISH_SAFE_ACTIVITY.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.utils.ContextUtil;

public class SafeActivity extends ToolbarActivity {
    @BindView(R.id.llChangePhone)
    LinearLayout llChangePhone;
    @BindView(R.id.llChangePwd)
    LinearLayout llChangePwd;
    @BindView(R.id.tvPhoneStr)
    TextView tvPhoneStr;
    @BindView(R.id.tvEmailStr)
    TextView tvEmailStr;


    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, SafeActivity.class));
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("账户安全")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe;
    }

    @Override
    protected void initialize() {
        // A null or empty phone shows the bind label; any other value shows the change label.
        if (TextUtils.isEmpty(SPManager.getUserInfo().getPhone())){
            tvPhoneStr.setText("绑定手机号");
        }else {
            tvPhoneStr.setText("修改手机号");
        }
        // The email label follows the same empty-or-not rule as the phone label.
        tvEmailStr.setText(TextUtils.isEmpty(SPManager.getUserInfo().getEmail()) ? "绑定邮箱" : "修改邮箱");
    }

    @OnClick({R.id.llChangePhone, R.id.llChangeEmail, R.id.llChangePwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llChangePhone:
                // Re-reads the stored phone at click time, so the target screen follows the
                // current user info even if the label is out of date.
                if (!TextUtils.isEmpty(SPManager.getUserInfo().getPhone())){
                    ChangePhoneActivity.start(getContext());
                }else {
                    BindPhoneActivity.start(getContext());
                }
                break;
            case R.id.llChangePwd:
                ChangePwdActivity.start(getContext());
                break;
            case R.id.llChangeEmail:
                // The test is reversed from the phone branch, but the outcome is the same: an
                // empty email opens the bind screen.
                if (TextUtils.isEmpty(SPManager.getUserInfo().getEmail())) {
                    BindEmailActivity.start(getContext());
                } else {
                    ChangeEmailActivity.start(getContext());
                }
                break;
        }
    }

    @Override
    public void onEventBus(EventBusBean event) {
        // Calls the base handler first, then closes only for the FINISH_SAFE_ACTIVITY code; all
        // other events are left to the base class.
        super.onEventBus(event);
        if (event.getCode() == MEventBus.FINISH_SAFE_ACTIVITY){
            finish();
        }
    }
}
