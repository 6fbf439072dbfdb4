/*
 * Turns an Observable of BaseBean responses into one of bare payloads tied to a display. It runs
 * the request on the io scheduler and delivers results on the Android main thread, bracketed by a
 * connectivity check and an optional progress dialog. The first map sorts each response by log_id
 * into a recognition reply or a token reply and pushes its text or token to the display. The
 * second map demands a payload.
 */
package com.rj.xbyang.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rj.xbyang.utils.NetworkUtil;
import com.softgarden.baselibrary.base.IBaseDisplay;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BDNetworkTransformer<T> implements ObservableTransformer<BaseBean<T>, T> {

    private IBaseDisplay mView;
    private boolean showLoading;

    /**
     * Defaults to showing the progress dialog.
     */
    public BDNetworkTransformer(IBaseDisplay view) {
        this(view, true);
    }

    public BDNetworkTransformer(IBaseDisplay view, boolean showLoading) {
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
                    if (baseResultVO.log_id != 0) {
                        // A non-zero log_id marks a recognition reply. A non-empty error_msg goes
                        // to showErrorMsg; otherwise words_result is serialized by Gson and passed
                        // to showBDText.
                        if (!TextUtils.isEmpty(baseResultVO.error_msg)) {
                            mView.showErrorMsg(baseResultVO.error_msg);
                        } else {
                            mView.showBDText(new Gson().toJson(baseResultVO.words_result));
                        }
                    } else {//获取token
                        // A zero log_id marks the token reply. A null or empty access_token fails
                        // the stream with ApiException; any other value is passed to showToken.
                        if (TextUtils.isEmpty(baseResultVO.access_token)) {
                            throw new ApiException("获取token失败");
                        }
                        mView.showToken(baseResultVO.access_token);
                    }
                    // The bean passes on unchanged, so even after showErrorMsg the next step still
                    // requires data.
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
