/*
 * Lists pending friend requests, each with a button to delete it and one to accept it, backed by
 * NewFriendsPresenter. initialize sets up the divided list and asks for the requests. Each
 * newFriendsList reply replaces mDatas, hands it to the adapter and posts REFRESH_FRIEND_LIST.
 * Accepting or deleting sends the row's id to the presenter. The success callbacks show a toast
 * and fetch the whole list again rather than editing it in place.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.NewFriendsListAdapter;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.NewFriendsListBean;
import com.rj.xbyang.ui.contract.NewFriendsContract;
import com.rj.xbyang.ui.presenter.NewFriendsPresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.ColorDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class NewFriendsActivity extends ToolbarActivity<NewFriendsPresenter> implements NewFriendsContract.Display  {

    public static void start(Context context) {
        Intent intent = new Intent(context, NewFriendsActivity.class);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("新的好友").setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_congtact_list;
    }

    NewFriendsListAdapter mAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Starts empty and is replaced by each loaded list. The click handlers index into it by
     * adapter position, so it must hold the same rows the adapter shows.
     */
    List<NewFriendsListBean> mDatas = new ArrayList<>();

    @Override
    protected void initialize() {

        mRecyclerView.addItemDecoration(new ColorDividerDecoration(getActivity(), ContextUtil.getColor(R.color.viewLine)));
        mAdapter = new NewFriendsListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //删除
                    case R.id.btnDelete: {
                        // Looks up the clicked row in mDatas by position and sends that request's
                        // id to the presenter.
                        getPresenter().deleteAdd(mDatas.get(position).getId());
                    }
                    break;
                    //同意添加
                    case R.id.tvAdd: {
                        // The request is accepted only when the button text is exactly 同意; any
                        // other text makes the tap do nothing.
                        String txt = ((TextView) view).getText().toString();
                        if ("同意".equals(txt)) {
                            getPresenter().agreeAdd(position, mDatas.get(position).getId());
                        }
                    }
                    break;
                }
            }
        });
        getPresenter().newFriendsList();
    }

    @Override
    public NewFriendsPresenter createPresenter() {
        return new NewFriendsPresenter();
    }

    @Override
    public void newFriendsList(List<NewFriendsListBean> mDatas) {
        // Points the field at the presenter's list so later clicks read the same rows the adapter
        // displays.
        this.mDatas = mDatas;
        mAdapter.setNewData(this.mDatas);
        // Posted after every load, including the reloads that follow an accept or a delete.
        EventBusUtils.post(MEventBus.REFRESH_FRIEND_LIST, null);
    }

    @Override
    public void agreeAdd(int position, String userId) {
        ToastUtil.s("好友添加成功");
        // Reloads instead of changing the row, so the row's new state comes from a fresh load.
        getPresenter().newFriendsList();
    }

    @Override
    public void deleteAdd(String userId) {
        ToastUtil.s("删除成功");
        // Same reload as after accepting, so the removed request disappears only once the new list
        // arrives.
        getPresenter().newFriendsList();
    }

}
