/*
 * Shows one user's material tags in a two-column grid, with a count label above it. newInstance
 * puts the user id into the arguments bundle, and initEventAndData reads it back and sets up the
 * grid, adapter, click listener and empty-state view. lazyLoad asks the presenter for the data.
 * Results come back through materialTagsList or materialsList, and each one updates the count
 * label and passes the list to the base class's setLoadData. Pull-to-refresh or a REFRESH_LIST
 * event resets the page to 1 and loads again; tapping a cell opens the material list for that tag.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.MyMaterialAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshFragment;
import com.rj.xbyang.bean.MaterialBean;
import com.rj.xbyang.bean.MaterialTagsBean;
import com.rj.xbyang.ui.activity.MaterialListActivity;
import com.rj.xbyang.ui.contract.MyMaterialContract;
import com.rj.xbyang.ui.presenter.MyMaterialPresenter;
import com.softgarden.baselibrary.utils.EmptyUtil;

import java.util.List;

public class MyMaterialFragment extends RefreshFragment<MyMaterialPresenter> implements MyMaterialContract.Display, BaseQuickAdapter.OnItemClickListener {

    private MyMaterialAdapter mAdapter;
    private int mUserId;
    @BindView(R.id.tvTagNum)
    TextView tvTagNum;

    /**
     * The id goes into the arguments bundle under "userId" rather than a field, because Android
     * keeps fragment arguments when it recreates the fragment. initEventAndData reads it back
     * under the same key.
     */
    public static MyMaterialFragment newInstance(int userId) {
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        MyMaterialFragment fragment = new MyMaterialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_material;
    }

    @Override
    protected void initEventAndData() {
        // If the key is missing, the id falls back to 0, and that 0 is sent to the presenter and
        // to MaterialListActivity.
        mUserId = getArguments().getInt("userId", 0);
        initRecyclerView();
        initRefreshLayout();
        // The layout manager is set after the base-class setup calls and gives two cells per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new MyMaterialAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // The adapter shows this view in place of rows when it has no data. It is inflated with no
        // parent because the adapter attaches it itself.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
        ((TextView) inflate.findViewById(R.id.tvContent)).setText("您还没有发布素材哦！");
        mAdapter.setEmptyView(inflate);
    }

    @Override
    protected void lazyLoad() {
        // The two nulls are the leading filters. Integer.MAX_VALUE as the page size asks for every
        // tag in one request, starting from the base class's mPage.
        getPresenter().materialTagsList(null, null, mUserId, mPage, Integer.MAX_VALUE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MaterialTagsBean item = mAdapter.getItem(position);
        // The tapped tag and the same user id passed to this fragment go to the list screen.
        MaterialListActivity.start(getActivity(), item.getTag(), mUserId);
    }

    @Override
    public void onRefresh() {
        // The page goes back to 1 before reloading so the request restarts from the first page.
        mPage = 1;
        lazyLoad();
    }

    @Override
    public void materialsList(List<MaterialBean> data) {
        // EmptyUtil makes a null or empty list show 0. A list of 3 gives "素材（3）".
        tvTagNum.setText(String.format("素材（%d）", EmptyUtil.isEmpty(data) ? 0 : data.size()));
        setLoadData(mAdapter, data);
    }

    @Override
    public void materialTagsList(List<MaterialTagsBean> data) {
        // Same counting as above, with a different label. Five tags show "标签（5）".
        tvTagNum.setText(String.format("标签（%d）", EmptyUtil.isEmpty(data) ? 0 : data.size()));
        setLoadData(mAdapter, data);
    }

    @Override
    public void onEventBus(EventBusBean event) {
        // super runs first so the base class's own event handling still happens before the refresh
        // check.
        super.onEventBus(event);
        if (event.getCode() == MEventBus.REFRESH_LIST) {
            onRefresh();
        }
    }
}
