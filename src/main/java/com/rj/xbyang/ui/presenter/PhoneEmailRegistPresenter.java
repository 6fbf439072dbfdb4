/*
 * Runs the registration steps: request a code by SMS or by email, then register with phone, email,
 * password, code and nickname. The presenter does not enforce sending a code before regist, so
 * calls go out in whatever order the view makes them.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.UserInfoBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.PhoneEmailRegistContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

public class PhoneEmailRegistPresenter extends BasePresenter<PhoneEmailRegistContract.Display> implements PhoneEmailRegistContract.Presenter {
    /**
     * The string result is discarded, so the view only hears that the call succeeded.
     */
    @Override
    public void sendSMS(String phone, int type) {
        RetrofitClient.getMService().sendSMS(phone, type)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String result) {
                        mView.sendSMS();
                    }
                });
    }

    /**
     * Works like sendSMS but calls sendEmail, with its own view callback.
     */
    @Override
    public void sendEmail(String email, int type) {
        RetrofitClient.getMService().sendEmail(email, type)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String result) {
                        mView.sendEmail();
                    }
                });
    }

    /**
     * All five fields are sent as given, with no check here that phone or email is filled in. The
     * returned UserInfoBean, which may be null, goes to the view.
     */
    @Override
    public void regist(String phone, String email, String password, String code, String nickname) {
        RetrofitClient.getMService().regist(phone, email, password, code, nickname)
                .compose(new NetworkTransformer<UserInfoBean>(mView))
                .subscribe(new RxCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(@Nullable UserInfoBean bean) {
                        mView.regist(bean);
                    }
                });
    }
}
