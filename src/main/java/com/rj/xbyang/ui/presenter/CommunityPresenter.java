/*
 * Fetches system messages of one type and hands the whole list, possibly null, to the view in a
 * single call.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.MessageBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.CommunityContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class CommunityPresenter extends BasePresenter<CommunityContract.Display> implements CommunityContract.Presenter {

    @Override
    public void systemMessageList(int type) {
        // type is the only caller input. The 1 and 10000 after it are the same for every request.
        RetrofitClient.getMService().systemMessageList(type, 1, 10000)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<List<MessageBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<MessageBean> messageBeans) {
                     mView.systemMessageList(messageBeans);
                    }
                });
    }
}
