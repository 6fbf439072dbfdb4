/*
 * Supports a compose-and-send screen: upload an image, and send a subscribe request of a given
 * type with content. The two calls are independent here. Any link between the uploaded image and
 * the content string has to be made by the view.
 */
package com.rj.xbyang.ui.presenter;

import android.support.annotation.Nullable;

import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.PreSubscribeContract;
import com.softgarden.baselibrary.base.BasePresenter;

public class PreSubscribePresenter extends BasePresenter<PreSubscribeContract.Display> implements PreSubscribeContract.Presenter {
    /**
     * Has the same call and callback shape as PersonalPresenter.uploadImage, reporting to this
     * screen's own view.
     */
    @Override
    public void uploadImage(String imagePath) {
        RetrofitClient.getMService().uploadImage(imagePath)
                .compose(new NetworkTransformer<UploadBean>(mView))
                .subscribe(new RxCallback<UploadBean>() {
                    @Override
                    public void onSuccess(@Nullable UploadBean bean) {
                        mView.uploadImage(bean);
                    }
                });
    }

    /**
     * This callback's parameter uses the RxJava Nullable annotation, while the file imports the
     * Android support one. Both only mark the result as possibly null, and it is forwarded
     * unchecked.
     */
    @Override
    public void sendSubscribe(int type, String content) {
        RetrofitClient.getMService().sendSubscribe(type, content)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@io.reactivex.annotations.Nullable String result) {
                        mView.sendSubscribe(result);
                    }
                });
    }
}
