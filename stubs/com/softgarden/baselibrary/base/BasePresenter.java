// Stand-in for com.softgarden.baselibrary (the app's base library): a presenter holding its view in mView.
package com.softgarden.baselibrary.base;

public class BasePresenter<V> implements IBasePresenter<V> {

    public V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
