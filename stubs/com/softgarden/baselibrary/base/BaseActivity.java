// Stand-in for com.softgarden.baselibrary (the app's base library): the MVP base activity. onCreate sets
// the layout (initContentView), makes and attaches the presenter, then calls initialize().
package com.softgarden.baselibrary.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.mirkowu.statusbarutil.StatusBarUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity implements IBaseDisplay {

    protected final String TAG = getClass().getSimpleName();
    protected Unbinder unbinder;
    /** Portrait only, unless a screen sets it false in initialize(). */
    protected boolean mOrientationPortrait = true;
    private P mPresenter;
    private LoadingDialog mProgressDialog;
    private final BehaviorSubject<Object> mDestroyed = BehaviorSubject.create();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPre();
        initContentView();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initialize();
        if (mOrientationPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Runs before the layout is set. */
    public void initPre() {
    }

    protected void initContentView() {
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        setStatusBarLightMode();
    }

    public void setStatusBarLightMode() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, true);
    }

    protected abstract int getLayoutId();

    protected abstract void initialize();

    /** Without an override, the presenter is made from the screen's type argument P (none for raw screens). */
    public P createPresenter() {
        return presenterOf(this);
    }

    @SuppressWarnings("unchecked")
    static <P> P presenterOf(Object screen) {
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            if (!(c.getGenericSuperclass() instanceof java.lang.reflect.ParameterizedType)) continue;
            for (java.lang.reflect.Type t : ((java.lang.reflect.ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()) {
                if (t instanceof Class && IBasePresenter.class.isAssignableFrom((Class<?>) t)) {
                    try {
                        return (P) ((Class<?>) t).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    public P getPresenter() {
        return mPresenter;
    }

    public BaseActivity<P> getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showProgressDialog() {
        if (isFinishing()) return;
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(this);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        return upstream -> upstream.takeUntil(mDestroyed);
    }

    @Override
    public void showReLoginDialog() {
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

    @Override
    protected void onDestroy() {
        mDestroyed.onNext(this);
        hideProgressDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
