/*
 * Supports binding a phone number with three independent requests: send an SMS code, bind with
 * that code, and reload the user profile. Each request goes through a NetworkTransformer bound to
 * the view and forwards its possibly-null result to the view method of the same name. None
 * overrides onError, so failures are left to RxCallback.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.PhoneChangeBean;
import com.rj.xbyang.bean.UserInfoBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.BindPhoneContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.Display> implements BindPhoneContract.Presenter {
    @Override
    public void bindPhone(String phone, String code) {
        // Phone and code go to the server as given. Nothing here checks that sendSMS ran first.
        RetrofitClient.getMService().bindPhone(phone, code)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<PhoneChangeBean>() {
                    @Override
                    public void onSuccess(@Nullable PhoneChangeBean phoneChangeBean) {
                        mView.bindPhone(phoneChangeBean);
                    }
                });
    }

    @Override
    public void sendSMS(String phone, int type) {
        // type is forwarded unchanged, and its values are defined by the service.
        RetrofitClient.getMService().sendSMS(phone, type)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.sendSMS(s);
                    }
                });
    }

    @Override
    public void getUserInfo() {
        // Sends no identifier, so the returned profile depends on the server side.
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
