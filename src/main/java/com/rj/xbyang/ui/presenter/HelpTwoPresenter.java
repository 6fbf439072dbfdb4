/*
 * Feedback flow in two calls: the view uploads pictures first, reads the returned bean, then sends
 * the text with the image value. Both requests go through a NetworkTransformer built on the view,
 * and errors stay with RxCallback.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.HelpTwoContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

/**
 * Feedback: uploads the pictures (comma-joined Base64), then sends the text with their URL.
 */
public class HelpTwoPresenter extends BasePresenter<HelpTwoContract.Display> implements HelpTwoContract.Presenter {
    @Override
    public void uploadImage(String images) {
        RetrofitClient.getMService().uploadImage(images)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<UploadBean>() {
                    @Override
                    public void onSuccess(@Nullable UploadBean uploadBean) {
                        // The bean may be null; the view receives it unchanged and picks the value
                        // it later passes to feedBack.
                        mView.uploadImage(uploadBean);
                    }
                });
    }

    /**
     * HelpTwoFragment passes (content, image), the order the server takes them in.
     */
    @Override
    public void feedBack(String content, String image) {
        RetrofitClient.getMService().feedBack(content, image)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        // The reply text, possibly null, goes straight to the view.
                        mView.feedBack(s);
                    }
                });
    }
}
