/*
 * Supports binding an email address to the account with three independent requests: send a code,
 * bind with that code, and reload the user profile. Each request goes through a NetworkTransformer
 * bound to the view and forwards its possibly-null result to the view method of the same name.
 * None overrides onError, and the view decides the order of calls.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.PhoneChangeBean;
import com.rj.xbyang.bean.UserInfoBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.BindEmailContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

public class BindEmailPresenter extends BasePresenter<BindEmailContract.Display> implements BindEmailContract.Presenter {
    @Override
    public void bindEmail(String email, String code) {
        // The bind reply is parsed as a PhoneChangeBean, the same type the phone bind and change
        // flows use.
        RetrofitClient.getMService().bindEmail(email, code)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<PhoneChangeBean>() {
                    @Override
                    public void onSuccess(@Nullable PhoneChangeBean phoneChangeBean) {
                        mView.bindEmail(phoneChangeBean);
                    }
                });
    }

    @Override
    public void sendEmail(String email, int type) {
        // type is passed through untouched, and its meaning is defined by the service, not here.
        RetrofitClient.getMService().sendEmail(email, type)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.sendEmail(s);
                    }
                });
    }

    @Override
    public void getUserInfo() {
        // No identifier is sent, so the server alone decides whose profile comes back.
        RetrofitClient.getMService().getUserInfo()
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(@Nullable UserInfoBean userInfoBean) {
                        mView.getUserInfo(userInfoBean);
                    }
                });
    }
}
