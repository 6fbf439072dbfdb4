/*
 * Runs a typeface picker grid. It shows 15 items in a RecyclerView through TextFragmentTwoAdapter,
 * posts TEXT_TYPEFACE_CHANGE with the tapped position, and moves the adapter's highlighted
 * position. mSelectPosi records which item is highlighted. Both item taps and TEXT_SHOW events
 * update it through setSelectposi followed by item refreshes; only taps post an event.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.TextFragmentTwoAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.utils.EventBusUtils;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.widget.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class TextTwoFragment extends ToolbarFragment {
    @BindView(R.id.fragTwoRecycler)
    RecyclerView fragTwoRecycler;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_two;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initEventAndData() {
        // Puts 8dp white dividers between the grid cells.
        fragTwoRecycler.addItemDecoration(new GridDividerDecoration(DisplayUtil.dip2px(getContext(), 8),
                ContextUtil.getColor(R.color.white)));
        mAdapter = new TextFragmentTwoAdapter(getContext());
        fragTwoRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBusUtils.post(MEventBus.TEXT_TYPEFACE_CHANGE, position);
                mAdapter.setSelectposi(position);
                mAdapter.notifyDataSetChanged();
                if (mSelectPosi != position) {
                    mAdapter.setSelectposi(position);
                    mAdapter.notifyItemChanged(mSelectPosi);
                    mSelectPosi = position;

                    mAdapter.setSelectposi(mSelectPosi);
                    mAdapter.notifyItemChanged(mSelectPosi);
                }
            }
        });

        // The 15 empty strings only give the adapter a row count of 15; the rows carry no text of
        // their own.
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            dataList.add("");
        }
        mAdapter.setNewData(dataList);
    }

    TextFragmentTwoAdapter mAdapter;
    /**
     * Starts at 0, the first item in the grid.
     */
    int mSelectPosi = 0;

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    public static TextTwoFragment newInstance() {
        Bundle args = new Bundle();
        TextTwoFragment fragment = new TextTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the typeface position from index 0 of a TEXT_SHOW payload. If it differs from the
     * current one, the old row is refreshed after the new selection is set, then the new row is
     * refreshed. Nothing is posted back.
     */
    @Override
    public void onEventBus(EventBusBean eBusBean) {
        super.onEventBus(eBusBean);
        if (eBusBean.getCode() == MEventBus.TEXT_SHOW) {
            List<Integer> dataList = (List<Integer>) eBusBean.getData();
            int posi = dataList.get(0);
            if (mSelectPosi != posi) {
                mAdapter.setSelectposi(posi);
                mAdapter.notifyItemChanged(mSelectPosi);
                mSelectPosi = posi;

                mAdapter.setSelectposi(mSelectPosi);
                mAdapter.notifyItemChanged(mSelectPosi);
            }
        }
    }

}
