/*
 * Shows a paged, refreshable list of subscription content filtered by either a search keyword or a
 * tag name, both read from the launch intent. The filter mode is chosen in initialize, and
 * onRefresh and onLoadMoreRequested repeat the same choice. They differ only in setting mPage back
 * to 1 or incrementing it. subscribesList then replaces or appends based on mPage. Like and
 * subscribe taps go to the presenter. Its success callbacks post a list-refresh event, find the
 * row again and update it in place. onEventBus applies counter and flag changes reported by other
 * screens, using the row index carried in each event.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.SubscribeAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.SubscribeContentBean;
import com.rj.xbyang.bean.TagBean;
import com.rj.xbyang.ui.contract.SubscribeContract;
import com.rj.xbyang.ui.fragment.SubscribeFragment;
import com.rj.xbyang.ui.presenter.SubscribePresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.List;

public class SubscribeSearchShowActivity extends RefreshActivity<SubscribePresenter> implements SubscribeContract.Display {

    /**
     * Starts as a fixed default and is replaced by mTagName only in tag mode. Only the first tag
     * query reads it; refresh and load-more pass mTagName directly.
     */
    String currentTag = "全部";
    String mKeyword;
    String mTagName;
    SubscribeAdapter mAdapter;

    /**
     * Callers should set exactly one of keyword and tagName to a non-empty value. If both or
     * neither are set, initialize, onRefresh and onLoadMoreRequested issue no request.
     */
    public static void start(Context context, String keyword, String tagName) {
        Intent intent = new Intent(context, SubscribeSearchShowActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("tagName", tagName);
        context.startActivity(intent);
    }


    @Override
    public SubscribePresenter createPresenter() {
        return new SubscribePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_search_show;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {

        return builder;
    }

    @Override
    public void tagList(List<TagBean> list) {

    }

    @Override
    protected void initialize() {
        initRecyclerView();
        initRefreshLayout();
        addItemDecoration();

        mAdapter = new SubscribeAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // This activity is the load-more listener, so scrolling to the end calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each branch reads the row's current flag to pick between a pair of opposite
                // presenter calls. It passes the tap position so the matching callback can locate
                // the row again.
                switch (view.getId()) {
                    case R.id.tvZan:
                        if (mAdapter.getData().get(position).getIs_like() == 1) {
                            //点过赞
                            getPresenter().subscribeCancelZan(position, mAdapter.getData().get(position).getId());
                        } else {
                            getPresenter().subscribeZan(position, mAdapter.getData().get(position).getId());
                        }
                        break;
                    // Tapping the print count does nothing on this screen.
                    case R.id.tvPrintNum:
                        break;
                    // Subscribe actions send the row's subscribe id, while like actions and the
                    // detail screen use the content id from getId.
                    case R.id.tvSubscribe:
                        if (mAdapter.getData().get(position).getIs_subscibe() == 1) {
                            //已订阅
                            getPresenter().cancelSubscribe(position, mAdapter.getData().get(position).getSubscribe_id());
                        } else {
                            //未订阅
                            getPresenter().subscribe(position, mAdapter.getData().get(position).getSubscribe_id());
                        }
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the list position, the content id and a fixed 2.
                SubscribeDetailActivity.start(getContext(), position, mAdapter.getData().get(position).getId(), 2);
            }
        });
        // The first request uses mPage as inherited from RefreshActivity, because this method does
        // not reset it.
        mKeyword = getIntent().getStringExtra("keyword");
        mTagName = getIntent().getStringExtra("tagName");
        // Example: keyword "" and tagName "news" set the title to "news" and query ("", "news",
        // ...). Keyword "cat" with a null tagName sets the title to "cat" and queries ("cat", "",
        // ...).
        if (TextUtils.isEmpty(mKeyword) && !TextUtils.isEmpty(mTagName)) {
            mBaseToolbar.setTitle(mTagName);
            currentTag = mTagName;
            getPresenter().subscribesList("", currentTag, 0, mPage, PAGE_COUNT, 0);


        } else if (TextUtils.isEmpty(mTagName) && !TextUtils.isEmpty(mKeyword)) {
            mBaseToolbar.setTitle(mKeyword);
            getPresenter().subscribesList(mKeyword, "", 0, mPage, PAGE_COUNT, 0);

        }


    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes subscribesList replace the list instead of appending to it.
        mPage = 1;
        if (TextUtils.isEmpty(mKeyword) && !TextUtils.isEmpty(mTagName)) {

            getPresenter().subscribesList("", mTagName, 0, mPage, PAGE_COUNT, 0);

        } else if (TextUtils.isEmpty(mTagName) && !TextUtils.isEmpty(mKeyword)) {

            getPresenter().subscribesList(mKeyword, "", 0, mPage, PAGE_COUNT, 0);

        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so subscribesList sees mPage greater than 1 and
        // appends the result.
        mPage++;
        if (TextUtils.isEmpty(mKeyword) && !TextUtils.isEmpty(mTagName)) {

            getPresenter().subscribesList("", mTagName, 0, mPage, PAGE_COUNT, 0);

        } else if (TextUtils.isEmpty(mTagName) && !TextUtils.isEmpty(mKeyword)) {

            getPresenter().subscribesList(mKeyword, "", 0, mPage, PAGE_COUNT, 0);

        }
    }


    @Override
    public void subscribesList(List<SubscribeContentBean> list) {

        // A null or empty first page shows a toast. The list is still passed to setLoadData below.
        // An empty later page shows no toast.
        if ((list == null || list.size() == 0) && mPage == 1) {
            ToastUtil.s("订阅号不存在");
        }
        // mPage is shared state, so each response is treated as page 1 or a later page according
        // to mPage when it arrives.
        if (mPage == 1) {
            setLoadData(mAdapter, list);
        } else {
            setLoadMore(mAdapter, list);
        }


    }

    @Override
    public void subscribeZan(int position, String subscribeId) {
        // Other listeners are told to refresh before this screen changes its own row.
        EventBusUtils.post(MEventBus.REFRESH_SUBSCRIBE_LIST, null);
        ToastUtil.s("点赞成功");
        // findRow looks the row up again from the tap-time position and the id, with false for
        // like callbacks and true for subscribe callbacks. A result of -1 leaves the list
        // untouched.
        position = SubscribeFragment.findRow(mAdapter.getData(), position, subscribeId, false);
        SubscribeContentBean bean = position == -1 ? null : mAdapter.getData().get(position);
        if (bean != null) {
            // Example: likes_num 5 with is_like 0 becomes likes_num 6 with is_like 1.
            bean.setLikes_num(bean.getLikes_num() + 1);
            bean.setIs_like(1);
            // The bean is removed and re-inserted at the same index, then only that row is redrawn
            // through notifyItemChanged.
            mAdapter.getData().remove(position);
            mAdapter.getData().add(position, bean);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void subscribeCancelZan(int position, String subscribeId) {
        EventBusUtils.post(MEventBus.REFRESH_SUBSCRIBE_LIST, null);
        ToastUtil.s("取消点赞");
        position = SubscribeFragment.findRow(mAdapter.getData(), position, subscribeId, false);
        SubscribeContentBean bean = position == -1 ? null : mAdapter.getData().get(position);
        if (bean != null) {
            // Example: likes_num 6 with is_like 1 becomes likes_num 5 with is_like 0.
            bean.setLikes_num(bean.getLikes_num() - 1);
            bean.setIs_like(0);
            mAdapter.getData().remove(position);
            mAdapter.getData().add(position, bean);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void subscribe(int position, String subscribeId) {
        EventBusUtils.post(MEventBus.REFRESH_SUBSCRIBE_LIST, null);
        ToastUtil.s("订阅成功");
        // Subscribe callbacks change only is_subscibe and leave every count as it is.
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
        EventBusUtils.post(MEventBus.REFRESH_SUBSCRIBE_LIST, null);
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


    @Override
    public void onEventBus(EventBusBean bean) {
        // The base class handles the event first, then this screen applies its row updates.
        super.onEventBus(bean);
        // The event data is the position of the item to update; -1 means none
        switch (bean.getCode()) {
            case MEventBus.REFRESH_PRINT_NUM_OUT:
                // The event data is cast to int, so it must be an Integer. A value of -1 returns
                // from the whole method.
                int printIndex = (int) bean.getData();
                if (printIndex == -1) {
                    return;
                }

                // The row is taken directly at the given index, without findRow, so the index must
                // still match this list's order.
                SubscribeContentBean bean1 = mAdapter.getData().get(printIndex);
                if (bean1 != null) {
                    // Example: print_num 3 becomes 4.
                    bean1.setPrint_num(bean1.getPrint_num() + 1);
                    mAdapter.getData().remove(printIndex);
                    mAdapter.getData().add(printIndex, bean1);
                    mAdapter.notifyItemChanged(printIndex);
                }
                break;
            // Changes the row the same way subscribeZan does, but without posting a refresh event
            // or showing a toast.
            case MEventBus.ZAN_SUCCESS:
                int zanIndex = (int) bean.getData();
                if (zanIndex == -1) {
                    return;
                }
                SubscribeContentBean bean2 = mAdapter.getData().get(zanIndex);
                if (bean2 != null) {
                    bean2.setLikes_num(bean2.getLikes_num() + 1);
                    bean2.setIs_like(1);
                    mAdapter.getData().remove(zanIndex);
                    mAdapter.getData().add(zanIndex, bean2);
                    mAdapter.notifyItemChanged(zanIndex);
                }
                break;
            // Changes the row the same way subscribeCancelZan does: likes_num drops by one and
            // is_like becomes 0.
            case MEventBus.CANCEL_ZAN_SUCCESS:
                int removeZanIndex = (int) bean.getData();
                if (removeZanIndex == -1) {
                    return;
                }
                SubscribeContentBean bean3 = mAdapter.getData().get(removeZanIndex);
                if (bean3 != null) {
                    bean3.setLikes_num(bean3.getLikes_num() - 1);
                    bean3.setIs_like(0);
                    mAdapter.getData().remove(removeZanIndex);
                    mAdapter.getData().add(removeZanIndex, bean3);
                    mAdapter.notifyItemChanged(removeZanIndex);
                }
                break;
            // Sets only the subscription flag, the same way the subscribe callback does.
            case MEventBus.SUBSCRIBE_SUCCESS:
                int subscribeIndex = (int) bean.getData();
                if (subscribeIndex == -1) {
                    return;
                }
                SubscribeContentBean bean4 = mAdapter.getData().get(subscribeIndex);
                if (bean4 != null) {
                    bean4.setIs_subscibe(1);
                    mAdapter.getData().remove(subscribeIndex);
                    mAdapter.getData().add(subscribeIndex, bean4);
                    mAdapter.notifyItemChanged(subscribeIndex);
                }
                break;
            case MEventBus.CANCEL_SUBSCRIBE_SUCCESS:
                int removeSubscribeIndex = (int) bean.getData();
                if (removeSubscribeIndex == -1) {
                    return;
                }
                SubscribeContentBean bean5 = mAdapter.getData().get(removeSubscribeIndex);
                if (bean5 != null) {
                    bean5.setIs_subscibe(0);
                    mAdapter.getData().remove(removeSubscribeIndex);
                    mAdapter.getData().add(removeSubscribeIndex, bean5);
                    mAdapter.notifyItemChanged(removeSubscribeIndex);
                }
                break;
            // A reply made elsewhere adds one to comments_num. Example: 2 becomes 3.
            case MEventBus.SUBSCRIBE_REPLY_SUCCESS:
                int commentIndex = (int) bean.getData();
                if (commentIndex == -1) {
                    return;
                }
                SubscribeContentBean bean6 = mAdapter.getData().get(commentIndex);
                if (bean6 != null) {
                    bean6.setComments_num(bean6.getComments_num() + 1);
                    mAdapter.getData().remove(commentIndex);
                    mAdapter.getData().add(commentIndex, bean6);
                    mAdapter.notifyItemChanged(commentIndex);
                }
                break;
            default:
                break;
        }
    }
}
