/*
 * Fetches one page of business cards for the print-card screen and passes the list, which may be
 * null, to the view's cardList. The request is composed with NetworkTransformer, which is given
 * mView, and the RxCallback's onSuccess delivers the result.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.BusinessCardBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.PrintCardContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class PrintCardPresenter extends BasePresenter<PrintCardContract.Display>implements PrintCardContract.Presenter {
    @Override
    public void cardList(int page, int pageSize) {
        // page and pageSize go to the server unchanged; the presenter keeps no paging state, so
        // the caller tracks which page comes next.
        RetrofitClient.getMService().cardList(page, pageSize)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<List<BusinessCardBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<BusinessCardBean> t) {
                        mView.cardList(t);
                    }
                });
    }
}
