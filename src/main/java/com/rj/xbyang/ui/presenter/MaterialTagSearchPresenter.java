/*
 * Serves the tag search screen with two independent asynchronous requests. One returns a tag list
 * filtered by is_hot and keyword, the other a history list of plain strings, and each is delivered
 * to its own view callback. Neither call depends on the other, so they may be issued in either
 * order.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.TagBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.MaterialTagSearchContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class MaterialTagSearchPresenter extends BasePresenter<MaterialTagSearchContract.Display> implements MaterialTagSearchContract.Presenter {
    /**
     * is_hot is echoed to the view so it can tell which request a returned list belongs to.
     */
    @Override
    public void materialTagList(int is_hot, String keyword) {
        RetrofitClient.getMService().materialTagList(is_hot, keyword)
                .compose(new NetworkTransformer<List<TagBean>>(mView))
                .subscribe(new RxCallback<List<TagBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<TagBean> list) {
                        mView.materialTagList(is_hot, list);
                    }
                });
    }

    /**
     * The response items are plain strings, not TagBean, and the list may be null according to its
     * annotation.
     */
    @Override
    public void historyTagList() {
        RetrofitClient.getMService().historyTagList()
                .compose(new NetworkTransformer<List<String>>(mView))
                .subscribe(new RxCallback<List<String>>() {
                    @Override
                    public void onSuccess(@Nullable List<String> list) {
                        mView.historyTagList(list);
                    }
                });
    }
}
