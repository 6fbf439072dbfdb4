/*
 * Searches for friends by keyword and passes the matching list to the view's searchFriend, going
 * through RetrofitClient, NetworkTransformer bound to mView, and RxCallback.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.SearchFriendBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.SearchFriendContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class SearchFriendPresenter extends BasePresenter<SearchFriendContract.Display>implements SearchFriendContract.Presenter {
    @Override
    public void searchFriend(String keyword) {
        // Page is fixed at 1 and page size at 10000, so one request returns every match up to
        // 10000 and the caller never pages; a 10001st match would not reach the view.
        RetrofitClient.getMService().searchFriend(keyword, 1, 10000)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<List<SearchFriendBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<SearchFriendBean> t) {
                        mView.searchFriend(t);
                    }
                });
    }
}
