/*
 * Supports changing the account phone number with three independent requests: send an SMS code,
 * change the number using that code plus the password, and reload the profile. Each request goes
 * through a NetworkTransformer bound to the view and hands its possibly-null result to the view
 * method of the same name. None overrides onError.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.PhoneChangeBean;
import com.rj.xbyang.bean.UserInfoBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.ChangePhoneContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

public class ChangePhonePresenter extends BasePresenter<ChangePhoneContract.Display> implements ChangePhoneContract.Presenter {
    @Override
    public void changePhone(String phone, String code, String password) {
        // Phone, code and password are sent together as given. Nothing here checks them or checks
        // that sendSMS ran first.
        RetrofitClient.getMService().changePhone(phone, code, password)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<PhoneChangeBean>() {
                    @Override
                    public void onSuccess(@Nullable PhoneChangeBean bean) {
                        mView.changePhone(bean);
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
        // Sends no identifier, so the server picks whose profile comes back.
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
