/*
 * Deletes a card by its integer id on the server and passes the server's String reply to the
 * view's deleteCard.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.CardPreWatchContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

public class CardPreWatchPresenter extends BasePresenter<CardPreWatchContract.Display> implements CardPreWatchContract.Presenter {
    @Override
    public void deleteCard(int cardId) {
        RetrofitClient.getMService().deleteCard(cardId)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        // No onError override exists here, so a failed delete never reaches this
                        // line and is left to RxCallback.
                        mView.deleteCard(s);
                    }
                });
    }
}
