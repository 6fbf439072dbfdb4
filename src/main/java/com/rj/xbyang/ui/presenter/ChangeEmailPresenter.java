/*
 * Supports changing the account email with three independent requests: send a code, change the
 * address using that code plus the password, and reload the profile. Each request goes through a
 * NetworkTransformer bound to the view and forwards its possibly-null result to the view method of
 * the same name. None overrides onError, and the view chooses the call order.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.PhoneChangeBean;
import com.rj.xbyang.bean.UserInfoBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.ChangeEmailContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

public class ChangeEmailPresenter extends BasePresenter<ChangeEmailContract.Display> implements ChangeEmailContract.Presenter {
    @Override
    public void changeEmail(String email, String code, String password) {
        // The password travels with the new email and code in the same request. This presenter
        // does not check any of them.
        RetrofitClient.getMService().changeEmail(email, code, password)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<PhoneChangeBean>() {
                    @Override
                    public void onSuccess(@Nullable PhoneChangeBean phoneChangeBean) {
                        mView.changeEmail(phoneChangeBean);
                    }
                });
    }

    @Override
    public void sendEmail(String email, int type) {
        // type is passed through unchanged, so the same method serves whatever code purposes the
        // service distinguishes.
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
        // No identifier is sent, so the profile returned is decided by the server.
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
