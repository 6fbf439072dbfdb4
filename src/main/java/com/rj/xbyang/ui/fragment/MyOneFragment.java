/*
 * Lists the subscriptions of the user whose id is passed through newInstance. Each load counts the
 * items with status 0, 1 and 2, gives those counts to the adapter, and sorts the list so that
 * status-1 items come first. Tapping a row opens SubscribesActivity, but only for items whose
 * status is 1. Pull-to-refresh and REFRESH_LIST events both call lazyLoad, which requests the
 * whole list again from page 1.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.MyOneAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshFragment;
import com.rj.xbyang.bean.SubScribeBean;
import com.rj.xbyang.ui.activity.SubscribesActivity;
import com.rj.xbyang.ui.contract.MySubscribeContract;
import com.rj.xbyang.ui.presenter.MySubscribePresenter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyOneFragment extends RefreshFragment<MySubscribePresenter> implements MySubscribeContract.Display {

    private int mUserId;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    MyOneAdapter mAdapter;
    /**
     * These count the items with status 0, 1 and 2 in the most recent load. They are reset at the
     * start of each getSubscribeList call.
     */
    int num1;
    int num2;
    int num3;


    public static MyOneFragment newInstance(int userId) {
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        MyOneFragment fragment = new MyOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MySubscribePresenter createPresenter() {

        return new MySubscribePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclerview_refresh;
    }

    @Override
    protected void initEventAndData() {
        mUserId = getArguments().getInt("userId", 0);

        initRecyclerView();
        initRefreshLayout();
        mAdapter = new MyOneAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is also bound to the RecyclerView, besides being set on it, before the empty
        // view and click listener are attached.
        mAdapter.bindToRecyclerView(mRecyclerView);

        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
        ((TextView) inflate.findViewById(R.id.tvContent)).setText("您还没有发布订阅号哦！");
        mAdapter.setEmptyView(inflate);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter's current data, so the position matches the
                // sorted order that getSubscribeList produced.
                SubScribeBean item = mAdapter.getData().get(position);
                if (item.getStatus()==1){
                    SubscribesActivity.start(getContext(),item.getId());
                }

            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The user id is sent as a string built by concatenation. Page 1 with page size
        // Integer.MAX_VALUE fetches everything at once, so mPage is not involved.
        getPresenter().getSubscribeList(null, "" + mUserId, null, 1, Integer.MAX_VALUE);


    }

    @Override
    public void getSubscribeList(List<SubScribeBean> subscribeList) {
        // The counters are reset so that repeated refreshes do not add to the previous totals.
        num1 = 0;  num2 = 0; num3 = 0;

        if (subscribeList.size() > 0) {
            for (SubScribeBean subScribeBean : subscribeList) {
                // Any status other than 0, 1 or 2 falls through the switch and is not counted.
                switch (subScribeBean.getStatus()) {
                    case 0:
                        num1++;
                        break;
                    case 1:
                        num2++;
                        break;
                    case 2:
                        num3++;
                        break;
                }

            }

        }


        // The counts go to the adapter before the list is sorted and loaded.
        mAdapter.setNum(num1,num2,num3);

        // Status 1 goes first, then the remaining statuses in ascending order. Collections.sort is
        // stable, so items with equal status keep the order the server sent. Statuses [2, 0, 1, 0]
        // become [1, 0, 0, 2].
        Collections.sort(subscribeList, new Comparator<SubScribeBean>() {
            @Override
            public int compare(SubScribeBean lhs, SubScribeBean rhs) {
                if (lhs.getStatus() == rhs.getStatus()) {
                    return 0;
                }
                if (lhs.getStatus() == 1) {
                    return -1;
                }
                if (rhs.getStatus() == 1) {
                    return 1;
                }
                // This is reached only when the statuses differ and neither is 1, so the lower
                // status sorts first.
                if (lhs.getStatus()-rhs.getStatus()<=0){
                    return -1;
                }
                return 1;
            }
        });

        setLoadData(mAdapter, subscribeList);
    }


    @Override
    public void onRefresh() {

        // There is no page reset because lazyLoad always asks for page 1.
        lazyLoad();
    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        if (event.getCode() == MEventBus.REFRESH_LIST) {//刷新
            onRefresh();
        }
    }
}
