/*
 * Turns an Observable of enveloped responses into one of bare payloads tied to a display. It runs
 * the request on the io scheduler and delivers results on the Android main thread. A connectivity
 * check and an optional progress dialog bracket the call. A non-zero meta status or a missing
 * payload ends the stream with an error instead of an item.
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

public class AFTNetworkTransformer<T> implements ObservableTransformer<AFTBaseBean<T>, T> {

    private IBaseDisplay mView;
    private boolean showLoading;

    /**
     * Defaults to showing the progress dialog.
     */
    public AFTNetworkTransformer(IBaseDisplay view) {
        this(view, true);
    }

    public AFTNetworkTransformer(IBaseDisplay view, boolean showLoading) {
        if (view == null) {
            throw new RuntimeException("IBaseDisplay is not NULL");
        }
        mView = view;
        this.showLoading = showLoading;
    }

    @Override
    public ObservableSource<T> apply(Observable<AFTBaseBean<T>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Runs at subscribe time. When offline it shows the no-network dialog and
                    // disposes, so the request is never made and no progress dialog is opened.
                    if (!NetworkUtil.isConnected(mView.getContext())) {
                        NetworkUtil.showNoNetWorkDialog(mView.getContext());
                        disposable.dispose();
                    } else if (showLoading) {
                        mView.showProgressDialog();
                    }
                })
                .doFinally(() -> {
                    // Closes the dialog opened at subscribe time once the stream completes, errors
                    // or is disposed.
                    if (showLoading) {
                        mView.hideProgressDialog();
                    }
                })
                .map(baseResultVO -> {
                    // 根据实体类判断结果
                    if (baseResultVO.meta.status != 0) {
                        // Any non-zero status, such as 1, reaches the subscriber's onError as an
                        // ApiException carrying that status and the server's message.
                        throw new ApiException(baseResultVO.meta.status, baseResultVO.meta.msg);
                    }
                    return baseResultVO;
                })
                .map(baseResultVO -> {
                    if (baseResultVO.data == null) {
                        // RxJava 2 does not let map emit null, so a missing payload is turned into
                        // a dedicated exception instead.
                        throw new RxJava2NullException();
                    }
                    return baseResultVO.data;
                })
                .compose(mView.bindToLifecycle());
    }
}
