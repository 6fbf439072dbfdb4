/*
 * Drives an add-material screen through two independent server calls: an image upload and a
 * material application submit. Each call is composed with a NetworkTransformer bound to the view,
 * and its result goes unchanged to the view method of the same name. Neither call overrides
 * onError, so failures are left to RxCallback.
 */
package com.rj.xbyang.ui.presenter;

import android.support.annotation.Nullable;

import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.AddMaterialContract;
import com.softgarden.baselibrary.base.BasePresenter;

public class AddMaterialPresenter extends BasePresenter<AddMaterialContract.Display> implements AddMaterialContract.Presenter{
    @Override
    public void uploadImage(String imgUrl) {
        RetrofitClient.getMService().uploadImage(imgUrl)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<UploadBean>() {
                    @Override
                    public void onSuccess(@Nullable UploadBean uploadBean) {
                        mView.uploadImage(uploadBean);
                    }
                });
    }

    @Override
    public void materialApply(String cover, String attachments, String extra) {
        RetrofitClient.getMService().materialApply(cover, attachments, extra)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@io.reactivex.annotations.Nullable String result) {
                     mView.materialApply(result);
                    }
                });
    }
}
