/*
 * Shows one image from a fixed list of twenty drawables, chosen by the "position" argument that
 * newInstance stores. It reuses the fragment_theme layout and its ivTheme view, as ThemeFragment
 * does, but here the position maps to a drawable with no offset. As in ThemeFragment, creating the
 * fragment without newInstance leaves getArguments() null and makes initEventAndData throw.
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

public class ToDoListFragment extends ToolbarFragment {
    @BindView(R.id.ivTheme)
    AppCompatImageView ivTheme;
    @Override
    protected int getLayoutId() {
        // Shares its layout with ThemeFragment, so the bound ivTheme view comes from that same
        // layout.
        return R.layout.fragment_theme;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initEventAndData() {
        int posi = getArguments().getInt("position");
        int resId = 0;
        // Positions 0 to 19 each select one drawable directly. Any other value leaves resId at 0,
        // which loadImage receives unchanged.
        switch (posi){
            case 0:
                resId = R.drawable.keai;
                break;
            case 1:
                resId = R.drawable.oushi;
                    break;
            case 2:
                resId = R.drawable.zhongguofeng;
                break;
            case 3:
                resId = R.drawable.daxue;
                break;
            case 4:
                resId = R.drawable.heiban;
                break;
            case 5:
                resId = R.drawable.qianbitou;
                break;
            case 6:
                resId = R.drawable.shengri;
                break;
            case 7:
                resId = R.drawable.huojian;
                break;
            case 8:
                resId = R.drawable.jiangbei;
                break;
            case 9:
                resId = R.drawable.juanzhou;
                break;
            case 10:
                resId = R.drawable.changjinglu;
                break;
            case 11:
                resId = R.drawable.xiaozhu;
                break;
            case 12:
                resId = R.drawable.xiaoxiong;
                break;
            case 13:
                resId = R.drawable.xiaogou;
                break;
            case 14:
                resId = R.drawable.qie;
                break;
            case 15:
                resId = R.drawable.huanxiong;
                break;
            case 16:
                resId = R.drawable.cangshu;
                break;
            case 17:
                resId = R.drawable.huli;
                break;
            case 18:
                resId = R.drawable.tuzi;
                break;
            case 19:
                resId = R.drawable.longmao;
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
     * Stores the position under "position", the key initEventAndData reads back.
     */
    public static ToDoListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);

        ToDoListFragment fragment = new ToDoListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
