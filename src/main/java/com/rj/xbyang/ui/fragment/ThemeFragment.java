/*
 * Shows one theme image, chosen by the "position" argument that newInstance stores.
 * initEventAndData reads that position, adds one, maps the results 1 to 20 to the drawables
 * theme_1 to theme_20, and passes the chosen resource to ImageUtil.loadImage. getArguments()
 * returns null when no arguments were set, so a fragment created without newInstance throws
 * NullPointerException here.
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

public class ThemeFragment extends ToolbarFragment {
    @BindView(R.id.ivTheme)
    AppCompatImageView ivTheme;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initEventAndData() {
        // The position counts from 0 and id from 1, so position 0 gives theme_1 and position 19
        // gives theme_20.
        int position = getArguments().getInt("position");
        int id = position + 1;
        // A position outside 0 to 19 matches no case, so resId stays 0 and is passed to loadImage
        // unchanged.
        int resId = 0;
        switch (id) {
            case 1:
                resId = R.drawable.theme_1;
                break;
            case 2:
                resId = R.drawable.theme_2;
                break;
            case 3:
                resId = R.drawable.theme_3;
                break;
            case 4:
                resId = R.drawable.theme_4;
                break;
            case 5:
                resId = R.drawable.theme_5;
                break;
            case 6:
                resId = R.drawable.theme_6;
                break;
            case 7:
                resId = R.drawable.theme_7;
                break;
            case 8:
                resId = R.drawable.theme_8;
                break;
            case 9:
                resId = R.drawable.theme_9;
                break;
            case 10:
                resId = R.drawable.theme_10;
                break;
            case 11:
                resId = R.drawable.theme_11;
                break;
            case 12:
                resId = R.drawable.theme_12;
                break;
            case 13:
                resId = R.drawable.theme_13;
                break;
            case 14:
                resId = R.drawable.theme_14;
                break;
            case 15:
                resId = R.drawable.theme_15;
                break;
            case 16:
                resId = R.drawable.theme_16;
                break;
            case 17:
                resId = R.drawable.theme_17;
                break;
            case 18:
                resId = R.drawable.theme_18;
                break;
            case 19:
                resId = R.drawable.theme_19;
                break;
            case 20:
                resId = R.drawable.theme_20;
                break;
        }
        ImageUtil.loadImage(ivTheme, resId);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    /**
     * Stores the position under the "position" key, which initEventAndData reads back.
     */
    public static ThemeFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        ThemeFragment fragment = new ThemeFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
