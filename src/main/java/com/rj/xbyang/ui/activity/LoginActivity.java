/*
 * Checks the typed account and password before asking the presenter to log in, or starts a
 * third-party sign-in whose answer goes on to the presenter's thirdLogin. Both replies end in
 * loginSuccess. The eye toggle, register and forgotten-password taps go through the same onClick,
 * and an event clears the password field.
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
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.UserInfoBean;
import com.rj.xbyang.ui.contract.LoginContract;
import com.rj.xbyang.ui.presenter.LoginPresenter;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录: account and password, with the ways to registration, password reset and third-party login.
 * A successful login stores the user (and so the token) in SPManager and opens the main screen in a
 * new task.
 */
public class LoginActivity extends ToolbarActivity<LoginPresenter> implements LoginContract.Display, UMAuthListener {

    @BindView(R.id.etAccount)
    AppCompatEditText etAccount;
    @BindView(R.id.etPassword)
    AppCompatEditText etPassword;
    @BindView(R.id.ivEye)
    AppCompatImageView ivEye;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvRegist)
    TextView tvRegist;
    @BindView(R.id.tvForget)
    TextView tvForget;

    /**
     * Callers do not finish themselves, so with clearTask the login screen starts alone in a new
     * task.
     */
    public static void start(Context context, boolean clearTask) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (clearTask) {
            // Both flags are needed: FLAG_ACTIVITY_CLEAR_TASK takes effect only together with
            // FLAG_ACTIVITY_NEW_TASK, and it clears every activity already in that task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initialize() {

    }

    /**
     * tvQQ and tvWeChat have no fields; they are reached only through this handler.
     */
    @OnClick({R.id.ivEye, R.id.tvLogin, R.id.tvRegist, R.id.tvForget, R.id.tvQQ, R.id.tvWeChat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivEye:
                OtherUtils.changeEye(view, etPassword);
                break;
            case R.id.tvLogin:
                // Both values are trimmed, so input of only spaces counts as empty. The account is
                // checked first, so with both fields empty only the account prompt shows.
                String account = etAccount.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // Returning here skips the presenter, so no request is sent with an empty field.
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.s("请输入手机号/邮箱");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.s("请输入密码");
                    return;
                }
                // The presenter's reply comes back through login below.
                getPresenter().login(account, password);
                break;
            case R.id.tvRegist:
                RegistActivity.start(getContext());
                break;
            case R.id.tvForget:
                ForgetPwdActivity.start(getContext());
                break;
            case R.id.tvQQ:
            case R.id.tvWeChat:
                // One branch serves both platform views: the id picks SHARE_MEDIA.QQ or WEIXIN.
                // This activity, as the UMAuthListener, receives onComplete, onError or onCancel.
                UMShareAPI.get(this).getPlatformInfo(this, view.getId() == R.id.tvQQ ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN, this);
                break;
        }
    }

    @Override
    public void login(UserInfoBean response) {
        // Password login and third-party login end in the same success handling.
        loginSuccess(response);
    }

    @Override
    public void thirdLogin(UserInfoBean response) {
        loginSuccess(response);
    }

    /**
     * The platform's sign-in answer goes to api/Login/loginSocialite as (type, access_token, openid, uid).
     */
    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // Any platform other than SHARE_MEDIA.QQ is sent as wechat, and a key missing from the map
        // is passed on as null.
        getPresenter().thirdLogin(platform == SHARE_MEDIA.QQ ? "qq" : "wechat", data.get("accessToken"), data.get("openid"), data.get("uid"));
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        ToastUtil.s("授权失败：" + t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtil.s("已取消授权");
    }

    private void loginSuccess(UserInfoBean bean) {
        // A null user means the login failed: nothing is stored and the screen stays.
        if (bean == null) {
            ToastUtil.s("登录失败");
            return;
        }
        SPManager.setUserInfo(bean);
        ToastUtil.s("登录成功");
        // This activity does not call finish here.
        MainActivity.start(getContext());
    }

    @Override
    public void mEventBus(EventBusBean messageEvent) {
        // 107: the password was reset, so the old one is cleared from the field.
        if (messageEvent.getCode() == MEventBus.CLEAR_PASSWORD) {
            etPassword.setText("");
        }
    }
}
