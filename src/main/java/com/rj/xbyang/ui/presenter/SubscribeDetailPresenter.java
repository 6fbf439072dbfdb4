/*
 * Backs a detail screen for one subscription item: loading it, zan and cancel-zan on it,
 * subscribing and cancelling, posting a reply, paging through replies, and zan or cancel-zan on a
 * single reply. Each method sends one request via RetrofitClient, composed with NetworkTransformer
 * bound to mView, and forwards the server's reply to the view method of the same name. The two
 * reply-level zan calls also return the list position the caller gave, since the server never sees
 * it.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.SubscribeContentBean;
import com.rj.xbyang.bean.SubscribeReplyBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.SubscribeDetailContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class SubscribeDetailPresenter extends BasePresenter<SubscribeDetailContract.Display> implements SubscribeDetailContract.Presenter {
    @Override
    public void subscribeDetail(int id) {
        // The whole item comes back as one SubscribeContentBean; replies for the same id are
        // fetched separately through replyList.
        RetrofitClient.getMService().subscribeDetail(id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<SubscribeContentBean>() {
                    @Override
                    public void onSuccess(@Nullable SubscribeContentBean t) {
                        mView.subscribeDetail(t);
                    }
                });
    }

    @Override
    public void subscribeZan(int id) {
        // Unlike SubscribePresenter.subscribeZan, the view here gets the server's string rather
        // than the id, and no position is involved.
        RetrofitClient.getMService().subscribeZan(id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String t) {
                        mView.subscribeZan(t);
                    }
                });
    }

    @Override
    public void subscribeCancelZan(int id) {
        RetrofitClient.getMService().subscribeCancelZan(id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String t) {
                        mView.subscribeCancelZan(t);
                    }
                });
    }

    @Override
    public void subscribe(int id) {
        // subscribe and cancelSubscribe each send only the id and pass the server's string to
        // their own view method, so the view learns which action finished from the method that is
        // called.
        RetrofitClient.getMService().subscribe(id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String t) {
                        mView.subscribe(t);
                    }
                });
    }

    @Override
    public void cancelSubscribe(int id) {
        RetrofitClient.getMService().cancelSubscribe(id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String t) {
                        mView.cancelSubscribe(t);
                    }
                });
    }

    @Override
    public void subscribeReply(int id, String content) {
        // id selects the item and content is sent as typed; the reply list is not reloaded here,
        // so the new reply shows up only after replyList runs again.
        RetrofitClient.getMService().subscribeReply(id, content)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String t) {
                        mView.subscribeReply(t);
                    }
                });
    }

    @Override
    public void replyList(int id, int page, int pageSize) {
        // id together with page and pageSize selects one page of replies; each call returns only
        // that page.
        RetrofitClient.getMService().replyList(id, page, pageSize)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<List<SubscribeReplyBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<SubscribeReplyBean> t) {
                        mView.replyList(t);
                    }
                });
    }

    @Override
    public void replyZan(int position, int id) {
        // position is never sent; the callback holds it and returns it with the server's string so
        // the view can update the reply at that index. For example, replyZan(3, 120) sends id 120
        // and ends in view.replyZan(3, t).
        RetrofitClient.getMService().replyZan(id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String t) {
                        mView.replyZan(position, t);
                    }
                });
    }

    @Override
    public void replyCancelZan(int position, int id) {
        // Mirrors replyZan: the same position round trip, on the cancel endpoint.
        RetrofitClient.getMService().replyCancelZan(id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String t) {
                        mView.replyCancelZan(position, t);
                    }
                });
    }
}
