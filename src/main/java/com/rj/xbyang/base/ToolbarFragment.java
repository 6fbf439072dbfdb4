/*
 * Builds the fragment's view by inflating the subclass's layout and, when the subclass returns a
 * toolbar builder, stacking the built toolbar above that layout in a vertical LinearLayout before
 * ButterKnife binds views. Subclasses adjust a pre-styled builder in setToolbar. Returning null
 * leaves the layout unwrapped and the toolbar field null, so showToolbar and hideToolbar then do
 * nothing. The fragment registers itself with the default EventBus on every resume, guarded
 * against double registration, and unregisters on destroy, so events posted in between reach
 * onEventBus on the main thread.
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
import com.softgarden.baselibrary.base.BaseLazyFragment;
import com.softgarden.baselibrary.base.IBasePresenter;
import com.softgarden.baselibrary.utils.ContextUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ToolbarFragment<P extends IBasePresenter> extends BaseLazyFragment<P> {
    /**
     * Set only in setSupportToolbar; stays null when the subclass returns no builder, which is why
     * every use below checks it.
     */
    private BaseToolbar mBaseToolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches whatever view is returned, and that
        // may be the wrapper built below rather than this view.
        View view = inflater.inflate(getLayoutId(), container, false);

        view = setSupportToolbar(view);

        // Binding runs after wrapping, so it walks the final tree; the layout's views are still
        // found because they sit inside the wrapper.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    private View setSupportToolbar(View view) {

        // The back icon, transparent status bar, white background and title colors are set before
        // the subclass sees the builder, so it can override any of them.
        BaseToolbar.Builder builder = setToolbar(new BaseToolbar.Builder(getContext())
                .setBackButton(R.mipmap.back)
                .setStatusBarColor(Color.TRANSPARENT)
                .setBackgroundColor(ContextUtil.getColor(R.color.white))
                .setSubTextColor(ContextUtil.getColor(R.color.titleColor))
                .setTitleTextColor(ContextUtil.getColor(R.color.titleColor)));

        if (builder != null) {
            mBaseToolbar = builder.build();
        }

        if (mBaseToolbar != null) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));

            linearLayout.setOrientation(LinearLayout.VERTICAL);

            // The toolbar is added first so that, in the vertical layout, it sits above the
            // content.
            linearLayout.addView(mBaseToolbar);
            linearLayout.addView(view);

            view = linearLayout;
        }


        return view;
    }

    /**
     * Returns null when the subclass chose no toolbar or before onCreateView has run.
     */
    public BaseToolbar getToolbar() {
        return mBaseToolbar;
    }

    public void showToolbar() {
        if (mBaseToolbar != null) {
            mBaseToolbar.setVisibility(View.VISIBLE);
        }
    }

    public void hideToolbar() {
        if (mBaseToolbar != null) {
            mBaseToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the builder with the defaults already applied; return it, changed or not, to get a
     * toolbar, or null for none.
     */
    @Nullable
    protected abstract BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder);


    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment, and EventBus throws when one subscriber
        // registers twice, so repeat resumes need this check.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Mirrors the check in onResume, so destroy works whether or not a resume ever registered
        // the fragment.
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean eventBusBean) {
    }
}
