/*
 * Shows the conversation list in a refreshable RecyclerView and opens a chat when a row is tapped.
 * The presenter's messageList call is made on setup, on pull-to-refresh and on either of two
 * message-refresh bus events. Its answer comes back through messageList, which stops the refresh
 * indicator and hands the list to the adapter.
 */
package com.rj.xbyang.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.MessageAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshFragment;
import com.rj.xbyang.bean.MessageListBean;
import com.rj.xbyang.ui.activity.ChatActivity;
import com.rj.xbyang.ui.contract.MessageListContract;
import com.rj.xbyang.ui.presenter.MessageListPresenter;
import com.softgarden.baselibrary.widget.ColorDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends RefreshFragment<MessageListPresenter> implements MessageListContract.Display {


    public static MessageListFragment newInstance() {
        Bundle args = new Bundle();
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    MessageAdapter mAdapter;
    /**
     * Starts empty and is replaced by each presenter result, so a clicked adapter position indexes
     * the same rows that are on screen.
     */
    List<MessageListBean> mData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void initEventAndData() {
        initRefreshLayout();
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(getContext(), LinearLayoutManager.VERTICAL, Color.parseColor("#21434343"), 1, 1));
        mAdapter = new MessageAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads id, nickname and avatar from mData rather than the adapter; this lines up
                // because messageList stores the same list it passes to setNewData.
                ChatActivity.start(getContext(), mData.get(position).getId(), mData.get(position).getNickname(), mData.get(position).getAvatar());
            }
        });

        // Loading starts here on setup, not in lazyLoad, which is left empty.
        getPresenter().messageList();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public MessageListPresenter createPresenter() {
        return new MessageListPresenter();
    }

    @Override
    public void messageList(List<MessageListBean> data) {
        finishRefresh();
        // Keeping this reference is what lets the click handler read the rows currently shown.
        mData = data;
        mAdapter.setNewData(mData);

    }

    @Override
    public void onRefresh() {
        getPresenter().messageList();
    }

    @Override
    public void onEventBus(EventBusBean bus) {
        super.onEventBus(bus);
        switch (bus.getCode()) {
            // Both codes fall through to the same reload.
            case MEventBus.REFRESH_MESSAGE:
            case MEventBus.REFRESH_MESSAGE_AGAIN:
                getPresenter().messageList();
                break;
        }
    }
}
