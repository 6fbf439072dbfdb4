/*
 * Loads the help entries in one request and passes the resulting list to mView.getHelpList.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.HelpListBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.HelpOneContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class HelpOnePresenter extends BasePresenter<HelpOneContract.Display> implements HelpOneContract.Presenter {
    @Override
    public void getHelpList() {
        // Uses the fixed values 1 and 1000; the method has no parameters, so each call sends the
        // same request.
        RetrofitClient.getMService().getHelpList(1, 1000)
                .compose(new NetworkTransformer<List<HelpListBean>>(mView))
                .subscribe(new RxCallback<List<HelpListBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<HelpListBean> helpListBeans) {
                        mView.getHelpList(helpListBeans);
                    }
                });
    }
}
