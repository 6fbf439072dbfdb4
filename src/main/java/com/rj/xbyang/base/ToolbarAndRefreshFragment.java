/*
 * Builds a refreshable fragment base that stacks an optional toolbar above the subclass layout and
 * binds views with ButterKnife. It keeps the fragment registered with EventBus from onResume until
 * onDestroy, while setToolbar decides whether a toolbar appears and subclasses override onEventBus
 * to handle messages.
 */
package com.rj.xbyang.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.softgarden.baselibrary.base.IBasePresenter;
import com.softgarden.baselibrary.utils.ContextUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ToolbarAndRefreshFragment<P extends IBasePresenter> extends RefreshFragment<P> {
    private BaseToolbar mBaseToolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated against container without attaching, and binding runs on the
        // returned view, which holds both the toolbar and the content.
        View content = setSupportToolbar(inflater.inflate(getLayoutId(), container, false));

        unbinder = ButterKnife.bind(this, content);

        return content;
    }

    /**
     * 添加toolbar
     */
    private View setSupportToolbar(View content) {

        // Uses the same defaults as ToolbarActivity; setToolbar may change them or return null to
        // keep only the content view.
        BaseToolbar.Builder toolbar = setToolbar(new BaseToolbar.Builder(getContext())
                    .setBackButton(R.mipmap.back)
                    .setStatusBarColor(Color.TRANSPARENT)
                    .setBackgroundColor(ContextUtil.getColor(R.color.white))
                    .setTitleTextColor(ContextUtil.getColor(R.color.titleColor))
                    .setSubTextColor(ContextUtil.getColor(R.color.titleColor)));


        if (toolbar != null) {
            mBaseToolbar = toolbar.build();
        }

        if (mBaseToolbar != null) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            linearLayout.addView(mBaseToolbar);
            // The toolbar is added first, so the vertical layout puts it above the content.
            linearLayout.addView(content);

            return linearLayout;
        }

        return content;
    }

    public BaseToolbar getToolbar() {
        return mBaseToolbar;
    }

    /**
     * 显示toolbar
     */
    public void showToolbar() {
        if (null != mBaseToolbar) {
            mBaseToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏toolbar
     */
    public void hideToolbar() {
        if (null != mBaseToolbar) {
            mBaseToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return, so this guard keeps the fragment from being registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than in onPause keeps events arriving while the fragment is
        // paused.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean messageEvent){

    }

    @Nullable
    protected abstract BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder toolbar);

}
