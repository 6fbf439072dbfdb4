/*
 * Horizontal list of five labeled thumbnails with a single selection, starting on the first entry.
 * A tap moves the selection flag to the tapped bean, redraws the list and posts CHANGE_FILTER with
 * the position. A RESET_VIEW event carrying 0 moves the selection back to the first entry but
 * posts no CHANGE_FILTER, and other RESET_VIEW values are ignored. Both paths change the flags on
 * the beans in mDatas and then call notifyDataSetChanged so the adapter redraws them.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.PicOneAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.bean.PicOneBean;
import com.rj.xbyang.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

public class PicOneFragment extends ToolbarFragment {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    PicOneAdapter mAdapter;
    List<PicOneBean> mDatas;

    public static PicOneFragment newInstance() {
        Bundle bundle = new Bundle();
        PicOneFragment fragment = new PicOneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pic_one;
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initEventAndData() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        // 创建Adapter
        mAdapter = new PicOneAdapter(getContext());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All flags are cleared before one is set. For example, a tap on position 3 leaves
                // only the "清透" bean selected and posts CHANGE_FILTER 3.
                for (PicOneBean searchHotKeyBean : mDatas) {
                    searchHotKeyBean.setSelect(false);
                }
                mDatas.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                EventBusUtils.post(MEventBus.CHANGE_FILTER, position);
            }
        });
        // 设置Adapter
        mRecyclerView.setAdapter(mAdapter);
        initDatas();
    }

    private void initDatas() {
        mDatas = new ArrayList<>();
        // Each bean pairs a thumbnail, a label and its starting flag. Only the first starts
        // selected, which is the state that RESET_VIEW 0 restores.
        mDatas.add(new PicOneBean(R.mipmap.beautiful_none, "无", true));
        mDatas.add(new PicOneBean(R.mipmap.beautiful_white, "白暂", false));
        mDatas.add(new PicOneBean(R.mipmap.beautiful_nature, "自然", false));
        mDatas.add(new PicOneBean(R.mipmap.beautiful_clear, "清透", false));
        mDatas.add(new PicOneBean(R.mipmap.beautiful_sweet, "甜美", false));

        mAdapter.setNewData(mDatas);
    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        switch (event.getCode()) {
            case MEventBus.RESET_VIEW:
                // The cast expects the event data to hold an int, and the reset only acts when
                // that value equals 0. mDatas must already be filled by initDatas for this to run.
                int index = (int) event.getData();
                if(index==0){
                    for (PicOneBean searchHotKeyBean : mDatas) {
                        searchHotKeyBean.setSelect(false);
                    }
                    mDatas.get(0).setSelect(true);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
