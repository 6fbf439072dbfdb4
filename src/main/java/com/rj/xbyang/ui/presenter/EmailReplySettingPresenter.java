/*
 * Reads and writes one user's email-reply setting and clears that user's history through the
 * Retrofit service. Every method takes userId and forwards the server reply to the view method of
 * the same name. The getter returns an EmailReplySettingBean, while the setter and the clear call
 * return only a String. The view is therefore not sent the updated setting; it would have to call
 * getEmailReplySetting again to read it.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.EmailReplySettingBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.EmailReplySettingContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

public class EmailReplySettingPresenter extends BasePresenter<EmailReplySettingContract.Display> implements EmailReplySettingContract.Presenter {
    @Override
    public void getEmailReplySetting(int userId) {
        RetrofitClient.getMService().getEmailReplySetting(userId)
                .compose(new NetworkTransformer<EmailReplySettingBean>(mView))
                .subscribe(new RxCallback<EmailReplySettingBean>() {
                    @Override
                    public void onSuccess(@Nullable EmailReplySettingBean emailReplySettingBean) {
                        mView.getEmailReplySetting(emailReplySettingBean);
                    }
                });
    }

    /**
     * Sends isPublic as an int alongside userId; the view receives only the server's String reply.
     */
    @Override
    public void setEmailReplySetting(int userId, int isPublic) {
        RetrofitClient.getMService().setEmailReplySetting(userId, isPublic)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.setEmailReplySetting(s);
                    }
                });
    }

    /**
     * type is passed through unchanged to select what clearHistory removes on the server. The
     * presenter neither checks nor maps its value.
     */
    @Override
    public void clearHistory(int userId, int type) {
        RetrofitClient.getMService().clearHistory(userId, type)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.clearHistory(s);
                    }
                });
    }
}
