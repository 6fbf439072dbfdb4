/*
 * Applies per-friend settings and deletes a chat with a friend through two independent server
 * calls. Each reply, possibly null, goes unchanged to the view method of the same name. Neither
 * call overrides onError.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.ChatUserSetContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

public class ChatUserSetPresenter extends BasePresenter<ChatUserSetContract.Display> implements ChatUserSetContract.Presenter {
    @Override
    public void friendSet(int friendId, int isBlack, int isConstacts) {
        // isBlack and isConstacts go to the server as given. The fourth argument is a constant
        // that callers cannot set.
        RetrofitClient.getMService().friendSet(friendId, isBlack, isConstacts, "")
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.friendSet(s);
                    }
                });
    }

    @Override
    public void chatDel(int id, int friendId) {
        // id and friendId are forwarded in the order received, and the view gets only the String
        // reply back.
        RetrofitClient.getMService().chatDel(id, friendId)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.chatDel(s);
                    }
                });
    }
}
