/*
 * Loads the replies for one email, identified by id, and passes the resulting list to
 * mView.getEmailReplyList.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.EmailReplyBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.EmailReplyContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class EmailReplyPresenter extends BasePresenter<EmailReplyContract.Display> implements EmailReplyContract.Presenter {
    @Override
    public void getEmailReplyList(int id) {
        // The id is followed by the fixed values 1 and 1000, so callers can vary only which
        // email's replies are requested.
        RetrofitClient.getMService().getEmailReplyList(id, 1, 1000)
                .compose(new NetworkTransformer<List<EmailReplyBean>>(mView))
                .subscribe(new RxCallback<List<EmailReplyBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<EmailReplyBean> s) {
                        mView.getEmailReplyList(s);
                    }
                });
    }
}
