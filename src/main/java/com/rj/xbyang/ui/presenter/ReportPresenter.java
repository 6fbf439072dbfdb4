/*
 * Reporting screen for two kinds of item: each kind has its own list of reasons and its own submit
 * call, and each method forwards one request's result to the view method of the same name. All
 * requests pass through a NetworkTransformer built on the view, and failures are left to
 * RxCallback.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.ReportContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

/**
 * Reports a subscription post (report, reportTypeList) or a material (report2, reportTypeList2).
 */
public class ReportPresenter extends BasePresenter<ReportContract.Display> implements ReportContract.Presenter {
    @Override
    public void reportTypeList() {
        // Reasons for reporting a post; the view is expected to offer these before it calls
        // report.
        RetrofitClient.getMService().reportTypeList()
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<List<String>>() {
                    @Override
                    public void onSuccess(@Nullable List<String> data) {
                        // data may be null; the view must allow for that.
                        mView.reportTypeList(data);
                    }
                });
    }

    @Override
    public void reportTypeList2() {
        // Same as reportTypeList but for materials, feeding report2.
        RetrofitClient.getMService().reportTypeList2()
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<List<String>>() {
                    @Override
                    public void onSuccess(@Nullable List<String> data) {
                        mView.reportTypeList2(data);
                    }
                });
    }

    @Override
    public void report(int messageId, String type, String remark) {
        // messageId names the post; type is one of the reasons chosen, remark the user's extra
        // text.
        RetrofitClient.getMService().report(messageId, type, remark)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.report(s);
                    }
                });
    }

    @Override
    public void report2(int materialId, String type, String remark) {
        // materialId names the material; otherwise the same arguments as report.
        RetrofitClient.getMService().report2(materialId, type, remark)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.report2(s);
                    }
                });
    }
}
