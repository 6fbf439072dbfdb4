/*
 * Loads a page of subscriptions filtered by location, day, hour and type. The resulting list is
 * passed to mView.subscribeList.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.SubScribeBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.FindContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class FindPresenter extends BasePresenter<FindContract.Display> implements FindContract.Presenter {
    @Override
    public void subscribeList(String latLng, int day, int hour, int type, int page, int pageSize) {
        // day and hour arrive as ints and are turned into Strings before the call; for example,
        // day 3 and hour 14 are sent as "3" and "14". latLng, type, page and pageSize pass through
        // unchanged.
        RetrofitClient.getMService().subscribeList(latLng, String.valueOf(day), String.valueOf(hour), type, page, pageSize)
                .compose(new NetworkTransformer<List<SubScribeBean>>(mView))
                .subscribe(new RxCallback<List<SubScribeBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<SubScribeBean> subScribeBeans) {
                        mView.subscribeList(subScribeBeans);
                    }

                    // Replaces RxCallback's own onError with an empty body, so whatever that base
                    // handler does is not run for this request.
                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }
}
