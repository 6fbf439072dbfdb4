/*
 * Loads the user's friend list in one request and passes the resulting list to mView.friendList.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.FriendListBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.FriendListContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class FriendListPresenter extends BasePresenter<FriendListContract.Display> implements FriendListContract.Presenter {
    @Override
    public void friendList() {
        // Like the device list request, this builds its NetworkTransformer with false as the
        // second argument, whereas most other presenters here use the one-argument form.
        RetrofitClient.getMService().friendList()
                .compose(new NetworkTransformer<List<FriendListBean>>(mView, false))
                .subscribe(new RxCallback<List<FriendListBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<FriendListBean> friendListBeans) {
                        mView.friendList(friendListBeans);
                    }
                });
    }
}
