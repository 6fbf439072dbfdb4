/*
 * Turns an Observable of BaseBean responses into one of bare payloads tied to a display. It runs
 * the request on the io scheduler and delivers results on the Android main thread. A connectivity
 * check and an optional progress dialog bracket the call. A non-zero errno or a missing payload
 * ends the stream with an error.
 */
package com.rj.xbyang.network;

import com.rj.xbyang.utils.NetworkUtil;
import com.softgarden.baselibrary.base.IBaseDisplay;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BDFYNetworkTransformer<T> implements ObservableTransformer<BaseBean<T>, T> {

    private IBaseDisplay mView;
    private boolean showLoading;

    /**
     * Defaults to showing the progress dialog.
     */
    public BDFYNetworkTransformer(IBaseDisplay view) {
        this(view, true);
    }

    public BDFYNetworkTransformer(IBaseDisplay view, boolean showLoading) {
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
                    // disposes, so no request is made and no dialog is opened.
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
                    // 根据实体类判断结果
                    if (baseResultVO.errno != 0) {
                        // Any non-zero errno becomes an ApiException with that code and an empty
                        // message, delivered to onError.
                        throw new ApiException(baseResultVO.errno, "");
                    }
                    return baseResultVO;
                })
                .map(baseResultVO -> {
                    if (baseResultVO.data == null) {
                        // RxJava 2 forbids null items from map, so an absent data field is raised
                        // as its own exception.
                        throw new RxJava2NullException();
                    }
                    return baseResultVO.data;
                })
                .compose(mView.bindToLifecycle());
    }
}
