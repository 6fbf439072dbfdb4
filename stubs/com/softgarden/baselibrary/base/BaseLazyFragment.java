// Stand-in for com.softgarden.baselibrary (the app's base library): the MVP base fragment. It inflates
// getLayoutId(), makes and attaches the presenter, calls initEventAndData(), then lazyLoad() the first time
// the fragment is shown to the user and onUserVisible()/onUserInvisible() on later changes.
package com.softgarden.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseLazyFragment<P extends IBasePresenter> extends Fragment implements IBaseDisplay {

    protected Unbinder unbinder;
    private P mPresenter;
    private boolean mViewReady;
    private boolean mLoaded;
    private boolean mShown;
    private final BehaviorSubject<Object> mDestroyed = BehaviorSubject.create();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter == null) {
            mPresenter = createPresenter();
            if (mPresenter != null) {
                mPresenter.attachView(this);
            }
        }
        initEventAndData();
        mViewReady = true;
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    /** Called once, the first time the fragment is shown to the user. */
    protected void lazyLoad() {
    }

    /** Called each later time the fragment is shown to the user again. */
    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }

    /** Without an override, the presenter is made from the fragment's type argument P. */
    public P createPresenter() {
        return BaseActivity.presenterOf(this);
    }

    public P getPresenter() {
        return mPresenter;
    }

    private void dispatchShown(boolean shown) {
        if (shown == mShown) return;
        mShown = shown;
        if (!shown) {
            onUserInvisible();
        } else if (!mLoaded) {
            mLoaded = true;
            lazyLoad();
        } else {
            onUserVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mViewReady && isResumed()) {
            dispatchShown(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mViewReady && isResumed()) {
            dispatchShown(!hidden && getUserVisibleHint());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchShown(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchShown(false);
    }

    @Override
    public void onDestroyView() {
        mViewReady = false;
        mLoaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mDestroyed.onNext(this);
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    private IBaseDisplay host() {
        return getActivity() instanceof IBaseDisplay ? (IBaseDisplay) getActivity() : null;
    }

    @Override
    public void showProgressDialog() {
        if (host() != null) host().showProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (host() != null) host().hideProgressDialog();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        return upstream -> upstream.takeUntil(mDestroyed);
    }

    @Override
    public void showReLoginDialog() {
        if (host() != null) host().showReLoginDialog();
    }

    @Override
    public void showErrorMsg(String msg) {
    }

    @Override
    public void showBDText(String json) {
    }

    @Override
    public void showToken(String token) {
    }

    @Override
    public void showBDBeanText(String from, String to, String json) {
    }

    @Override
    public void showTranslationText(String text) {
    }
}
