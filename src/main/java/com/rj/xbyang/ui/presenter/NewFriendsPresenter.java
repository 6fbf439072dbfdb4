/*
 * Handles the new-friends screen with three calls: load the list, agree to an entry, or delete
 * one. Each request runs asynchronously and reports through its own view callback. The presenter
 * keeps no list state, so updating the shown rows is left to the view.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.NewFriendsListBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.NewFriendsContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class NewFriendsPresenter extends BasePresenter<NewFriendsContract.Display> implements NewFriendsContract.Presenter {
    /**
     * Both arguments are fixed at 1 and 10000, so the view cannot choose them. The returned list
     * is forwarded without a null check.
     */
    @Override
    public void newFriendsList() {
        RetrofitClient.getMService().newFriendsList(1, 10000)
                .compose(new NetworkTransformer<List<NewFriendsListBean>>(mView))
                .subscribe(new RxCallback<List<NewFriendsListBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<NewFriendsListBean> newFriendsListBeans) {
                        mView.newFriendsList(newFriendsListBeans);
                    }
                });
    }

    /**
     * position stays on the client and comes back with the result, so the view can update the row
     * it acted on.
     */
    @Override
    public void agreeAdd(int position, int userId) {
        RetrofitClient.getMService().agreeAdd(userId)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String result) {
                        mView.agreeAdd(position, result);
                    }
                });
    }

    /**
     * Unlike agreeAdd, no position is echoed here, so the view must track which entry was removed.
     */
    @Override
    public void deleteAdd(int userId) {
        RetrofitClient.getMService().deleteAdd(userId)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String result) {
                        mView.deleteAdd(result);
                    }
                });
    }
}
