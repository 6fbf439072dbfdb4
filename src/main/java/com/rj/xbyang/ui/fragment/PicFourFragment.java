/*
 * Horizontal list of five border thumbnails in which exactly one bean is flagged selected,
 * starting with the first. Tapping an item moves the flag to it, redraws the list and posts
 * CHANGE_BORDER with the tapped position. A SHOW_BORDER_0 event moves the flag back to the first
 * item without posting anything. Both paths read mDatas, so initEventAndData must have run before
 * either one fires.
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
import com.rj.xbyang.adapter.PicFourAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.bean.PicFourBean;
import com.rj.xbyang.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

public class PicFourFragment extends ToolbarFragment {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    PicFourAdapter mAdapter;
    List<PicFourBean> mDatas;

    public static PicFourFragment newInstance() {
        Bundle bundle = new Bundle();
        PicFourFragment fragment = new PicFourFragment();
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
        return R.layout.fragment_pic_four;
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
        mAdapter = new PicFourAdapter(getContext());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared before one is set, which keeps a single selection. For
                // example, tapping the third thumbnail clears all five, flags index 2 (biankuang2)
                // and posts CHANGE_BORDER 2.
                for (PicFourBean searchHotKeyBean : mDatas) {
                    searchHotKeyBean.setSelect(false);
                }
                mDatas.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                EventBusUtils.post(MEventBus.CHANGE_BORDER, position);
            }
        });
        // 设置Adapter
        mRecyclerView.setAdapter(mAdapter);
        // The list is built after the adapter is attached, and setNewData then hands the five
        // beans to it.
        initDatas();
    }

    private void initDatas() {
        mDatas = new ArrayList<>();
        // Only index 0 is created selected, which is the same state that SHOW_BORDER_0 restores.
        mDatas.add(new PicFourBean(R.mipmap.wubiankuang, true));
        mDatas.add(new PicFourBean(R.mipmap.biankuang1, false));
        mDatas.add(new PicFourBean(R.mipmap.biankuang2, false));
        mDatas.add(new PicFourBean(R.mipmap.biankuang3, false));
        mDatas.add(new PicFourBean(R.mipmap.biankuang4, false));

        mAdapter.setNewData(mDatas);
    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        switch (event.getCode()) {
            case MEventBus.SHOW_BORDER_0:

                for (PicFourBean searchHotKeyBean : mDatas) {
                    searchHotKeyBean.setSelect(false);
                }
                // Index 0 is hard-coded, so this relies on initDatas having added at least one
                // bean.
                mDatas.get(0).setSelect(true);
                mAdapter.notifyDataSetChanged();

                break;
        }
    }
}
