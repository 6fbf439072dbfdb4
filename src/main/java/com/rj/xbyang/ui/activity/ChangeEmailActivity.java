/*
 * Lets the user replace the account email. The old address is prefilled from stored user info, a
 * verification code is requested for the new address, and submitting sends the old address, the
 * new address and the code to the presenter. On success the stored token is replaced with the
 * returned one and user info is requested again. That callback clears the stored user info and
 * opens the login screen. The countdown on mTtvTime starts only when the presenter reports the
 * code as sent.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.PhoneChangeBean;
import com.rj.xbyang.bean.UserInfoBean;
import com.rj.xbyang.ui.contract.ChangeEmailContract;
import com.rj.xbyang.ui.presenter.ChangeEmailPresenter;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.RegistUtils;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.TimerTextView;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.RegularUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

public class ChangeEmailActivity extends ToolbarActivity<ChangeEmailPresenter> implements ChangeEmailContract.Display {
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;
    @BindView(R.id.etEmail2)
    AppCompatEditText etEmail2;
    @BindView(R.id.mTtvTime)
    TimerTextView mTtvTime;
    @BindView(R.id.etCode)
    AppCompatEditText etCode;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangeEmailActivity.class);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder
                .setTitle("修改邮箱")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1)
                ;
    }

    @Override
    protected void initialize() {
        UserInfoBean userInfo = SPManager.getUserInfo();
        // Stored user info is dereferenced directly, so it must exist; an empty email leaves the
        // field blank for the user to fill.
        if (!TextUtils.isEmpty(userInfo.getEmail())) {
            etEmail.setText(userInfo.getEmail());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_email;
    }

    @Override
    public ChangeEmailPresenter createPresenter() {
        return new ChangeEmailPresenter();
    }

    @OnClick({R.id.mTtvTime, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the new address is checked here, because the code goes to it; 5 is passed to
            // the presenter as is.
            case R.id.mTtvTime://发送验证码
                String email =  etEmail2.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    ToastUtil.s("请输入新邮箱");
                    return;
                }
                if (!RegularUtil.isEmailSimple(email)) {
                    ToastUtil.s("请输入正确的新邮箱");
                    return;
                }
                getPresenter().sendEmail(email,5);
                break;
            // Checks run in this order: old email, new email, then code, and they stop at the
            // first failure. Each email check shows its own toast, while RegistUtils.checkCode
            // alone decides whether to continue.
            case R.id.tvSubmit:
                String email1 = etEmail.getText().toString().trim();
                if (TextUtils.isEmpty(email1)) {
                    ToastUtil.s("请输入原邮箱");
                    return;
                }
                if (!RegularUtil.isEmailSimple(email1)) {
                    ToastUtil.s("请输入正确的原邮箱");
                    return;
                }
                String email2 = etEmail2.getText().toString().trim();
                if (TextUtils.isEmpty(email2)) {
                    ToastUtil.s("请输入新邮箱");
                    return;
                }
                if (!RegularUtil.isEmailSimple(email2)) {
                    ToastUtil.s("请输入正确的新邮箱");
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (!RegistUtils.checkCode(code)) {
                    return;
                }
                getPresenter().changeEmail(email1,email2,code);
                break;
        }
    }

    @Override
    public void changeEmail(PhoneChangeBean phoneChangeBean) {
        // The toast follows the toolbar title; setToolbar here sets 修改邮箱, so with that title the
        // second message shows.
        if ("绑定邮箱".equals(getToolbar().getTitle())) {
            ToastUtil.s("绑定成功");
        } else if ("修改邮箱".equals(getToolbar().getTitle())) {
            ToastUtil.s("修改成功");
        }
        UserInfoBean userInfo = SPManager.getUserInfo();
        LogUtils.i("我的TOKEN","事前");
        // The token returned by the change replaces the stored one before user info is requested
        // again.
        userInfo.setToken(phoneChangeBean.getToken());
        SPManager.setUserInfo(userInfo);
        LogUtils.i("我的TOKEN","事后");
        getPresenter().getUserInfo();
    }

    @Override
    public void sendEmail(String email) {
        // Starts the countdown when the presenter reports the code as sent.
        mTtvTime.start();
    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        // Stored user info is removed and LoginActivity is opened, so the user signs in again
        // after the change.
        SPManager.removeUserInfo();
        LoginActivity.start(getContext(),true);
    }
}
