/*
 * Shows one page of face icons in a RecyclerView and tracks the one icon the user tapped.
 * newInstance stores a page index in the arguments. initEventAndData reads that index, installs
 * the divider and FaceAdapter, then lets initData choose which fixed set of drawable ids to give
 * the adapter. Taps update mSelectPosi and the adapter's selection and refresh only the rows
 * involved. onUserInvisible clears the adapter's highlight when the page is hidden.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.FaceAdapter;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.utils.LogUtils;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.widget.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class FaceFragment extends ToolbarFragment {

    int mPosition;
    /**
     * Adapter position of the last tapped icon, or -1 before any tap.
     */
    int mSelectPosi = -1;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    FaceAdapter mAdapter;

    /**
     * Resource ids for pages 0, 1 and 2; each list is filled by its matching setData method.
     */
    List<Integer> datas_1 = new ArrayList<>();
    List<Integer> datas_2 = new ArrayList<>();
    List<Integer> datas_3 = new ArrayList<>();

    /**
     * The page index travels in the arguments Bundle under "position", which is where
     * initEventAndData reads it back.
     */
    public static FaceFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        FaceFragment fragment = new FaceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the last tapped position or -1; onUserInvisible clears only the adapter's highlight,
     * so this value keeps the last tap.
     */
    public int getmSelectPosi() {
        return mSelectPosi;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_face;
    }


    @Override
    protected void initEventAndData() {

        // Assumes the fragment was built through newInstance; without arguments getArguments()
        // returns null and this line throws.
        mPosition = getArguments().getInt("position");
        // Adds 12dp white gaps between cells.
        mRecyclerView.addItemDecoration(new GridDividerDecoration(DisplayUtil.dip2px(getContext(), 12.0F), ContextUtil.getColor(R.color.white)));
        mAdapter = new FaceAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        // Runs after setAdapter because each setData method pushes its list straight into
        // mAdapter.
        initData(mPosition);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LogUtils.i("onItemClick", "mSelectPosi = " + mSelectPosi + "\nposition = " + position);
            // Tapping the already selected icon does nothing.
            if (mSelectPosi != position) {
                // The adapter's selection moves to the new position before the old row is
                // refreshed, so that row redraws against the new selection. For example, with
                // mSelectPosi at 3 and a tap on 5, row 3 is refreshed with selection 5, then
                // mSelectPosi becomes 5 and row 5 is refreshed.
                if (mSelectPosi != -1) {
                    mAdapter.setSelectposi(position);
                    mAdapter.notifyItemChanged(mSelectPosi);
                }
                mSelectPosi = position;
                mAdapter.setSelectposi(mSelectPosi);
                mAdapter.notifyItemChanged(mSelectPosi);
            }
        });


    }

    /**
     * Index 0 gives face_1 to face_20, 1 gives face_21 to face_40, and 2 gives face_41 to face_48;
     * any other index leaves the adapter without data.
     */
    private void initData(int pos) {
        switch (pos) {
            case 0:
                setData_1();
                break;
            case 1:
                setData_2();
                break;
            case 2:
                setData_3();
                break;
        }
    }


    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        LogUtils.i("onUserInvisible", "mPosition = " + mPosition);
        // Skipped when nothing was picked or the view was never set up; otherwise the adapter
        // selection becomes -1 and the previously selected row is redrawn.
        if (mSelectPosi != -1) {
            if (mAdapter != null) {
                mAdapter.setSelectposi(-1);
                mAdapter.notifyItemChanged(mSelectPosi);
            }
        }
    }

    /**
     * Appends to the field list and then hands it to the adapter, so a second call would list each
     * icon twice.
     */
    public void setData_1() {
        datas_1.add(R.mipmap.face_1);
        datas_1.add(R.mipmap.face_2);
        datas_1.add(R.mipmap.face_3);
        datas_1.add(R.mipmap.face_4);
        datas_1.add(R.mipmap.face_5);
        datas_1.add(R.mipmap.face_6);
        datas_1.add(R.mipmap.face_7);
        datas_1.add(R.mipmap.face_8);
        datas_1.add(R.mipmap.face_9);
        datas_1.add(R.mipmap.face_10);
        datas_1.add(R.mipmap.face_11);
        datas_1.add(R.mipmap.face_12);
        datas_1.add(R.mipmap.face_13);
        datas_1.add(R.mipmap.face_14);
        datas_1.add(R.mipmap.face_15);
        datas_1.add(R.mipmap.face_16);
        datas_1.add(R.mipmap.face_17);
        datas_1.add(R.mipmap.face_18);
        datas_1.add(R.mipmap.face_19);
        datas_1.add(R.mipmap.face_20);
        mAdapter.setNewData(datas_1);
    }

    public void setData_2() {
        datas_2.add(R.mipmap.face_21);
        datas_2.add(R.mipmap.face_22);
        datas_2.add(R.mipmap.face_23);
        datas_2.add(R.mipmap.face_24);
        datas_2.add(R.mipmap.face_25);
        datas_2.add(R.mipmap.face_26);
        datas_2.add(R.mipmap.face_27);
        datas_2.add(R.mipmap.face_28);
        datas_2.add(R.mipmap.face_29);
        datas_2.add(R.mipmap.face_30);
        datas_2.add(R.mipmap.face_31);
        datas_2.add(R.mipmap.face_32);
        datas_2.add(R.mipmap.face_33);
        datas_2.add(R.mipmap.face_34);
        datas_2.add(R.mipmap.face_35);
        datas_2.add(R.mipmap.face_36);
        datas_2.add(R.mipmap.face_37);
        datas_2.add(R.mipmap.face_38);
        datas_2.add(R.mipmap.face_39);
        datas_2.add(R.mipmap.face_40);
        mAdapter.setNewData(datas_2);
    }

    public void setData_3() {
        datas_3.add(R.mipmap.face_41);
        datas_3.add(R.mipmap.face_42);
        datas_3.add(R.mipmap.face_43);
        datas_3.add(R.mipmap.face_44);
        datas_3.add(R.mipmap.face_45);
        datas_3.add(R.mipmap.face_46);
        datas_3.add(R.mipmap.face_47);
        datas_3.add(R.mipmap.face_48);
        mAdapter.setNewData(datas_3);
    }

    @Override
    protected void lazyLoad() {

    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder toolbarBuilder) {
        // No toolbar builder is given to the base class.
        return null;
    }


}
