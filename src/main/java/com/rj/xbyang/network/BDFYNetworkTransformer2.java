/*
 * Turns an Observable of BaseBean translation responses into one of bare payloads tied to a
 * display. It runs the request on the io scheduler and works on the Android main thread. Offline
 * it shows a dialog and drops the call; otherwise it can show a progress dialog. Every response's
 * from, to and trans_result are handed to the display before the payload is checked.
 */
package com.rj.xbyang.network;

import com.google.gson.Gson;
import com.rj.xbyang.utils.NetworkUtil;
import com.softgarden.baselibrary.base.IBaseDisplay;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BDFYNetworkTransformer2<T> implements ObservableTransformer<BaseBean<T>, T> {

    private IBaseDisplay mView;
    private boolean showLoading;

    /**
     * Defaults to showing the progress dialog.
     */
    public BDFYNetworkTransformer2(IBaseDisplay view) {
        this(view, true);
    }

    public BDFYNetworkTransformer2(IBaseDisplay view, boolean showLoading) {
        if (view == null) {
            throw new RuntimeException("IBaseDisplay is not NULL");
        }
        mView = view;
        this.showLoading = showLoading;
    }

    @Override
    public ObservableSource<T> apply(Observable<BaseBean<T>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Runs at subscribe time. When offline it shows the no-network dialog and
                    // disposes, so nothing is requested and no progress dialog appears.
                    if (!NetworkUtil.isConnected(mView.getContext())) {
                        NetworkUtil.showNoNetWorkDialog(mView.getContext());
                        disposable.dispose();
                    } else if (showLoading) {
                        mView.showProgressDialog();
                    }
                })
                .doFinally(() -> {
                    // Closes the progress dialog after completion, error or disposal.
                    if (showLoading) {
                        mView.hideProgressDialog();
                    }
                })
                .map(baseResultVO -> {
                    // 将翻译结果交给界面显示
                    mView.showBDBeanText(baseResultVO.from, baseResultVO.to, new Gson().toJson(baseResultVO.trans_result));
                    // The bean passes on unchanged after showBDBeanText. That call runs on the
                    // main thread for every response, with no check of error fields, and gets
                    // trans_result serialized to JSON by a new Gson.
                    return baseResultVO;
                })
                .map(baseResultVO -> {
                    if (baseResultVO.data == null) {
                        // RxJava 2 forbids null items from map, so an absent data field becomes a
                        // dedicated exception.
                        throw new RxJava2NullException();
                    }
                    return baseResultVO.data;
                })
                .compose(mView.bindToLifecycle());
    }
}
