/*
 * Lets the signed-in user move their account to a new phone number. initialize reads the cached
 * user from SPManager and prefills the old number. Tapping the timer view checks both numbers and
 * asks the presenter to send an SMS code; the presenter's sendSMS callback starts the countdown.
 * Submit checks the old number, new number and code, then calls changePhone. That success fetches
 * user info, and when it arrives the cached user is cleared and the login screen opens.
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
import com.rj.xbyang.app.Constants;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.PhoneChangeBean;
import com.rj.xbyang.bean.UserInfoBean;
import com.rj.xbyang.ui.contract.ChangePhoneContract;
import com.rj.xbyang.ui.presenter.ChangePhonePresenter;
import com.rj.xbyang.utils.RegistUtils;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.TimerTextView;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

public class ChangePhoneActivity extends ToolbarActivity<ChangePhonePresenter> implements ChangePhoneContract.Display {


    @BindView(R.id.etPhone)
    AppCompatEditText etPhone;
    @BindView(R.id.etPhone2)
    AppCompatEditText etPhone2;
    @BindView(R.id.mTtvTime)
    TimerTextView mTtvTime;
    @BindView(R.id.etCode)
    AppCompatEditText etCode;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Read once in initialize; the SMS branch of onClick compares the typed old number against its
     * phone, so onClick relies on initialize having run.
     */
    private UserInfoBean userInfo;

    public static void start(Context context) {
        Intent starter = new Intent(context, ChangePhoneActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initialize() {
        // The result is dereferenced straight away, so a cached user must exist before this screen
        // opens.
        userInfo = SPManager.getUserInfo();
        if (!TextUtils.isEmpty(userInfo.getPhone())) {
            etPhone.setText(userInfo.getPhone());
        }
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("修改手机号")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @OnClick({R.id.mTtvTime, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTtvTime:
                String phone = etPhone.getText().toString().trim();
                String phone2 = etPhone2.getText().toString().trim();
                // The trimmed old number must equal the cached one, and the new one must differ
                // from it. For example, a cached 13800000000 with 13800000001 typed stops here
                // with a toast and sends no SMS; a null cached phone also fails this test.
                if (!phone.equals(userInfo.getPhone())) {
                    ToastUtil.s("请检查原手机号是否正确");
                    return;
                } else if (phone2.equals(phone)) {
                    ToastUtil.s("你输入的手机号和原手机号相同");
                    return;
                } else if (RegistUtils.checkPhone(phone2)) {
                    getPresenter().sendSMS(phone2, Constants.TYPE_CHANGE_PHONE);
                }

                break;
            case R.id.tvSubmit:
                phone = etPhone.getText().toString().trim();
                // Submit does not repeat the cache-match or differ checks of the SMS branch. Each
                // value only goes through RegistUtils checks, and this overload also receives the
                // old-number field.
                if (!RegistUtils.checkPhone(phone, etPhone)) {
                    return;
                }
                phone2 = etPhone2.getText().toString().trim();
                if (!RegistUtils.checkPhone(phone2)) {
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (!RegistUtils.checkCode(code)) {
                    return;
                }
                getPresenter().changePhone(phone, phone2, code);
                break;
        }
    }

    @Override
    public ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void changePhone(PhoneChangeBean bean) {
        // The toast shows only while the toolbar still carries the title set in setToolbar. The
        // fresh user-info request after it is what ends the session.
        if ("修改手机号".equals(getToolbar().getTitle())) {
            ToastUtil.s("修改成功");
        }
        getPresenter().getUserInfo();
    }

    @Override
    public void sendSMS(String phone) {
        mTtvTime.start();
    }

    @Override
    public void getUserInfo(UserInfoBean bean) {
        // The bean is not stored: the cached user is dropped and login opened with true, so the
        // next session starts from a fresh login.
        SPManager.removeUserInfo();
        LoginActivity.start(getContext(),true);
    }
}
