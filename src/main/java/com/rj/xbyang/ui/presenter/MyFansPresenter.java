/*
 * Lists users through the service's attentionList call and lets the view call attention or
 * cancelAttention for a single user. Each call is independent and asynchronous. The view receives
 * the results through getFansList, attention and cancelAttention.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.AttentionBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.MyFansContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class MyFansPresenter extends BasePresenter<MyFansContract.Display> implements MyFansContract.Presenter {
    /**
     * All five arguments pass straight to attentionList, keeping the order keyword, page,
     * pageSize, sort, userId. sort is an int here, whereas MaterialPresenter passes its sort as a
     * String.
     */
    @Override
    public void getFansList(String keyword, int page, int pageSize, int sort, int userId) {
        RetrofitClient.getMService().attentionList(keyword, page, pageSize, sort, userId)
                .compose(new NetworkTransformer<List<AttentionBean>>(mView))
                .subscribe(new RxCallback<List<AttentionBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<AttentionBean> list) {
                        mView.getFansList(list);
                    }
                });
    }

    /**
     * Unlike MaterialPresenter.subscribe, no row position is carried, so the view gets only the
     * server's string and must track which user was affected.
     */
    @Override
    public void attention(int userId) {
        RetrofitClient.getMService().attention(userId)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String result) {
                        mView.attention(result);
                    }
                });
    }

    /**
     * Mirrors attention but calls cancelAttention. The result likewise comes back without any user
     * or row reference.
     */
    @Override
    public void cancelAttention(int userId) {
        RetrofitClient.getMService().cancelAttention(userId)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String result) {
                        mView.cancelAttention(result);
                    }
                });
    }
}
