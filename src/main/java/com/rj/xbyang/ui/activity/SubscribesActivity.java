/*
 * Shows a paged, refreshable list of content for one subscription id taken from the launch intent,
 * with an empty-state message when the list is empty. initialize, onRefresh and
 * onLoadMoreRequested each set mPage and then call loadData. subscribesList replaces the list on
 * page 1 and appends on later pages. The like and subscribe callbacks required by the shared
 * contract do nothing here.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.SubscribesAdapter;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.SubscribeContentBean;
import com.rj.xbyang.bean.TagBean;
import com.rj.xbyang.ui.contract.SubscribeContract;
import com.rj.xbyang.ui.presenter.SubscribePresenter;
import com.softgarden.baselibrary.utils.ContextUtil;

import java.util.List;

public class SubscribesActivity extends RefreshActivity<SubscribePresenter> implements SubscribeContract.Display {
    SubscribesAdapter mAdapter;

    /**
     * Read from the "mId" extra. It falls back to 0 when the extra is missing.
     */
    int mId;

    public static void start(Context context, int cid) {
        Intent intent = new Intent(context, SubscribesActivity.class);
        intent.putExtra("mId", cid);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribes;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected void initialize() {
        mId = getIntent().getIntExtra("mId", 0);
        initRecyclerView();
        initRefreshLayout();
        mAdapter = new SubscribesAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is bound to the list before the empty view and load-more listener are
        // attached.
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The inflated empty view replaces the list when there is no data, and its text is set to
        // a fixed message.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
        TextView tvContent = (TextView) emptyView.findViewById(R.id.tvContent);
        tvContent.setText("还没有推送任何内容！");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the position, the content id and a fixed 0.
                SubscribeDetailActivity.start(getContext(), position, mAdapter.getData().get(position).getId(), 0);
            }
        });
        // Unlike the search screen, the first load sets page 1 explicitly, so it always replaces
        // the list.
        mPage = 1;
        loadData();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        mPage++;
        loadData();
    }

    @Override
    public SubscribePresenter createPresenter() {
        return new SubscribePresenter();
    }

    private void loadData() {
        // Keyword and tag are empty, so only mId filters the request, with mPage and PAGE_COUNT
        // setting the page.
        getPresenter().subscribesList("", "", mId, mPage, PAGE_COUNT, 0);
    }

    @Override
    public void tagList(List<TagBean> list) {

    }

    @Override
    public void subscribesList(List<SubscribeContentBean> list) {
        if (mPage == 1) {
            setLoadData(mAdapter, list);
        } else {
            setLoadMore(mAdapter, list);
        }
    }

    /**
     * These contract callbacks are left empty, because this screen has no like or subscribe
     * actions.
     */
    @Override
    public void subscribeZan(int position, String subscribeId) {

    }

    @Override
    public void subscribeCancelZan(int position, String subscribeId) {

    }

    @Override
    public void subscribe(int position, String subscribeId) {

    }

    @Override
    public void cancelSubscribe(int position, String subscribeId) {

    }
}
