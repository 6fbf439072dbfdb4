package com.rj.xbyang.base;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rj.xbyang.R;
import com.softgarden.baselibrary.base.BaseLazyFragment;
import com.softgarden.baselibrary.base.IBasePresenter;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.widget.ColorDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lazy fragment with a paged list: the RecyclerView R.id.mRecyclerView and, when the layout has
 * one, a pull-to-refresh R.id.mRefreshLayout. Pages are counted in mPage from 1. It receives
 * EventBus events in onEventBus from its first onResume until onDestroy.
 */
public abstract class RefreshFragment<P extends IBasePresenter> extends BaseLazyFragment<P> implements BaseQuickAdapter.RequestLoadMoreListener {

    public int PAGE_COUNT = 10;
    public int mPage = 1;
    public RecyclerView mRecyclerView;
    public SwipeRefreshLayout mRefreshLayout;
    public Context mContext;
    /**
     * True only between onResume and onPause.
     */
    public boolean isDisplay;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void initRecyclerView() {
        mRecyclerView = getView().findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Pulling down starts again from page 1 and calls onRefresh().
     */
    public void initRefreshLayout() {
        mRefreshLayout = getView().findViewById(R.id.mRefreshLayout);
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

    public void onRefresh() {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onResume() {
        // Set first, so onUserVisible() called from super.onResume() already sees it.
        isDisplay = true;
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        isDisplay = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean eventBusBean) {
    }
}
