/*
 * Manages bookmark groups and saved web pages: listing them, adding and deleting groups, adding
 * and deleting pages inside a group, and saving a single bookmark by name and URL. Every method
 * sends one request through RetrofitClient's service, composes it with NetworkTransformer bound to
 * mView, and passes the server's reply to the view method of the same name. The presenter holds no
 * state of its own, so each call stands alone and nothing here ties one reply to another.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.AddGroupBean;
import com.rj.xbyang.bean.AddWebBean;
import com.rj.xbyang.bean.PrintWebBean;
import com.rj.xbyang.bean.WebItemBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.PrintWebContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class PrintWebPresenter extends BasePresenter<PrintWebContract.Display>implements PrintWebContract.Presenter {
    @Override
    public void webList() {
        // The full list comes back in one call; unlike the card and subject lists, there are no
        // page arguments.
        RetrofitClient.getMService().webList()
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<List<PrintWebBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<PrintWebBean> t) {
                        mView.webList(t);
                    }
                });
    }

    @Override
    public void addGroup(String groupName) {
        // The reply is an AddGroupBean for the one created group, not a fresh list; within this
        // presenter, only webList returns the whole list again.
        RetrofitClient.getMService().addGroup(groupName)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<AddGroupBean>() {
                    @Override
                    public void onSuccess(@Nullable AddGroupBean t) {
                        mView.addGroup(t);
                    }
                });
    }

    @Override
    public void deleteGroup(int groupId) {
        // The view gets only the server's string; groupId is not passed back, so the view has to
        // remember which group it asked to delete.
        RetrofitClient.getMService().deleteGroup(groupId)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String t) {
                        mView.deleteGroup(t);
                    }
                });
    }

    @Override
    public void addWeb(int groupId, String webName, String webUrl) {
        // groupId picks the group the new page is filed under; the name and URL are sent exactly
        // as given.
        RetrofitClient.getMService().addWeb(groupId, webName, webUrl)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<AddWebBean>() {
                    @Override
                    public void onSuccess(@Nullable AddWebBean t) {
                        mView.addWeb(t);
                    }
                });
    }

    @Override
    public void deleteWeb(int webId) {
        // As with deleteGroup, webId is not handed back to the view along with the server's
        // string.
        RetrofitClient.getMService().deleteWeb(webId)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String t) {
                        mView.deleteWeb(t);
                    }
                });
    }

    @Override
    public void addBookMark(String name, String url) {
        // Unlike addWeb, no group id is sent; the reply is a single WebItemBean rather than an
        // AddWebBean.
        RetrofitClient.getMService().addBookMark(name, url)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<WebItemBean>() {
                    @Override
                    public void onSuccess(@Nullable WebItemBean t) {
                        mView.addBookMark(t);
                    }
                });
    }
}
