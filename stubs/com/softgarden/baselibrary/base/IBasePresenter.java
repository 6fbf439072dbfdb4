// Stand-in for com.softgarden.baselibrary (the app's base library): the presenter side of MVP.
package com.softgarden.baselibrary.base;

public interface IBasePresenter<V> {

    void attachView(V view);

    void detachView();
}
