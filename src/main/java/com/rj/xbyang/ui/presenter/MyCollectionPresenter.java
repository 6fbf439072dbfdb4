/*
 * Drives the collection screen with three calls: fetch the collection entries, edit a group, and
 * delete a group. Each reports back to the view once the service succeeds. The edit and delete
 * calls use the diamond on NetworkTransformer and an RxCallback<Object>, so their results reach
 * the view untyped.
 */
package com.rj.xbyang.ui.presenter;

import android.support.annotation.Nullable;

import com.rj.xbyang.bean.CollectionBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.MyCollectionContract;
import com.softgarden.baselibrary.base.BasePresenter;

import java.util.List;

public class MyCollectionPresenter extends BasePresenter<MyCollectionContract.Display>
        implements MyCollectionContract.Presenter {
    /**
     * The list may be null according to its annotation and is forwarded unchanged.
     */
    @Override
    public void getCollectionList() {
        RetrofitClient.getMService().collectionList()
                .compose(new NetworkTransformer<List<CollectionBean>>(mView))
                .subscribe(new RxCallback<List<CollectionBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<CollectionBean> list) {
                        mView.getCollectionList(list);
                    }
                });
    }

    /**
     * name is both sent and echoed, so the view can apply the new name locally once the server
     * accepts it. type is only sent.
     */
    @Override
    public void editGroup(int groupId, String name, int type) {
        RetrofitClient.getMService().editGroup(groupId, name, type)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<Object>() {
                    @Override
                    public void onSuccess(@Nullable Object result) {
                        mView.editGroup(name, result);
                    }
                });
    }

    /**
     * Only the raw result reaches the view. groupId is not echoed, so the view must remember which
     * group it asked to remove.
     */
    @Override
    public void deleteGroup(int groupId) {
        RetrofitClient.getMService().delGroup(groupId)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<Object>() {
                    @Override
                    public void onSuccess(@Nullable Object result) {
                        mView.deleteGroup(result);
                    }
                });
    }
}
