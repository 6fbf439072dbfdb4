/*
 * Drives the user home screen: each method issues one request through the service from
 * RetrofitClient.getMService(), wraps it with a NetworkTransformer built from the attached view,
 * and subscribes an RxCallback whose onSuccess hands the result to the view's method of the same
 * name. The presenter keeps no state of its own and relies on mView from BasePresenter, so a view
 * must be attached before any method is called. Results arrive asynchronously, in whatever order
 * the requests complete.
 */
package com.rj.xbyang.ui.presenter;

import android.support.annotation.Nullable;

import com.rj.xbyang.bean.FriendHomeBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.UserHomeContract;
import com.softgarden.baselibrary.base.BasePresenter;

public class UserHomePresenter extends BasePresenter<UserHomeContract.Display> implements UserHomeContract.Presenter {

    @Override
    public void userHome(int userId) {
        // The view receives the FriendHomeBean as delivered, which may be null per its annotation.
        RetrofitClient.getMService().getFriendHome(userId).compose(new NetworkTransformer<FriendHomeBean>(mView)).subscribe(new RxCallback<FriendHomeBean>() {
            @Override
            public void onSuccess(@Nullable FriendHomeBean bean) {
                mView.userHome(bean);
            }
        });
    }

    @Override
    public void friendSet(int userId, int isTop, int isDisturb, String remark) {
        // isTop and isDisturb are passed as ints with no range check, so whatever the caller gives
        // reaches the request unchanged.
        RetrofitClient.getMService().friendSet(userId, isTop, isDisturb, remark).compose(new NetworkTransformer<String>(mView)).subscribe(new RxCallback<String>() {
            @Override
            public void onSuccess(@Nullable String result) {
                mView.friendSet(result);
            }
        });
    }

    @Override
    public void attention(int userId) {
        RetrofitClient.getMService().attention(userId).compose(new NetworkTransformer<String>(mView)).subscribe(new RxCallback<String>() {
            @Override
            public void onSuccess(@io.reactivex.annotations.Nullable String result) {
                mView.attention(result);
            }
        });
    }

    @Override
    public void cancelAttention(int userId) {
        RetrofitClient.getMService().cancelAttention(userId).compose(new NetworkTransformer<String>(mView)).subscribe(new RxCallback<String>() {
            @Override
            public void onSuccess(@io.reactivex.annotations.Nullable String result) {
                mView.cancelAttention(result);
            }
        });
    }

    @Override
    public void addFriend(int userId, String hello) {
        RetrofitClient.getMService().addFriend(userId, hello).compose(new NetworkTransformer<String>(mView)).subscribe(new RxCallback<String>() {
            @Override
            public void onSuccess(@Nullable String result) {
                mView.addFriend(result);
            }
        });
    }
}
