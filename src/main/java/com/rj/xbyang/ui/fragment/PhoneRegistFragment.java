/*
 * Runs the phone-number registration form. Clicks go through RegistUtils checks, and the requests
 * go to PhoneEmailRegistPresenter, which answers through the PhoneEmailRegistContract.Display
 * callbacks below. Tapping the timer asks for an SMS code, and the countdown starts only when the
 * presenter calls sendSMS back. Registration success and the switch to login are posted on the
 * event bus; this fragment does not navigate itself.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.app.Constants;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.bean.UserInfoBean;
import com.rj.xbyang.ui.activity.WebViewActivity;
import com.rj.xbyang.ui.contract.PhoneEmailRegistContract;
import com.rj.xbyang.ui.presenter.PhoneEmailRegistPresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.RegistUtils;
import com.rj.xbyang.widget.TimerTextView;

public class PhoneRegistFragment extends ToolbarFragment<PhoneEmailRegistPresenter> implements PhoneEmailRegistContract.Display {


    @BindView(R.id.etPhone)
    AppCompatEditText etPhone;
    @BindView(R.id.etCode)
    AppCompatEditText etCode;
    @BindView(R.id.mTtvTime)
    TimerTextView mTtvTime;
    @BindView(R.id.etPassword)
    AppCompatEditText etPassword;
    @BindView(R.id.etPassword2)
    AppCompatEditText etPassword2;
    @BindView(R.id.ivEye)
    AppCompatImageView ivEye;
    @BindView(R.id.ivEye2)
    AppCompatImageView ivEye2;
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.tvRegist)
    TextView tvRegist;
    @BindView(R.id.tvLogin)
    TextView tvLogin;

    public static PhoneRegistFragment newInstance() {
        Bundle args = new Bundle();

        PhoneRegistFragment fragment = new PhoneRegistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_regist;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public PhoneEmailRegistPresenter createPresenter() {
        return new PhoneEmailRegistPresenter();
    }

    @OnClick({R.id.ivEye,
            R.id.ivEye2,
            R.id.mTtvTime,
            R.id.tvProtocol,
            R.id.tvRegist,
            R.id.tvLogin})
    public void onClick(View view) {
        // Shared by the SMS and register branches, each reading the field afresh and trimming it.
        String phone;
        switch (view.getId()) {
            case R.id.ivEye:
                OtherUtils.changeEye(view, etPassword);
                break;
            case R.id.ivEye2:
                OtherUtils.changeEye(view, etPassword2);
                break;
            case R.id.mTtvTime:
                phone = etPhone.getText().toString().trim();
                // The SMS request is sent only when the trimmed number passes checkPhone.
                if (RegistUtils.checkPhone(phone)) {
                    getPresenter().sendSMS(phone, Constants.TYPE_REGIST);
                }
                break;
            case R.id.tvProtocol:
                WebViewActivity.start(getContext(), 1);
                break;
            case R.id.tvRegist:
                phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                String password2 = etPassword2.getText().toString().trim();
                // The && chain short-circuits, so phone, code and passwords are checked in that
                // order and checking stops at the first failure. regist is called only when all
                // three pass.
                if (RegistUtils.checkPhone(phone)
                        && RegistUtils.checkCode(code)
                        && RegistUtils.checkPwd(password, password2)) {
                    // The second argument is passed empty on this screen; both passwords are sent
                    // as entered after trimming.
                    getPresenter().regist(phone, "", code, password, password2);
                }
                break;
            case R.id.tvLogin:
                EventBusUtils.post(MEventBus.GO_TO_LOGIN, null);
                break;
        }
    }

    @Override
    public void sendSMS() {
        mTtvTime.start();
    }

    @Override
    public void sendEmail() {

    }

    @Override
    public void regist(UserInfoBean userInfoBean) {
        EventBusUtils.post(MEventBus.REGIST_SUCCESS, null);
    }

}
