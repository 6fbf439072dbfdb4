/*
 * Backs a subscription-application screen with three server calls: an image upload, a tag lookup
 * by type, and the application submit. Each call pipes its response through a NetworkTransformer
 * bound to the view. The result, which may be null, goes straight to the view method of the same
 * name, so the view handles empty replies. Only the tag request overrides onError, and that
 * override adds nothing beyond the inherited behaviour.
 */
package com.rj.xbyang.ui.presenter;

import android.support.annotation.Nullable;

import com.rj.xbyang.bean.TagBean;
import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.AddSubscribeContract;
import com.softgarden.baselibrary.base.BasePresenter;

import java.util.List;

public class AddSubscribePresenter extends BasePresenter<AddSubscribeContract.Display> implements AddSubscribeContract.Presenter {
    @Override
    public void uploadImage(String cover) {
        // The upload result is forwarded even when null, because onSuccess accepts a @Nullable
        // value.
        RetrofitClient.getMService().uploadImage(cover)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<UploadBean>() {
                    @Override
                    public void onSuccess(@Nullable UploadBean uploadBean) {
                        mView.uploadImage(uploadBean);
                    }
                });
    }

    /**
     * onError hands a failed tag request to RxCallback's handling.
     */
    @Override
    public void tagList(int type) {
        RetrofitClient.getMService().tagList(type)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<List<TagBean>>() {
                    @Override
                    public void onSuccess(@io.reactivex.annotations.Nullable List<TagBean> tagBeans) {
                        mView.tagList(tagBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void subscribeApply(String name, String desc, String tags, String cover, String extra) {
        RetrofitClient.getMService().subscribeApply(name, desc, tags, cover, extra)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
            @Override
            public void onSuccess(@io.reactivex.annotations.Nullable String result) {
                mView.subscribeApply(result);
            }
        });
    }
}
