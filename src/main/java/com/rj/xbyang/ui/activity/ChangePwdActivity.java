/*
 * Changes the account password. The eye icons toggle visibility of the two new-password fields.
 * Submit requires a non-empty old password and RegistUtils approval of both new entries, then
 * calls the changePwd service directly, with no presenter. On success it shows a progress dialog
 * and a toast and clears the cached user. After a two-second timer it hides the dialog and opens
 * the login screen.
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
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.PhoneChangeBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.RegistUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 修改密码
 */
public class ChangePwdActivity extends ToolbarActivity {


    @BindView(R.id.etOldPassword)
    AppCompatEditText etOldPassword;
    @BindView(R.id.etPassword)
    AppCompatEditText etPassword;
    /**
     * Eye icon paired with etPassword; its view goes to OtherUtils.changeEye along with that
     * field.
     */
    @BindView(R.id.ivEye)
    AppCompatImageView ivEye;
    @BindView(R.id.etPassword2)
    AppCompatEditText etPassword2;
    @BindView(R.id.ivEye2)
    AppCompatImageView ivEye2;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    public static void start(Context context) {
        Intent starter = new Intent(context, ChangePwdActivity.class);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("修改密码")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }


    /**
     * Nothing to prepare here: the fields start empty and all work happens in onClick.
     */
    @Override
    protected void initialize() {


    }


    @OnClick({R.id.ivEye, R.id.ivEye2, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivEye:
                // The clicked icon and its paired field go to changeEye; the old-password field
                // has no toggle.
                OtherUtils.changeEye(view, etPassword);
                break;
            case R.id.ivEye2:
                OtherUtils.changeEye(view, etPassword2);
                break;
            case R.id.tvSubmit:
                String oldPwd = etOldPassword.getText().toString().trim();
                String pwd1 = etPassword.getText().toString().trim();
                String pwd2 = etPassword2.getText().toString().trim();
                // An empty old password stops here with a toast. Whitespace-only input counts as
                // empty because it was trimmed.
                if (TextUtils.isEmpty(oldPwd)) {
                    ToastUtil.s("请输入原密码");
                    return;
                }
                // checkPwd receives both new entries and a false result aborts the request before
                // any network call.
                if (!RegistUtils.checkPwd(pwd1, pwd2)) {
                    return;
                }
                // Sends the old password and both new entries. NetworkTransformer, built with
                // false as its second argument, wraps the call before RxCallback receives the
                // bean.
                RetrofitClient.getMService().changePwd(oldPwd, pwd1, pwd2)
                        .compose(new NetworkTransformer<PhoneChangeBean>(getActivity(), false))
                        .subscribe(new RxCallback<PhoneChangeBean>() {
                            @Override
                            public void onSuccess(@Nullable PhoneChangeBean phoneChangeBean) {
                                showProgressDialog();
                                ToastUtil.s("修改成功，请重新登录");
                                // The cached user is removed at once, before the delay starts.
                                SPManager.removeUserInfo();
                                // Observable.timer emits on RxJava's computation scheduler, so
                                // observeOn brings the callback back to the main thread for
                                // hideProgressDialog and starting LoginActivity.
                                Observable.timer(2000, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
                                    @Override
                                    public void onSuccess(@Nullable Long aLong) {
                                        hideProgressDialog();
                                        // Passes true, the same flag ChangePhoneActivity uses when
                                        // it sends the user back to login.
                                        LoginActivity.start(getContext(),true);
                                    }
                                });

                            }
                        });
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

}
