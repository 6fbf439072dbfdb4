/*
 * Drives a material detail screen. It loads a material, toggles likes, toggles following a user,
 * lists collection groups, creates a group and collects or uncollects an item. Every method sends
 * one request through the Retrofit service and hands the server reply to the view method of the
 * same name. The presenter keeps no state. Any pairing of calls, such as loading groups and then
 * collecting into one, is left to the view using the ids it gets back.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.MaterialBean;
import com.rj.xbyang.bean.MaterialGroupBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.MaterialDetailContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class MaterialDetailPresenter extends BasePresenter<MaterialDetailContract.Display> implements MaterialDetailContract.Presenter {
    @Override
    public void materialDetail(int materialId) {
        RetrofitClient.getMService().materialDetail(materialId)
                .compose(new NetworkTransformer<MaterialBean>(mView))
                .subscribe(new RxCallback<MaterialBean>() {
                    @Override
                    public void onSuccess(@Nullable MaterialBean s) {
                        mView.materialDetail(s);
                    }
                });
    }

    /**
     * materialZan and materialCancelZan form a pair, each taking the same id and returning only a
     * String. The presenter does not track which one was called last, so the view has to keep the
     * current toggle state.
     */
    @Override
    public void materialZan(int userId) {
        RetrofitClient.getMService().materialZan(userId)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.materialZan(s);
                    }
                });
    }

    @Override
    public void materialCancelZan(int userId) {
        RetrofitClient.getMService().materialCancelZan(userId)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.materialCancelZan(s);
                    }
                });
    }

    /**
     * attention and cancelAttention mirror the like pair: each takes one id and returns a String,
     * and the view keeps the follow state.
     */
    @Override
    public void attention(int userId) {
        RetrofitClient.getMService().attention(userId)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.attention(s);
                    }
                });
    }

    @Override
    public void cancelAttention(int userId) {
        RetrofitClient.getMService().cancelAttention(userId)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.cancelAttention(s);
                    }
                });
    }

    /**
     * materialId is never sent with the request. The group list call takes no arguments, so
     * materialId is made final only so the callback can capture it and return it with the groups.
     * This lets the view know which material the list was fetched for.
     */
    @Override
    public void materialGroupList(final int materialId) {
        RetrofitClient.getMService().materialGroupList()
                .compose(new NetworkTransformer<List<MaterialGroupBean>>(mView))
                .subscribe(new RxCallback<List<MaterialGroupBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<MaterialGroupBean> materialGroupBeans) {
                        mView.materialGroupList(materialId, materialGroupBeans);
                    }
                });
    }

    /**
     * palyId and groupId are forwarded as given. groupId would normally come from an earlier
     * materialGroupList or createGroup reply.
     */
    @Override
    public void materialCollect(int palyId, int groupId) {
        RetrofitClient.getMService().materialCollect(palyId, groupId)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.materialCollect(s);
                    }
                });
    }

    /**
     * Takes only palyId, not a group id, and returns the server's String reply.
     */
    @Override
    public void materialCancelCollect(int palyId) {
        RetrofitClient.getMService().materialCancelCollect(palyId)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.materialCancelCollect(s);
                    }
                });
    }

    /**
     * Only groupName goes to the server. materialId is captured in the same way as in
     * materialGroupList, so the new MaterialGroupBean reaches the view together with the material
     * it was created for.
     */
    @Override
    public void createGroup(final int materialId, String groupName) {
        RetrofitClient.getMService().createGroup(groupName)
                .compose(new NetworkTransformer<MaterialGroupBean>(mView))
                .subscribe(new RxCallback<MaterialGroupBean>() {
                    @Override
                    public void onSuccess(@Nullable MaterialGroupBean materialGroupBean) {
                        mView.createGroup(materialId, materialGroupBean);
                    }
                });
    }
}
