/*
 * Lists materials filtered by a tag string and a user id taken from the intent, with
 * pull-to-refresh and load-more paging. Both the first load and a refresh reset the page to 1, and
 * load-more raises it. The single materialsList callback then uses the page number to decide
 * whether the results replace the list or are appended to it. Tapping a row opens the detail
 * screen for that material.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.MaterialListAdapter;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.MaterialBean;
import com.rj.xbyang.ui.contract.MaterialListContract;
import com.rj.xbyang.ui.presenter.MaterialListPresenter;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class MaterialListActivity extends RefreshActivity<MaterialListPresenter> implements MaterialListContract.Display {
    MaterialListAdapter mAdapter;
    List<MaterialBean> mDatas = new ArrayList<>();
    String mTagStr;
    int mUserId;


    public static void start(Context context, String tagStr, int userId) {
        Intent intent = new Intent(context, MaterialListActivity.class);
        intent.putExtra("tagStr", tagStr);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void initialize() {
        initRecyclerView();
        initRefreshLayout();
        mAdapter = new MaterialListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is bound to the RecyclerView before the empty view is set, because an empty
        // view given as a layout id is inflated into the bound RecyclerView.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialBean mBean = mAdapter.getItem(position);
                // Opens details as type 1 at row -1, so the lists that take the detail page's row
                // events leave their rows alone.
                MaterialDetailActivity.start(getActivity(), -1, mBean.getId(), 1);
            }
        });

        mTagStr = getIntent().getStringExtra("tagStr");
        // If no userId extra is present, the list falls back to the logged-in user's id; start
        // always supplies one.
        mUserId = getIntent().getIntExtra("userId", SPManager.getUserInfo().getUser_id());
        mPage = 1;
        //按标签查询
        getPresenter().materialsList("", mTagStr, mUserId, mPage, PAGE_COUNT);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("素材")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next callback replace the list instead of appending.
        mPage = 1;
        getPresenter().materialsList("", mTagStr, mUserId, mPage, PAGE_COUNT);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request. For example, after page 1, the next load-more
        // asks for page 2, and materialsList appends those results.
        mPage++;
        getPresenter().materialsList("", mTagStr, mUserId, mPage, PAGE_COUNT);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_list;
    }

    @Override
    public MaterialListPresenter createPresenter() {
        return new MaterialListPresenter();
    }

    @Override
    public void materialsList(List<MaterialBean> list) {
        // The page number is the only signal for replacing or appending: page 1 goes to
        // setLoadData, and any later page goes to setLoadMore.
        if (mPage == 1) {
            setLoadData(mAdapter, list);
        } else {
            setLoadMore(mAdapter, list);
        }
    }
}
