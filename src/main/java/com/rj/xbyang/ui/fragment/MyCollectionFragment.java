/*
 * Lists the user's collection groups in a paged, refreshable RecyclerView, with per-row actions
 * for opening a group, viewing one of its cover images, renaming it and deleting it. lazyLoad
 * fetches the list, and onRefresh resets the page to 1 before calling it. The presenter returns
 * its results to getCollectionList, editGroup and deleteGroup. A successful edit or delete reloads
 * from page 1, as do an OK result for request code 22136 and a REFRESH_LIST bus event, which
 * MyFragment posts whenever it becomes visible.
 */
package com.rj.xbyang.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.MyCollectionAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshFragment;
import com.rj.xbyang.bean.CollectionBean;
import com.rj.xbyang.ui.activity.EditCollectionGroupActivity;
import com.rj.xbyang.ui.activity.SubscribePrintActivity;
import com.rj.xbyang.ui.contract.MyCollectionContract;
import com.rj.xbyang.ui.presenter.MyCollectionPresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.widget.EditGroupDialog;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.List;

public class MyCollectionFragment extends RefreshFragment<MyCollectionPresenter> implements MyCollectionContract.Display, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    public static MyCollectionFragment newInstance() {
        Bundle args = new Bundle();
        MyCollectionFragment fragment = new MyCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclerview_refresh;
    }

    @Override
    protected void initEventAndData() {
        initRecyclerView();
        initRefreshLayout();

        mAdapter = new MyCollectionAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        // The empty view is inflated here, rather than passed by layout id, so that its text can
        // be replaced with a collection-specific message.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
        TextView tvContent = emptyView.findViewById(R.id.tvContent);
        tvContent.setText("您还没有收藏图片哦！");
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void lazyLoad() {
        getPresenter().getCollectionList();
    }

    /**
     * Created in initEventAndData; every handler below assumes that has already run.
     */
    private MyCollectionAdapter mAdapter;

    @Override
    public void onRefresh() {
        // Resetting the inherited page counter to 1 before lazyLoad makes a refresh start again
        // from the first page.
        mPage = 1;
        lazyLoad();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EditCollectionGroupActivity.start(this, mAdapter.getItem(position));

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CollectionBean item = mAdapter.getItem(position);
        switch (view.getId()) {
            // The three cover views map to images 0, 1 and 2 of the tapped group, so each one
            // needs the group to hold at least that many images. The trailing 0, 0 arguments are
            // passed as they stand.
            case R.id.ivCover:
                SubscribePrintActivity.start(getActivity(), item.getImages().get(0), 0, 0);
                break;
            case R.id.ivCover2:
                SubscribePrintActivity.start(getActivity(), item.getImages().get(1), 0, 0);
                break;
            case R.id.ivCover3:
                SubscribePrintActivity.start(getActivity(), item.getImages().get(2), 0, 0);
                break;
            case R.id.ivEdit:
                showEditGroupDialog(item.getId(), item.getName());
                break;
            case R.id.ivDelete:
                showDeleteDialog(item.getId());
                break;
        }
    }

    private void showDeleteDialog(int id) {
        // The dialog is dismissed whether or not the user confirmed. Only a confirm sends the
        // delete, and its success arrives in deleteGroup.
        DiaLogUtils.showTipDialog(getContext(), "", "确定要删除吗？", "取消", "确定", (dialog, confirm) -> {
            if (confirm) {
                getPresenter().deleteGroup(id);
            }
            dialog.dismiss();
        });
    }

    private void showEditGroupDialog(int id, String groupName) {
        EditGroupDialog dialog = new EditGroupDialog(getContext());
        dialog.setMaterialId(id);
        dialog.setGroupName(groupName);
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListener(new EditGroupDialog.OnButtonClickListener() {
            @Override
            public void onEditGroup(EditGroupDialog dialog, int groupId, String name, int type) {
                // The dialog is closed before the request is sent; the result arrives in
                // editGroup, which shows a toast and reloads.
                dialog.dismiss();
                getPresenter().editGroup(groupId, name, type);
            }
        });
        dialog.show();
    }

    @Override
    public void getCollectionList(List<CollectionBean> data) {
        setLoadMore(mAdapter, data);

    }

    @Override
    public void editGroup(String name, Object data) {
        onRefresh();
        ToastUtil.s("修改成功");
    }

    @Override
    public void deleteGroup(Object data) {
        ToastUtil.s("已删除");
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold; any other result or request code goes only to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 22136) {
            onRefresh();
        }
    }

    @Override
    public void onEventBus(EventBusBean bus) {
        super.onEventBus(bus);
        switch (bus.getCode()) {
            case MEventBus.REFRESH_LIST:
                onRefresh();
                break;
        }
    }
}
