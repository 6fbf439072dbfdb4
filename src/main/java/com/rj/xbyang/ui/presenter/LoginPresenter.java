/*
 * Logs in either with an account and password or through a third-party identity. Both paths return
 * a UserInfoBean to the view, through login or thirdLogin respectively. Neither path stores the
 * result in the presenter.
 */
package com.rj.xbyang.ui.presenter;

import android.support.annotation.Nullable;

import com.rj.xbyang.bean.UserInfoBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.LoginContract;
import com.softgarden.baselibrary.base.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginContract.Display> implements LoginContract.Presenter {
    @Override
    public void login(String account, String pwd) {
        RetrofitClient.getMService().login(account, pwd)
                .compose(new NetworkTransformer<UserInfoBean>(mView))
                .subscribe(new RxCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(@Nullable UserInfoBean userInfoBean) {
                        mView.login(userInfoBean);
                    }
                });
    }

    /**
     * openId, type, tid and avator are forwarded in that order with no checks. The view receives
     * the server's UserInfoBean through thirdLogin, separately from the account-login callback.
     */
    @Override
    public void thirdLogin(String openId, String type, String tid, String avator) {
        RetrofitClient.getMService().thirdLogin(openId, type, tid, avator)
                .compose(new NetworkTransformer<UserInfoBean>(mView))
                .subscribe(new RxCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(@Nullable UserInfoBean userInfoBean) {
                        mView.thirdLogin(userInfoBean);
                    }
                });
    }
}
