package com.rj.xbyang.network;

import com.softgarden.baselibrary.base.IBaseDisplay;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * For local work (database, bitmaps): runs it on io with a progress dialog and delivers the result
 * on the main thread while the view lives.
 */
public class LocalTransformer<T> implements ObservableTransformer<T, T> {

    private IBaseDisplay mView;

    public LocalTransformer(IBaseDisplay view) {
        if (view == null) {
            throw new RuntimeException("IBaseDisplay is not NULL");
        }
        mView = view;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mView.showProgressDialog())
                .doFinally(() -> mView.hideProgressDialog())
                .compose(mView.bindToLifecycle());
    }
}
