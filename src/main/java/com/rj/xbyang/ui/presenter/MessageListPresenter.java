/*
 * Fetches the message list in one request and hands it to the bound view.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.MessageListBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.MessageListContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class MessageListPresenter extends BasePresenter<MessageListContract.Display> implements MessageListContract.Presenter {
    /**
     * Both service arguments are fixed at 1 and 10000, so callers cannot choose them. Unlike most
     * presenters here, the NetworkTransformer gets a second argument, false, and its effect is
     * decided inside that class.
     */
    @Override
    public void messageList() {
        RetrofitClient.getMService().messageList(1, 10000)
                .compose(new NetworkTransformer<List<MessageListBean>>(mView, false))
                .subscribe(new RxCallback<List<MessageListBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<MessageListBean> list) {
                        mView.messageList(list);
                    }
                });
    }
}
