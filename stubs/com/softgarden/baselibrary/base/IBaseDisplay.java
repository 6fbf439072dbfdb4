// Stand-in for com.softgarden.baselibrary (the app's base library): what a presenter and the network
// transformers may ask of a screen, including the app's own callbacks for the Baidu responses.
package com.softgarden.baselibrary.base;

import android.content.Context;

import io.reactivex.ObservableTransformer;

public interface IBaseDisplay {

    Context getContext();

    void showProgressDialog();

    void hideProgressDialog();

    /** Ends the stream when the screen is destroyed. */
    <T> ObservableTransformer<T, T> bindToLifecycle();

    void showReLoginDialog();

    void showErrorMsg(String msg);

    void showBDText(String json);

    void showToken(String token);

    void showBDBeanText(String from, String to, String json);

    void showTranslationText(String text);
}
