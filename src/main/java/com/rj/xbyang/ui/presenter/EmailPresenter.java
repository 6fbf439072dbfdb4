/*
 * Shares a printer by email, loads the email list and deletes an email through the Retrofit
 * service. Each reply goes to the view method of the same name. The three requests share no state
 * and can be called in any order.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.EmailBean;
import com.rj.xbyang.bean.ShareEmailBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.EmailContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class EmailPresenter extends BasePresenter<EmailContract.Display> implements EmailContract.Presenter {
    /**
     * printerId and email are both ints and are passed to the service in that order. Because they
     * share a type, swapping them compiles without error. The server's ShareEmailBean goes to the
     * view unchanged.
     */
    @Override
    public void sharePrinter(int printerId, int email) {
        RetrofitClient.getMService().sharePrinter(printerId, email)
                .compose(new NetworkTransformer<ShareEmailBean>(mView))
                .subscribe(new RxCallback<ShareEmailBean>() {
                    @Override
                    public void onSuccess(@Nullable ShareEmailBean shareEmailBean) {
                        mView.sharePrinter(shareEmailBean);
                    }
                });
    }

    @Override
    public void emailList() {
        // Uses the fixed values 1 and 10000, unlike the 1 and 1000 used by the other list requests
        // in this package, so changing one does not change the others.
        RetrofitClient.getMService().emailList(1,10000)
                .compose(new NetworkTransformer<List<EmailBean>>(mView))
                .subscribe(new RxCallback<List<EmailBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<EmailBean> emailBeans) {
                        mView.emailList(emailBeans);
                    }
                });
    }

    /**
     * Only the server's String reply is passed on. Unlike deleteDevice, no list position travels
     * with it, so the view has to track which email it removed.
     */
    @Override
    public void deleteEmail(int id) {
        RetrofitClient.getMService().deleteEmail(id)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.deleteEmail(s);
                    }
                });
    }
}
