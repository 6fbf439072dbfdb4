/*
 * Fetches the subscribe list for its screen and passes it to the bound view.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.SubScribeBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.MySubscribeContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class MySubscribePresenter extends BasePresenter<MySubscribeContract.Display>
        implements MySubscribeContract.Presenter {
    /**
     * The service takes six arguments, and a fixed -1 is placed fourth, between type and page, so
     * callers never choose it. As a result, page and pageSize move to fifth and sixth position in
     * the service call.
     */
    @Override
    public void getSubscribeList(String keyword, String sort, String type, int page, int pageSize) {
        RetrofitClient.getMService().subscribeList(keyword, sort, type, -1, page, pageSize)
                .compose(new NetworkTransformer<List<SubScribeBean>>(mView))
                .subscribe(new RxCallback<List<SubScribeBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<SubScribeBean> list) {
                        mView.getSubscribeList(list);
                    }
                });
    }
}
