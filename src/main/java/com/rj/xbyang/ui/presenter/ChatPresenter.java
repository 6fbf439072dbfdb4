/*
 * Backs a chat screen with three server calls: listing conversations filtered by content, deleting
 * a conversation, and deleting a scrip by id. Each call goes through a NetworkTransformer bound to
 * the view and forwards its reply to the view method of the same name. None overrides onError.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.ChatMsgBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.ChatContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class ChatPresenter extends BasePresenter<ChatContract.Display> implements ChatContract.Presenter {
    @Override
    public void chatList(String content) {
        // content is the only caller input. The 1 and 10000 after it are fixed for every request.
        RetrofitClient.getMService().chatList(content ,1 ,10000)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<List<ChatMsgBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<ChatMsgBean> chatMsgBeans) {
                     mView.chatList(chatMsgBeans);
                    }
                });
    }

    @Override
    public void chatDel(int friendId, int uuid, int position) {
        // position is never sent to the server. It is carried through the callback so the view can
        // tell which row the reply belongs to.
        RetrofitClient.getMService().chatDel(friendId, uuid)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String result) {
                        // The reply and the saved position reach the view together. For example,
                        // deleting the third row gives the view position 2 back with the result.
                        mView.chatDel(result, position);
                    }
                });
    }

    @Override
    public void deleteScrip(int id) {
        // The view receives only the server's String reply, without the id, so it must remember
        // which item it asked to delete.
        RetrofitClient.getMService().deleteScrip(id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.deleteScrip(s);
                    }
                });
    }
}
