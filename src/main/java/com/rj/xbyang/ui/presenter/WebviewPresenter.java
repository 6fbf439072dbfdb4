/*
 * Loads the protocol document for an id through the Retrofit service and passes the resulting
 * WebviewBean, possibly null, to the view's getProtocol; a view must be attached, since both the
 * transformer and the callback use mView.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.WebviewBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.WebviewContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

public class WebviewPresenter extends BasePresenter<WebviewContract.Display> implements WebviewContract.Presenter {

    @Override
    public void getProtocol(int id) {
        RetrofitClient.getMService().getProtocol(id).compose(new NetworkTransformer<WebviewBean>(mView)).subscribe(new RxCallback<WebviewBean>() {
            @Override
            public void onSuccess(@Nullable WebviewBean bean) {
                mView.getProtocol(bean);
            }
        });
    }
}
