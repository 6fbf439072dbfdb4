/*
 * Shows a refreshable list of MessageBean items and opens the tapped item's content URL in
 * WebViewWithUrlActivity. initEventAndData builds the recycler view, the refresh layout and the
 * adapter, then asks the presenter for the list. onRefresh sends the same request again. The
 * presenter answers through systemMessageList, which ends the refresh and hands the list to the
 * adapter. mDatas is shared between that callback and the click handler, so a click indexes into
 * the last list received.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.AdvertisingAdapter;
import com.rj.xbyang.base.RefreshFragment;
import com.rj.xbyang.bean.MessageBean;
import com.rj.xbyang.ui.activity.WebViewWithUrlActivity;
import com.rj.xbyang.ui.contract.AdvertisingContract;
import com.rj.xbyang.ui.presenter.AdvertisingPresenter;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingFragment extends RefreshFragment<AdvertisingPresenter> implements AdvertisingContract.Display {

    AdvertisingAdapter mAdapter;

    public static AdvertisingFragment newInstance() {
        Bundle bundle = new Bundle();
        AdvertisingFragment fragment = new AdvertisingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_advertising;
    }

    @Override
    protected void initEventAndData() {

        initRecyclerView();
        initRefreshLayout();
        // The adapter has to exist before the click listener and the first request, because
        // systemMessageList writes straight into it.
        mAdapter = new AdvertisingAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDatas, which is the same list object passed to setNewData, so
                // the tapped row and the bean line up.
                WebViewWithUrlActivity.start(getContext(), mDatas.get(position).getContent_url());
            }
        });

        getPresenter().systemMessageList(2);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onRefresh() {
        getPresenter().systemMessageList(2);
    }

    /**
     * Starts as an empty list and is replaced as a whole, not merged, by each response.
     */
    List<MessageBean> mDatas = new ArrayList<>();

    @Override
    public AdvertisingPresenter createPresenter() {
        return new AdvertisingPresenter();
    }

    @Override
    public void systemMessageList(List<MessageBean> data) {
        // Ends the refresh before the new data is set, so a pull-to-refresh spinner stops even
        // when the list comes back empty.
        finishRefresh();
        mDatas = data;
        mAdapter.setNewData(mDatas);
    }
}
