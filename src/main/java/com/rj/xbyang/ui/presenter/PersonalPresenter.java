/*
 * Sends the personal screen's profile changes: uploading an image, changing the head image, and
 * changing user info fields. Each call reports back through a matching view method once onSuccess
 * runs. The calls share no state, so they can be made in any order.
 */
package com.rj.xbyang.ui.presenter;

import android.support.annotation.Nullable;

import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.PersonalContract;
import com.softgarden.baselibrary.base.BasePresenter;

public class PersonalPresenter extends BasePresenter<PersonalContract.Display> implements PersonalContract.Presenter {
    /**
     * imagePath goes to the service as given. The returned UploadBean, which may be null, goes to
     * the view unchecked.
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
     * Has the same shape as uploadImage but calls changeHead, so the view gets a separate callback
     * for this action.
     */
    @Override
    public void changeHead(String imagePath) {
        RetrofitClient.getMService().changeHead(imagePath)
                .compose(new NetworkTransformer<UploadBean>(mView))
                .subscribe(new RxCallback<UploadBean>() {
                    @Override
                    public void onSuccess(@Nullable UploadBean bean) {
                        mView.changeHead(bean);
                    }
                });
    }

    /**
     * type is never sent. It is final and captured by the callback so the view learns which field
     * change finished. The server's string result is dropped, so the view receives only type.
     */
    @Override
    public void changeUserInfo(final int type, String nickname, String sex, String birthday, String area, String sign, String job) {
        RetrofitClient.getMService().changeUserInfo(nickname, sex, birthday, area, sign, job)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String result) {
                        mView.changeUserInfo(type);
                    }
                });
    }
}
