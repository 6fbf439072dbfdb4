/*
 * Shows a refreshable list through AdvertisingAdapter. Three paths request the list from the
 * presenter with the same argument: first setup, pull-to-refresh, and an event with code
 * MEventBus.REFRESH_SYSTEM. Each answer arrives in systemMessageList, which ends the refresh and
 * replaces the adapter's data.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.rj.xbyang.R;
import com.rj.xbyang.adapter.AdvertisingAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshFragment;
import com.rj.xbyang.bean.MessageBean;
import com.rj.xbyang.ui.activity.WebViewWithUrlActivity;
import com.rj.xbyang.ui.contract.CommunityContract;
import com.rj.xbyang.ui.presenter.CommunityPresenter;

import java.util.List;

/**
 * Community messages (system messages of type 1), in the same rows as the adverts. A row with a
 * content URL opens it; a pushed system message (event 56) reloads the list.
 */
public class CommunityFragment extends RefreshFragment<CommunityPresenter> implements CommunityContract.Display {

    AdvertisingAdapter mAdapter;

    public static CommunityFragment newInstance() {
        Bundle bundle = new Bundle();
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter();
    }

    @Override
    protected void initEventAndData() {
        // The base class's RecyclerView and refresh layout are set up before the adapter is bound
        // to mRecyclerView.
        initRecyclerView();
        initRefreshLayout();
        mAdapter = new AdvertisingAdapter(getContext());
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, so it refers to the last list passed to
            // setNewData.
            String url = mAdapter.getData().get(position).getContent_url();
            // Rows without a content URL do nothing on tap.
            if (!TextUtils.isEmpty(url)) {
                WebViewWithUrlActivity.start(getContext(), url);
            }
        });
        getPresenter().systemMessageList(1);
    }

    @Override
    public void onRefresh() {
        getPresenter().systemMessageList(1);
    }

    @Override
    public void onEventBus(EventBusBean eventBusBean) {
        if (eventBusBean.getCode() == MEventBus.REFRESH_SYSTEM) {
            getPresenter().systemMessageList(1);
        }
    }

    @Override
    public void systemMessageList(List<MessageBean> messageBeans) {
        // The refresh indicator is stopped before the data is swapped, on every reply including an
        // empty list, where the empty view layout shows.
        finishRefresh();
        mAdapter.setNewData(messageBeans);
    }
}
