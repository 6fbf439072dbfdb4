/*
 * A fragment with no content beyond the fragment_null layout. setToolbar returns null instead of a
 * configured builder, and both initEventAndData and lazyLoad do nothing.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarFragment;

public class NullFragment extends ToolbarFragment {

    /**
     * The bundle is empty because the fragment takes no parameters.
     */
    public static NullFragment newInstance() {
        Bundle args = new Bundle();
        NullFragment fragment = new NullFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_null;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    @Nullable
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // The builder passed in is not used.
        return null;
    }

    @Override
    protected void lazyLoad() {

    }
}
