/*
 * Displays a paged, refreshable list of SubscribeContentBean posts filtered by currentTag. The
 * user can open a post, visit its author, subscribe or unsubscribe, and like or unlike it. Every
 * load calls subscribesList on the presenter with mPage; page 1 replaces the adapter's data and
 * later pages are appended. Like and subscribe taps call the presenter, and its success callbacks
 * change the flag and counter on the matching row. onEventBus makes the same kind of row updates
 * when another screen posts a code with a list position, and for two codes it reloads page 1.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.SubscribeAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshFragment;
import com.rj.xbyang.bean.SubscribeContentBean;
import com.rj.xbyang.bean.TagBean;
import com.rj.xbyang.ui.activity.SubscribeDetailActivity;
import com.rj.xbyang.ui.activity.UserHomeActivity;
import com.rj.xbyang.ui.contract.SubscribeContract;
import com.rj.xbyang.ui.presenter.SubscribePresenter;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;

public class AttentionFragment extends RefreshFragment<SubscribePresenter> implements SubscribeContract.Display {

    SubscribeAdapter mAdapter;

    public static AttentionFragment newInstance() {
        Bundle bundle = new Bundle();
        AttentionFragment fragment = new AttentionFragment();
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
        addItemDecoration();
        mAdapter = new SubscribeAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        mAdapter.setEnableLoadMore(true);
        // Registers this fragment as the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.civHead:
                        UserHomeActivity.start(getContext(), mAdapter.getData().get(position).getUser_id());
                        break;
                    case R.id.tvSubscribe:
                        // The current is_subscibe value picks the call: 1 unsubscribes and any
                        // other value subscribes. The row position and subscribe_id go to the
                        // presenter and come back in the matching callback.
                        if (mAdapter.getData().get(position).getIs_subscibe() == 1) {
                            getPresenter().cancelSubscribe(position, mAdapter.getData().get(position).getSubscribe_id());
                        } else {
                            getPresenter().subscribe(position, mAdapter.getData().get(position).getSubscribe_id());
                        }
                        break;
                    // Taps on the print count are consumed without any action.
                    case R.id.tvPrintNum:
                        break;
                    case R.id.tvZan:
                        // Likes toggle the same way, keyed on is_like, but here the post id is
                        // sent rather than subscribe_id.
                        if (mAdapter.getData().get(position).getIs_like() == 1) {
                            getPresenter().subscribeCancelZan(position, mAdapter.getData().get(position).getId());
                        } else {
                            getPresenter().subscribeZan(position, mAdapter.getData().get(position).getId());
                        }
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the row position, the post id and a trailing 1 on to the detail screen.
                SubscribeDetailActivity.start(getContext(), position, mAdapter.getData().get(position).getId(),1);
            }
        });
    }

    @Override
    protected void lazyLoad() {

        // lazyLoad, onUserVisible and onRefresh all reset mPage to 1 before the request, so the
        // response replaces the list instead of being appended. While currentTag holds its initial
        // value an empty tag is sent; any other tag is sent as it is.
        mPage = 1;
        getPresenter().subscribesList("", currentTag.equals("全部") ? "" : currentTag, 0, mPage, PAGE_COUNT, 1);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Reloads page 1 each time the fragment becomes visible, on top of the load done in
        // lazyLoad.
        mPage = 1;
        getPresenter().subscribesList("", currentTag.equals("全部") ? "" : currentTag, 0, mPage, PAGE_COUNT, 1);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getPresenter().subscribesList("", currentTag.equals("全部") ? "" : currentTag, 0, mPage, PAGE_COUNT, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // mPage is raised before the request, so the response sees a value above 1 and appends.
        // For example, after two load-mores mPage is 3 and the third page is requested.
        mPage++;
        getPresenter().subscribesList("", currentTag.equals("全部") ? "" : currentTag, 0, mPage, PAGE_COUNT, 1);
    }

    EasyPopup filterPopup;

    @Override
    public SubscribePresenter createPresenter() {
        return new SubscribePresenter();
    }

    @Override
    public void subscribesList(List<SubscribeContentBean> data) {
        // Branches on mPage when the response arrives, so mPage must still hold the page that was
        // requested.
        if (mPage == 1) {
            setLoadData(mAdapter, data);
        } else {
            setLoadMore(mAdapter, data);
        }
    }

    @Override
    public void tagList(List<TagBean> data) {

    }

    @Override
    public void subscribeZan(int position, String subscribeId) {
        ToastUtil.s("点赞成功");
        // findRow gets the list, the reported position and the id. A result of -1 skips the
        // update; otherwise that row's like count rises by one and is_like becomes 1.
        position = SubscribeFragment.findRow(mAdapter.getData(), position, subscribeId, false);
        SubscribeContentBean bean = position == -1 ? null : mAdapter.getData().get(position);
        if (bean != null) {
            bean.setLikes_num(bean.getLikes_num() + 1);
            bean.setIs_like(1);
            // Removing and re-adding the same bean at the same index leaves the list as it was;
            // notifyItemChanged is what makes the row redraw with the new values.
            mAdapter.getData().remove(position);
            mAdapter.getData().add(position, bean);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void subscribeCancelZan(int position, String subscribeId) {
        ToastUtil.s("取消点赞");
        // The reverse of subscribeZan: the like count drops by one and is_like goes to 0.
        position = SubscribeFragment.findRow(mAdapter.getData(), position, subscribeId, false);
        SubscribeContentBean bean = position == -1 ? null : mAdapter.getData().get(position);
        if (bean != null) {
            bean.setLikes_num(bean.getLikes_num() - 1);
            bean.setIs_like(0);
            mAdapter.getData().remove(position);
            mAdapter.getData().add(position, bean);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void subscribe(int position, String subscribeId) {
        ToastUtil.s("订阅成功");
        // Both subscribe callbacks pass true to findRow, while the like callbacks pass false. Only
        // is_subscibe changes here; no counter is touched.
        position = SubscribeFragment.findRow(mAdapter.getData(), position, subscribeId, true);
        SubscribeContentBean bean = position == -1 ? null : mAdapter.getData().get(position);
        if (bean != null) {
            bean.setIs_subscibe(1);
            mAdapter.getData().remove(position);
            mAdapter.getData().add(position, bean);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void cancelSubscribe(int position, String subscribeId) {
        ToastUtil.s("取消订阅");
        position = SubscribeFragment.findRow(mAdapter.getData(), position, subscribeId, true);
        SubscribeContentBean bean = position == -1 ? null : mAdapter.getData().get(position);
        if (bean != null) {
            bean.setIs_subscibe(0);
            mAdapter.getData().remove(position);
            mAdapter.getData().add(position, bean);
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Initial tag value. While currentTag equals it, every list request sends an empty tag.
     */
    String currentTag = "全部";

    @Override
    public void onEventBus(EventBusBean bean) {
        super.onEventBus(bean);
        // 75 and 77 reload the list; the other codes update the item at the posted position
        if (bean.getCode() == MEventBus.SEND_SUBSCRIBE_SUCCESS || bean.getCode() == MEventBus.REFRESH_SUBSCRIBE_LIST) {
            onRefresh();
        } else if (bean.getCode() == MEventBus.ZAN_SUCCESS) {
            // Each position-based code carries an Integer list index in getData, which the cast
            // unboxes. A value of -1 means there is no row to update and ends the handler.
            int position = (int) bean.getData();
            if (position == -1) return;
            SubscribeContentBean contentBean = mAdapter.getData().get(position);
            if (contentBean != null) {
                contentBean.setLikes_num(contentBean.getLikes_num() + 1);
                contentBean.setIs_like(1);
                mAdapter.getData().remove(position);
                mAdapter.getData().add(position, contentBean);
                mAdapter.notifyItemChanged(position);
            }
        } else if (bean.getCode() == MEventBus.CANCEL_ZAN_SUCCESS) {
            int position = (int) bean.getData();
            if (position == -1) return;
            SubscribeContentBean contentBean = mAdapter.getData().get(position);
            if (contentBean != null) {
                contentBean.setLikes_num(contentBean.getLikes_num() - 1);
                contentBean.setIs_like(0);
                mAdapter.getData().remove(position);
                mAdapter.getData().add(position, contentBean);
                mAdapter.notifyItemChanged(position);
            }
        } else if (bean.getCode() == MEventBus.SUBSCRIBE_SUCCESS) {
            int position = (int) bean.getData();
            if (position == -1) return;
            SubscribeContentBean contentBean = mAdapter.getData().get(position);
            if (contentBean != null) {
                contentBean.setIs_subscibe(1);
                mAdapter.getData().remove(position);
                mAdapter.getData().add(position, contentBean);
                mAdapter.notifyItemChanged(position);
            }
        } else if (bean.getCode() == MEventBus.CANCEL_SUBSCRIBE_SUCCESS) {
            int position = (int) bean.getData();
            if (position == -1) return;
            SubscribeContentBean contentBean = mAdapter.getData().get(position);
            if (contentBean != null) {
                contentBean.setIs_subscibe(0);
                mAdapter.getData().remove(position);
                mAdapter.getData().add(position, contentBean);
                mAdapter.notifyItemChanged(position);
            }
        } else if (bean.getCode() == MEventBus.SUBSCRIBE_REPLY_SUCCESS) {
            int position = (int) bean.getData();
            if (position == -1) return;
            SubscribeContentBean contentBean = mAdapter.getData().get(position);
            if (contentBean != null) {
                // A reply only raises comments_num by one; the like and subscribe flags stay as
                // they are.
                contentBean.setComments_num(contentBean.getComments_num() + 1);
                mAdapter.getData().remove(position);
                mAdapter.getData().add(position, contentBean);
                mAdapter.notifyItemChanged(position);
            }
        } else if (bean.getCode() == MEventBus.REFRESH_PRINT_NUM_OUT) {
            int position = (int) bean.getData();
            if (position == -1) return;
            SubscribeContentBean contentBean = mAdapter.getData().get(position);
            if (contentBean != null) {
                // Raises print_num by one for the posted row and redraws it.
                contentBean.setPrint_num(contentBean.getPrint_num() + 1);
                mAdapter.getData().remove(position);
                mAdapter.getData().add(position, contentBean);
                mAdapter.notifyItemChanged(position);
            }
        }
    }
}
