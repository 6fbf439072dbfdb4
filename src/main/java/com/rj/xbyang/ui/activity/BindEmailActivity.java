/*
 * Binds an email address to the account in two steps. The timer view requests a verification code
 * for the entered address, and submit sends the address and code to bindEmail. On success, the
 * token from the response is written into the stored user info and the presenter fetches fresh
 * user info. getUserInfo then saves that info, posts FINISH_SAFE_ACTIVITY on the event bus and
 * closes the screen. Each step runs only from the previous presenter callback.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.PhoneChangeBean;
import com.rj.xbyang.bean.UserInfoBean;
import com.rj.xbyang.ui.contract.BindEmailContract;
import com.rj.xbyang.ui.presenter.BindEmailPresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.RegistUtils;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.TimerTextView;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.RegularUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

public class BindEmailActivity extends ToolbarActivity<BindEmailPresenter> implements BindEmailContract.Display {

    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;
    @BindView(R.id.etCode)
    AppCompatEditText etCode;
    @BindView(R.id.mTtvTime)
    TimerTextView mTtvTime;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindEmailActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_email;
    }

    @Override
    protected void initialize() {
        // Text input with the email-address variation, which gives etEmail an email-oriented soft
        // keyboard.
        etEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("绑定邮箱")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @OnClick({R.id.mTtvTime, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTtvTime:
                // Named phone but holds the email text. The empty and format checks run before any
                // request, so a code is requested only for an address that passes
                // RegularUtil.isEmailSimple.
                String phone = etEmail.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.s("请输入邮箱");
                    return;
                }
                if (!RegularUtil.isEmailSimple(phone)) {
                    ToastUtil.s("请输入正确邮箱");
                    return;
                }
                // The countdown is not started here but in the sendEmail callback, so a failed
                // request leaves the timer idle and tappable.
                getPresenter().sendEmail(phone, 4);
                break;
            case R.id.tvSubmit:
                // The address checks repeat because the field may have changed since the code was
                // sent. When RegistUtils.checkCode rejects the code, this branch returns without a
                // toast of its own.
                String email = etEmail.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    ToastUtil.s("请输入邮箱");
                    return;
                }
                if (!RegularUtil.isEmailSimple(email)) {
                    ToastUtil.s("请输入正确邮箱");
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (!RegistUtils.checkCode(code)) {
                    return;
                }
                getPresenter().bindEmail(email,code);
                break;
        }
    }

    @Override
    public BindEmailPresenter createPresenter() {
        return new BindEmailPresenter();
    }

    @Override
    public void bindEmail(PhoneChangeBean bean) {
        // The toast depends on the toolbar title. With the title from setToolbar the first branch
        // applies; any other title shows no toast.
        if ("绑定邮箱".equals(getToolbar().getTitle())) {
            ToastUtil.s("绑定成功");
        } else if ("修改邮箱".equals(getToolbar().getTitle())) {
            ToastUtil.s("修改成功");
        }
        // The returned token is saved into the stored user info before the presenter fetches fresh
        // user info.
        UserInfoBean userInfoBean = SPManager.getUserInfo();
        userInfoBean.setToken(bean.getToken());
        SPManager.setUserInfo(userInfoBean);
        getPresenter().getUserInfo();
    }

    @Override
    public void sendEmail(String str) {
        // The countdown starts only after the presenter reports that the code was sent.
        mTtvTime.start();
    }

    @Override
    public void getUserInfo(UserInfoBean bean) {
        SPManager.setUserInfo(bean);
        // Posts FINISH_SAFE_ACTIVITY with no payload, after the fresh user info is stored, then
        // closes this screen.
        EventBusUtils.post(MEventBus.FINISH_SAFE_ACTIVITY,null);
        finish();
    }
}
