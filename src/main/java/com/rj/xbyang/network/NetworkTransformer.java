/*
 * Gives every backend request the same pipeline. Network work runs on io and results arrive on the
 * main thread. When the stream is subscribed, the transformer checks the connection and may show a
 * progress dialog, and doFinally hides the dialog again. The map step unwraps the envelope, and
 * the view's lifecycle binding comes last so the stream stops when the view goes away.
 */
package com.rj.xbyang.network;

import com.rj.xbyang.utils.NetworkUtil;
import com.softgarden.baselibrary.base.IBaseDisplay;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Turns a BaseBean stream of the app's backend into its data. Code 1 passes the data on, code -1
 * asks the view for a new login, and any other code fails with the server's message.
 */
public class NetworkTransformer<T> implements ObservableTransformer<BaseBean<T>, T> {

    private IBaseDisplay mView;
    private boolean showLoading;

    public NetworkTransformer(IBaseDisplay view) {
        this(view, true);
    }

    public NetworkTransformer(IBaseDisplay view, boolean showLoading) {
        if (view == null) {
            throw new RuntimeException("IBaseDisplay is not NULL");
        }
        mView = view;
        this.showLoading = showLoading;
    }

    @Override
    public ObservableSource<T> apply(Observable<BaseBean<T>> upstream) {
        // The doOnSubscribe callback runs on the thread that calls subscribe, before subscribeOn
        // moves the request to io. The connectivity check therefore happens before any network
        // call is made.
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Offline: the request is disposed before it starts, with no callback.
                    if (!NetworkUtil.isConnected(mView.getContext())) {
                        NetworkUtil.showNoNetWorkDialog(mView.getContext());
                        disposable.dispose();
                    } else if (showLoading) {
                        mView.showProgressDialog();
                    }
                })
                .doFinally(() -> {
                    if (showLoading) {
                        mView.hideProgressDialog();
                    }
                })
                .map(baseResultVO -> {
                    // 根据实体类判断结果
                    if (baseResultVO.code == -1) {
                        // 登录失效
                        mView.showReLoginDialog();
                        // Code -1 opens the re-login dialog and still throws, so the subscriber's
                        // onError also runs. For example, code 0 with msg "x" becomes
                        // ApiException(0, "x"), which RxCallback shows as a toast.
                        throw new ApiException(baseResultVO.code, baseResultVO.msg);
                    } else if (baseResultVO.code != 1) {
                        throw new ApiException(baseResultVO.code, baseResultVO.msg);
                    }
                    // RxJava 2 cannot emit null, so a success with no data becomes
                    // RxJava2NullException. RxCallback then delivers it as onSuccess(null) rather
                    // than as an error.
                    if (baseResultVO.data == null) {
                        throw new RxJava2NullException();
                    }
                    return baseResultVO.data;
                })
                .compose(mView.bindToLifecycle());
    }
}
