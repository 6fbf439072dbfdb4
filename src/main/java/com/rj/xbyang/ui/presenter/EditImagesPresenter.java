/*
 * Sends a single request: editImages passes imgId and url to the service's delGroupImages call and
 * forwards the reply to mView.editImages.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.EditImagesContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

public class EditImagesPresenter extends BasePresenter<EditImagesContract.Display> implements EditImagesContract.Presenter {
    @Override
    public void editImages(int imgId, String url) {
        // The presenter method is named editImages but issues delGroupImages. The reply is typed
        // Object, so the view must cast it or ignore it.
        RetrofitClient.getMService().delGroupImages(imgId, url)
                .compose(new NetworkTransformer<Object>(mView))
                .subscribe(new RxCallback<Object>() {
                    @Override
                    public void onSuccess(@Nullable Object o) {
                        mView.editImages(o);
                    }
                });
    }
}
