/*
 * Uploads a file and hands the resulting UploadBean, possibly null, to the view's uploadFile.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.CreatePageTestContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

public class CreatePageTestPresenter extends BasePresenter<CreatePageTestContract.Display> implements CreatePageTestContract.Presenter {
    @Override
    public void uploadFile(String file) {
        // The file argument is a String handed straight to the service, so this presenter opens
        // and reads nothing itself.
        RetrofitClient.getMService().uploadFile(file)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<UploadBean>() {
                    @Override
                    public void onSuccess(@Nullable UploadBean bean) {
                        mView.uploadFile(bean);
                    }
                });
    }
}
