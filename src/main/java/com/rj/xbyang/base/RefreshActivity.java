package com.rj.xbyang.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rj.xbyang.R;
import com.softgarden.baselibrary.base.IBasePresenter;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.widget.ColorDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Toolbar activity with a paged list: the RecyclerView R.id.mRecyclerView and, when the layout has
 * one, a pull-to-refresh R.id.mRefreshLayout. Pages are counted in mPage from 1.
 */
public abstract class RefreshActivity<P extends IBasePresenter> extends ToolbarActivity<P> implements BaseQuickAdapter.RequestLoadMoreListener {

    public int PAGE_COUNT = 10;
    public int mPage = 1;
    public RecyclerView mRecyclerView;
    public SwipeRefreshLayout mRefreshLayout;

    public void initRecyclerView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Pulling down starts again from page 1 and calls onRefresh().
     */
    public void initRefreshLayout() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        if (mRefreshLayout != null) {
            mRefreshLayout.setColorSchemeColors(ContextUtil.getColor(R.color.mainColor));
            mRefreshLayout.setOnRefreshListener(() -> {
                mPage = 1;
                onRefresh();
            });
        }
    }

    public void addItemDecoration() {
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(getContext(), ContextUtil.getColor(R.color.viewLine)));
    }

    /**
     * Page 1 replaces the adapter's data, a later page is appended. A page shorter than
     * PAGE_COUNT is the last one.
     */
    public void setLoadData(BaseQuickAdapter adapter, List list) {
        finishRefresh();
        if (list == null) {
            list = new ArrayList();
        }
        if (mPage == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        if (list.size() < PAGE_COUNT) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void setLoadMore(BaseQuickAdapter adapter, List list) {
        setLoadData(adapter, list);
    }

    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows the refresh indicator and loads page 1 again.
     */
    public void autoRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
        mPage = 1;
        onRefresh();
    }

    public void onRefresh() {

    }

    @Override
    public void onLoadMoreRequested() {

    }
}
