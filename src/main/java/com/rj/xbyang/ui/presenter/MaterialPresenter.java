/*
 * Forwards the material screen's requests to the remote service and hands each response back to
 * the bound view. Every method follows one pattern: get the service from RetrofitClient, pass the
 * request through a NetworkTransformer built around mView, then subscribe an RxCallback whose
 * onSuccess calls the matching view method. The calls are asynchronous, so each public method
 * returns before any result exists, and the view learns the outcome only through its own
 * callbacks. Several methods take a list position that is never sent to the server; it rides along
 * in the callback closure so the view can update the right row.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.MaterialBean;
import com.rj.xbyang.bean.MaterialGroupBean;
import com.rj.xbyang.bean.TagBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.MaterialContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class MaterialPresenter extends BasePresenter<MaterialContract.Display> implements MaterialContract.Presenter {
    /**
     * Each request argument goes to the service unchanged and in the same order. The list is
     * marked Nullable and is forwarded without checks, so the view must cope with a null or empty
     * page.
     */
    @Override
    public void materialsList(String keyword, String sort, int page, int pageSize, int type) {
        RetrofitClient.getMService().materialsList(keyword, sort, page, pageSize, type)
                .compose(new NetworkTransformer<List<MaterialBean>>(mView))
                .subscribe(new RxCallback<List<MaterialBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<MaterialBean> list) {
                        mView.materialsList(list);
                    }
                });
    }

    /**
     * position is not part of the request. The anonymous callback captures it so that
     * mView.materialZan can tie the server's string result back to the row that triggered it.
     * materialCancelZan, subscribe and cancelSubscribe below use the same capture.
     */
    @Override
    public void materialZan(int position, int materialId) {
        RetrofitClient.getMService().materialZan(materialId)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String result) {
                        mView.materialZan(position, result);
                    }
                });
    }

    @Override
    public void materialCancelZan(int position, int materialId) {
        RetrofitClient.getMService().materialCancelZan(materialId)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String result) {
                        mView.materialCancelZan(position, result);
                    }
                });
    }

    /**
     * subscribe and cancelSubscribe send userId to the service's attention and cancelAttention
     * calls, so this id names a user, not a material.
     */
    @Override
    public void subscribe(int position, int userId) {
        RetrofitClient.getMService().attention(userId)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String result) {
                        mView.subscribe(position, result);
                    }
                });
    }

    @Override
    public void cancelSubscribe(int position, int userId) {
        RetrofitClient.getMService().cancelAttention(userId)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String result) {
                        mView.cancelSubscribe(position, result);
                    }
                });
    }

    /**
     * is_hot is both a request argument and a value echoed to the view. One view callback can
     * therefore tell apart the responses of calls made with different is_hot values, even when
     * they complete in any order.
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
     * materialGroupList sends no arguments. position and materialId are only carried through, so
     * the view receives them alongside the fetched group list.
     */
    @Override
    public void materialGroupList(int position, int materialId) {
        RetrofitClient.getMService().materialGroupList()
                .compose(new NetworkTransformer<List<MaterialGroupBean>>(mView))
                .subscribe(new RxCallback<List<MaterialGroupBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<MaterialGroupBean> list) {
                        mView.materialGroupList(position, materialId, list);
                    }
                });
    }

    /**
     * Both materialId and groupId go to the server, but only position and the string result reach
     * the view.
     */
    @Override
    public void materialCollect(int position, int materialId, int groupId) {
        RetrofitClient.getMService().materialCollect(materialId, groupId)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String result) {
                        mView.materialCollect(position, result);
                    }
                });
    }

    /**
     * Unlike materialCollect, this call takes no group id, only the material id.
     */
    @Override
    public void materialCancelCollect(int position, int materialId) {
        RetrofitClient.getMService().materialCancelCollect(materialId)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String result) {
                        mView.materialCancelCollect(position, result);
                    }
                });
    }

    /**
     * Only name is sent. position and materialId are echoed with the created MaterialGroupBean, so
     * the view still knows which material and row the new group belongs to.
     */
    @Override
    public void createGroup(int position, int materialId, String name) {
        RetrofitClient.getMService().createGroup(name)
                .compose(new NetworkTransformer<MaterialGroupBean>(mView))
                .subscribe(new RxCallback<MaterialGroupBean>() {
                    @Override
                    public void onSuccess(@Nullable MaterialGroupBean bean) {
                        mView.createGroup(position, materialId, bean);
                    }
                });
    }
}
