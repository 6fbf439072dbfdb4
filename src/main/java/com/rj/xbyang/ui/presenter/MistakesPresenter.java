/*
 * Backs the mistakes screen with three independent requests: a paged mistakes list filtered by
 * subject, a paged subject list, and a delete. Each method forwards its arguments unchanged and
 * passes the result to the matching view method. Nothing is cached here, so after a delete the
 * view has to request the list again to see fresh data.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.MistakesBean;
import com.rj.xbyang.bean.SubjectBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.MistakesContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class MistakesPresenter extends BasePresenter<MistakesContract.Display> implements MistakesContract.Presenter {
    /**
     * subjectId and the page values are sent as given. This presenter adds no default or range
     * check for any of them.
     */
    @Override
    public void mistakesList(int page, int pageSize, int subjectId) {
        RetrofitClient.getMService().mistakesList(page, pageSize, subjectId)
                .compose(new NetworkTransformer<List<MistakesBean>>(mView))
                .subscribe(new RxCallback<List<MistakesBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<MistakesBean> list) {
                        mView.mistakesList(list);
                    }
                });
    }

    @Override
    public void subjectList(int page, int pageSize) {
        RetrofitClient.getMService().subjectList(page, pageSize)
                .compose(new NetworkTransformer<List<SubjectBean>>(mView))
                .subscribe(new RxCallback<List<SubjectBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<SubjectBean> list) {
                        mView.subjectList(list);
                    }
                });
    }

    /**
     * ids travels as a single String, so joining several ids into it is the caller's job. The
     * server's string result is passed on untouched.
     */
    @Override
    public void deleteMistakes(String ids) {
        RetrofitClient.getMService().deleteMistakes(ids)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String result) {
                        mView.deleteMistakes(result);
                    }
                });
    }
}
