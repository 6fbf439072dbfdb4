/*
 * Drives the forgotten-password screen: each method sends one request through the shared service,
 * wraps it in a NetworkTransformer built on the view, and on success calls the view method of the
 * same name. The view first asks for a code by SMS or e-mail, then submits it with the new
 * password. Failures are left to RxCallback's own handling, since no onError is overridden here.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.ForgetPwdContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

/**
 * Sends the verification code and resets the password with it.
 */
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.Display> implements ForgetPwdContract.Presenter {
    @Override
    public void sendSMS(String phone, int type) {
        RetrofitClient.getMService().sendSMS(phone, type)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        // The reply text is dropped; the view is only told the SMS request
                        // succeeded.
                        mView.sendSMS();
                    }
                });
    }

    @Override
    public void sendEmail(String email, int type) {
        RetrofitClient.getMService().sendEmail(email, type)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        // As with SMS, only success is reported and the reply is ignored.
                        mView.sendEmail();
                    }
                });
    }

    /**
     * ForgetPwdActivity passes (account, code, password, password2), the order the server
     * takes them in.
     */
    @Override
    public void findPassword(String account, String code, String password, String repassword) {
        RetrofitClient.getMService().findPassword(account, code, password, repassword)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        // Unlike the two send calls, the server's reply text, possibly null, is
                        // handed to the view.
                        mView.findPassword(s);
                    }
                });
    }
}
