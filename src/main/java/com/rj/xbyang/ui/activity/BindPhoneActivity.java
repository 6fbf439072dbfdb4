/*
 * Binds a phone number to the account. The timer view requests an SMS code, submit sends the
 * number and code to bindPhone, and on success the presenter fetches fresh user info. getUserInfo
 * saves that info, posts FINISH_SAFE_ACTIVITY on the event bus and closes the screen. Unlike the
 * email screen, nothing from the bind response is stored before the refresh.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.app.Constants;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.PhoneChangeBean;
import com.rj.xbyang.bean.UserInfoBean;
import com.rj.xbyang.ui.contract.BindPhoneContract;
import com.rj.xbyang.ui.presenter.BindPhonePresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.RegistUtils;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.TimerTextView;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

public class BindPhoneActivity extends ToolbarActivity<BindPhonePresenter> implements BindPhoneContract.Display {

    @BindView(R.id.etPhone)
    AppCompatEditText etPhone;
    @BindView(R.id.etCode)
    AppCompatEditText etCode;
    @BindView(R.id.mTtvTime)
    TimerTextView mTtvTime;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initialize() {

    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("绑定手机号")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @OnClick({R.id.mTtvTime, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTtvTime:
                String phone = etPhone.getText().toString().trim();
                // RegistUtils.checkPhone gates the request; when it returns false, nothing is sent
                // and the timer does not start.
                if (RegistUtils.checkPhone(phone)) {
                    // Constants.TYPE_BIND_PHONE is the code type passed to the presenter; the
                    // countdown begins only in the sendSMS callback.
                    getPresenter().sendSMS(phone, Constants.TYPE_BIND_PHONE);
                }
                break;
            case R.id.tvSubmit:
                // The number is checked again on submit because the field may have changed after
                // the code was sent. Both checks return here without a toast of their own.
                String str = etPhone.getText().toString().trim();
                if (!RegistUtils.checkPhone(str)) {
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (!RegistUtils.checkCode(code)) {
                    return;
                }
                getPresenter().bindPhone(str,code);
                break;
        }
    }

    @Override
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public void bindPhone(PhoneChangeBean bean) {
        // The toast follows the toolbar title; with the title from setToolbar the bind message is
        // shown. The bean is not read.
        if ("绑定手机号".equals(getToolbar().getTitle())) {
            ToastUtil.s("绑定成功");
        } else if ("修改手机号".equals(getToolbar().getTitle())) {
            ToastUtil.s("修改成功");
        }
        getPresenter().getUserInfo();
    }

    @Override
    public void sendSMS(String str) {
        // The countdown starts only once the presenter reports the SMS was sent, so a failed send
        // leaves the timer tappable.
        mTtvTime.start();
    }

    @Override
    public void getUserInfo(UserInfoBean bean) {
        // The fresh user info replaces the stored copy before the event is posted and the screen
        // closes.
        SPManager.setUserInfo(bean);
        EventBusUtils.post(MEventBus.FINISH_SAFE_ACTIVITY, null);
        finish();
    }
}
