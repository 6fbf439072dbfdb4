/*
 * Shows one fixed theme image picked by the "position" argument that newInstance stores; it loads
 * no data and supplies no toolbar builder.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.utils.ImageUtil;

public class MemoFragment extends ToolbarFragment {
    @BindView(R.id.ivTheme)
    AppCompatImageView ivTheme;

    /**
     * Stores the position under "position", the same key read in initEventAndData; a fragment
     * created without this factory has no arguments, and getArguments() then returns null there.
     */
    public static MemoFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        MemoFragment fragment = new MemoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme;
    }

    @Override
    protected void initEventAndData() {
        // Positions 0 to 19 each map to one drawable, for example 4 gives R.drawable.lover; any
        // other value leaves resId at 0, and 0 is what is passed to ImageUtil.loadImage.
        int resId = 0;
        switch (getArguments().getInt("position")) {
            case 0:
                resId = R.drawable.business;
                break;

            case 1:
                resId = R.drawable.login;
                break;

            case 2:
                resId = R.drawable.event;
                break;

            case 3:
                resId = R.drawable.customer;
                break;

            case 4:
                resId = R.drawable.lover;
                break;

            case 5:
                resId = R.drawable.rest;
                break;

            case 6:
                resId = R.drawable.tea;
                break;

            case 7:
                resId = R.drawable.world;
                break;

            case 8:
                resId = R.drawable.goodideas;
                break;
            case 9:
                resId = R.drawable.internet;
                break;
            case 10:
                resId = R.drawable.jellyfish;
                break;
            case 11:
                resId = R.drawable.pig;
                break;
            case 12:
                resId = R.drawable.polarbear;
                break;
            case 13:
                resId = R.drawable.penguin;
                break;
            case 14:
                resId = R.drawable.cow;
                break;
            case 15:
                resId = R.drawable.chick;
                break;
            case 16:
                resId = R.drawable.cake;
                break;
            case 17:
                resId = R.drawable.dialogbox;
                break;
            case 18:
                resId = R.drawable.icecream;
                break;
            case 19:
                resId = R.drawable.bulb;
                break;
        }
        ImageUtil.loadImage(ivTheme,resId);
    }

    /**
     * Nothing is loaded lazily: the image is already set in initEventAndData.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Returns null instead of a configured builder.
     */
    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder toolbar) {
        return null;
    }
}
