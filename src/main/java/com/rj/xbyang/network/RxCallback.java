package com.rj.xbyang.network;

import android.support.annotation.Nullable;

import com.softgarden.baselibrary.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the app's requests. A response without data arrives as onSuccess(null); a refusal
 * of the server shows its message, any other failure a short network error.
 */
public abstract class RxCallback<T> implements Observer<T> {

    public abstract void onSuccess(@Nullable T data);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof RxJava2NullException) {
            onSuccess(null);
        } else if (e instanceof ApiException) {
            ToastUtil.s(e.getMessage());
        } else {
            e.printStackTrace();
            ToastUtil.s("网络异常，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
    }
}
