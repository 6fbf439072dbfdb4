/*
 * Backs a list of subscription items: fetching a filtered, sorted page of them, zan and
 * cancel-zan, subscribing and cancelling for each item, and loading tags by type. All requests use
 * RetrofitClient with NetworkTransformer bound to mView. The four per-item actions give the view
 * the caller's position and the id as a string instead of the server's reply, so the view can
 * update that row.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.SubscribeContentBean;
import com.rj.xbyang.bean.TagBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.SubscribeContract;
import com.rj.xbyang.utils.LogUtils;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class SubscribePresenter extends BasePresenter<SubscribeContract.Display>implements SubscribeContract.Presenter {
    @Override
    public void subscribesList(String keyword, String tag, int page, int pageSize, int isOwn, int sort) {
        // keyword, tag, isOwn and sort are sent exactly as passed along with the page values; the
        // presenter does no filtering or sorting of its own.
        RetrofitClient.getMService().subscribesList(keyword, tag, page, pageSize, isOwn, sort)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<List<SubscribeContentBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<SubscribeContentBean> t) {
                        // The log line is written before the view receives the list on each
                        // successful reply.
                        LogUtils.i("返回","4");
                        mView.subscribesList(t);
                    }
                });
    }

    @Override
    public void subscribeZan(int position, int id) {
        // The server's reply t is not passed on; the view gets position and the id as a string.
        // For example, subscribeZan(2, 57) sends 57 and calls view.subscribeZan(2, "57").
        RetrofitClient.getMService().subscribeZan(id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String t) {
                        mView.subscribeZan(position, String.valueOf(id));
                    }
                });
    }

    @Override
    public void subscribeCancelZan(int position, int id) {
        // Same round trip as subscribeZan, on the cancel endpoint.
        RetrofitClient.getMService().subscribeCancelZan(id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String t) {
                        mView.subscribeCancelZan(position, String.valueOf(id));
                    }
                });
    }

    @Override
    public void subscribe(int position, int id) {
        // position and id only travel back to the view; the server sees just the id.
        RetrofitClient.getMService().subscribe(id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String t) {
                        mView.subscribe(position, String.valueOf(id));
                    }
                });
    }

    @Override
    public void cancelSubscribe(int position, int id) {
        // Mirrors subscribe: the view gets the same position and id string, so it tells the two
        // outcomes apart only by which callback fires.
        RetrofitClient.getMService().cancelSubscribe(id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String t) {
                        mView.cancelSubscribe(position, String.valueOf(id));
                    }
                });
    }

    @Override
    public void tagList(int type) {
        // type is sent unchanged and the whole tag list comes back in one call.
        RetrofitClient.getMService().tagList(type)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<List<TagBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<TagBean> t) {
                        mView.tagList(t);
                    }
                });
    }
}
