/*
 * Loads the tag list by type for the subscription search screen and hands it to the view. It makes
 * the same request as SubscribePresenter.tagList, but overrides RxCallback.onError so that an
 * RxJava2NullException is held back.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.TagBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.network.RxJava2NullException;
import com.rj.xbyang.ui.contract.SubscribeSearchContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class SubscribeSearchPresenter extends BasePresenter<SubscribeSearchContract.Display> implements SubscribeSearchContract.Presenter {
    @Override
    public void tagList(int type) {
        // type is sent unchanged and the full tag list returns in one call, with no paging.
        RetrofitClient.getMService().tagList(type)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<List<TagBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<TagBean> t) {
                        mView.tagList(t);
                    }

                    // A failed tag request gets RxCallback's message; an empty reply calls no view
                    // method, as the view reads the list without a null check.
                    @Override
                    public void onError(Throwable e) {
                        if (!(e instanceof RxJava2NullException)) super.onError(e);
                    }
                });
    }
}
