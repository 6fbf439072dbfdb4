/*
 * Password-recovery screen: the user enters a mobile number or an email, requests a verification
 * code, then submits that code with a new password typed twice. onClick validates the input and
 * calls ForgetPwdPresenter. The presenter answers through the Display methods below, which start
 * the resend countdown or, once findPassword is called back, post CLEAR_PASSWORD and close the
 * screen. findPassword is the only place here that finishes the activity.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.app.Constants;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.ui.contract.ForgetPwdContract;
import com.rj.xbyang.ui.presenter.ForgetPwdPresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.RegistUtils;
import com.rj.xbyang.widget.TimerTextView;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.RegularUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

public class ForgetPwdActivity extends ToolbarActivity<ForgetPwdPresenter> implements ForgetPwdContract.Display {

    @BindView(R.id.etAccount)
    AppCompatEditText etAccount;
    @BindView(R.id.mTtvTime)
    TimerTextView mTtvTime;

    @BindView(R.id.etCode)
    AppCompatEditText etCode;
    @BindView(R.id.etPassword)
    AppCompatEditText etPassword;
    @BindView(R.id.etPassword2)
    AppCompatEditText etPassword2;
    @BindView(R.id.ivEye)
    AppCompatImageView ivEye;
    @BindView(R.id.ivEye2)
    AppCompatImageView ivEye2;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ForgetPwdActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("找回密码")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    public ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    protected void initialize() {

    }

    @OnClick({R.id.mTtvTime, R.id.ivEye, R.id.ivEye2, R.id.tvSubmit})
    public void onClick(View view) {
        // Shared by the code and submit branches. Each branch reads and trims the field itself, so
        // surrounding spaces never reach validation or the presenter.
        String account;
        switch (view.getId()) {
            // The code button takes a mobile number or an email and sends it with type 2. The countdown
            // does not start here; it starts in sendSMS or sendEmail once the presenter reports back.
            case R.id.mTtvTime:
                account = etAccount.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.s("请输入手机");
                    return;
                }
                // The mobile check runs first, so input that matches both patterns goes by SMS.
                // Input that matches neither shows a toast and sends nothing.
                if (RegularUtil.isMobileSimple(account)) {
                    getPresenter().sendSMS(account, Constants.TYPE_FORGET_PWD);
                } else if (RegularUtil.isEmail(account)) {
                    getPresenter().sendEmail(account, Constants.TYPE_FORGET_PWD);
                } else {
                    ToastUtil.s("请输入正确的手机号或邮箱");
                    return;
                }
                break;
            // Each eye icon passes itself and only its own password field to changeEye.
            case R.id.ivEye:
                OtherUtils.changeEye(view, etPassword);
                break;
            case R.id.ivEye2:
                OtherUtils.changeEye(view, etPassword2);
                break;
            case R.id.tvSubmit:
                account = etAccount.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // Passwords are trimmed as well, so leading or trailing spaces are dropped before
                // checkPwd sees them.
                String password2 = etPassword2.getText().toString().trim();
                // Submit accepts either an email or a mobile number, as the code button above does.
                // A valid account goes on to the code and password checks.
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.s("请输入手机号或邮箱");
                    return;
                } else if (RegularUtil.isEmail(account) || RegularUtil.isMobileSimple(account)) {

                } else {
                    ToastUtil.s("请输入正确的手机号或邮箱");
                    return;
                }
                // The checks run in order: account, then code, then passwords. The first failure
                // stops the submit, so no request is sent unless all of them pass.
                if (!RegistUtils.checkCode(code)) {
                    return;
                }
                if (!RegistUtils.checkPwd(password, password2)) {
                    return;
                }
                // password2 is sent along with password even after checkPwd has accepted the pair.
                getPresenter().findPassword(account, code, password, password2);
                break;
        }
    }

    @Override
    public void sendSMS() {
        // Starts the countdown on mTtvTime, the same view that was tapped to request the code.
        mTtvTime.start();
    }

    /**
     * Restarts the same countdown as sendSMS, once an email code is sent.
     */
    @Override
    public void sendEmail() {
        mTtvTime.start();
    }

    @Override
    public void findPassword(String email) {
        // Shows a toast, posts CLEAR_PASSWORD with a null payload for subscribers, then closes the
        // screen.
        ToastUtil.s("修改成功");
        EventBusUtils.post(MEventBus.CLEAR_PASSWORD, null);
        finish();
    }
}
