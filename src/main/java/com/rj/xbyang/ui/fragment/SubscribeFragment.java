/*
 * Shows a paged feed of subscription posts that can be filtered by tag, and lets the user like,
 * unlike, subscribe or unsubscribe from each row. Every load goes through
 * SubscribePresenter.subscribesList using the shared mPage and currentTag. Page 1 replaces the
 * adapter data and later pages append to it. Row taps start presenter requests, and the matching
 * Display callbacks find the affected row with findRow and patch that one bean in place. Event-bus
 * codes from other screens either reload from page 1 or patch the row whose index arrives as event
 * data; the tag popup is built once from the first tagList result and then reused.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.SubscribeAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshFragment;
import com.rj.xbyang.bean.SubscribeContentBean;
import com.rj.xbyang.bean.TagBean;
import com.rj.xbyang.ui.activity.SubscribeDetailActivity;
import com.rj.xbyang.ui.activity.SubscribeSearchActivity;
import com.rj.xbyang.ui.activity.UserHomeActivity;
import com.rj.xbyang.ui.contract.SubscribeContract;
import com.rj.xbyang.ui.presenter.SubscribePresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.PopupUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.ClickImageView;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;

public class SubscribeFragment extends RefreshFragment<SubscribePresenter> implements SubscribeContract.Display {
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.civSort)
    ClickImageView civSort;
    /**
     * Created in initEventAndData; every callback below reads and edits its data list, so none of
     * them may run before that setup.
     */
    SubscribeAdapter mAdapter;

    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static SubscribeFragment newInstance() {
        Bundle args = new Bundle();
        SubscribeFragment fragment = new SubscribeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscribe;
    }

    @Override
    protected void initEventAndData() {
        initRecyclerView();
        initRefreshLayout();
        addItemDecoration();

        // The adapter is bound to the list before load-more is enabled; the fragment itself is the
        // load-more listener, so reaching the end of the list calls onLoadMoreRequested.
        mAdapter = new SubscribeAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.civHead:
                        // Tapping your own avatar does nothing: a profile opens only when the
                        // row's user_id differs from the signed-in user's id held by SPManager.
                        int user_id = mAdapter.getData().get(position).getUser_id();
                        if (user_id != SPManager.getUserInfo().getUser_id()) {
                            UserHomeActivity.start(getContext(), mAdapter.getData().get(position).getUser_id());
                        }
                        break;
                    case R.id.tvSubscribe:
                        // An is_subscibe of 1 means already subscribed, so the tap toggles: 1
                        // sends cancelSubscribe and any other value sends subscribe, both keyed by
                        // subscribe_id rather than the post id.
                        if (mAdapter.getData().get(position).getIs_subscibe() == 1) {
                            getPresenter().cancelSubscribe(position, mAdapter.getData().get(position).getSubscribe_id());
                        } else {
                            getPresenter().subscribe(position, mAdapter.getData().get(position).getSubscribe_id());
                        }
                        break;
                    // The print-count child has no action here; its count changes only through
                    // REFRESH_PRINT_NUM_OUT.
                    case R.id.tvPrintNum:
                        break;
                    case R.id.tvZan:
                        // The like toggle is keyed by the post id, and an is_like of 1 sends the
                        // cancel request.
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
                // The detail screen receives the row position along with the post id; the event
                // cases below read their int payload as such a row index.
                SubscribeDetailActivity.start(getContext(), position, mAdapter.getData().get(position).getId(), 1);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Every fresh load resets mPage to 1 so subscribesList replaces the data rather than
        // appending; the 全部 tag is sent as an empty tag, which means no filter.
        mPage = 1;
        getPresenter().subscribesList("", "全部".equals(currentTag)? "" : currentTag, 0, mPage, PAGE_COUNT, 0);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and the refresh codes in onEventBus both come here, restarting at page 1
        // with the current tag.
        mPage = 1;
        getPresenter().subscribesList("", "全部".equals(currentTag)? "" : currentTag, 0, mPage, PAGE_COUNT, 0);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Reloads on becoming visible again only when the inherited isDisplay flag is true.
        if (isDisplay) {
            mPage = 1;
            getPresenter().subscribesList("", "全部".equals(currentTag)? "" : currentTag, 0, mPage, PAGE_COUNT, 0);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // mPage is raised before the request so that subscribesList sees a value above 1 and
        // appends; for example, after page 1 the next call asks for page 2 with the same
        // PAGE_COUNT.
        mPage++;
        getPresenter().subscribesList("", "全部".equals(currentTag)? "" : currentTag, 0, mPage, PAGE_COUNT, 0);
    }

    /**
     * Starts at 全部 and is changed only by the filter popup; every list request maps 全部 to an empty
     * tag.
     */
    String currentTag = "全部";
    @Override
    public SubscribePresenter createPresenter() {
        return new SubscribePresenter();
    }

    /**
     * Returns the index of the row whose id, as a string, equals id, or -1 when no row matches;
     * subscribe_id is compared when bySubscribe is set, otherwise the post id. The first match
     * wins unless a later match sits exactly at the hinted position. Null rows are skipped, and an
     * empty list gives -1. Example with ids [7, 9, 7] and id "7": position 2 returns 2, and
     * position 5 returns 0.
     */
    public static int findRow(List<SubscribeContentBean> data, int position, String id, boolean bySubscribe) {
        int found = -1;
        for (int i = 0; i < data.size(); i++) {
            SubscribeContentBean bean = data.get(i);
            if (bean == null) continue;
            String key = String.valueOf(bySubscribe ? bean.getSubscribe_id() : bean.getId());
            if (key.equals(id) && (found == -1 || i == position)) found = i;
        }
        return found;
    }

    @Override
    public void subscribesList(List<SubscribeContentBean> contentList) {
        // mPage decides between replacing and appending, so the page counter must be set before
        // each request is sent.
        if (mPage == 1) setLoadData(mAdapter, contentList);
        else setLoadMore(mAdapter, contentList);
    }

    @Override
    public void subscribeZan(int position, String content_id) {
        ToastUtil.s("点赞成功");
        // The row is looked up again by content id, because the list may have been reloaded
        // since the tap that started the request.
        position = findRow(mAdapter.getData(), position, content_id, false);
        SubscribeContentBean subscribeContentBean = position == -1 ? null : mAdapter.getData().get(position);
        if (subscribeContentBean != null) {
            // Counts are patched locally instead of reloaded: likes_num goes up by one and is_like
            // becomes 1. If the row is gone (-1), only the toast appears.
            subscribeContentBean.setLikes_num(subscribeContentBean.getLikes_num() + 1);
            subscribeContentBean.setIs_like(1);
            // The same bean is put back at its index, so the order is kept and only that row is
            // redrawn.
            mAdapter.getData().remove(position);
            mAdapter.getData().add(position, subscribeContentBean);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void subscribeCancelZan(int position, String content_id) {
        ToastUtil.s("取消点赞");
        // Mirror of subscribeZan: on the row found again, likes_num drops by one and is_like
        // returns to 0.
        position = findRow(mAdapter.getData(), position, content_id, false);
        SubscribeContentBean subscribeContentBean = position == -1 ? null : mAdapter.getData().get(position);
        if (subscribeContentBean != null) {
            subscribeContentBean.setLikes_num(subscribeContentBean.getLikes_num() - 1);
            subscribeContentBean.setIs_like(0);
            mAdapter.getData().remove(position);
            mAdapter.getData().add(position, subscribeContentBean);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void subscribe(int position, String subscibe_id) {
        ToastUtil.s("订阅成功");
        // Matches on subscribe_id, not the post id, because the request was keyed that way.
        position = findRow(mAdapter.getData(), position, subscibe_id, true);
        SubscribeContentBean subscribeContentBean = position == -1 ? null : mAdapter.getData().get(position);
        if (subscribeContentBean != null) {
            subscribeContentBean.setIs_subscibe(1);
            mAdapter.getData().remove(position);
            mAdapter.getData().add(position, subscribeContentBean);
            mAdapter.notifyItemChanged(position);
        }
        // After the patch, the refresh event is posted; onEventBus maps REFRESH_SUBSCRIBE_LIST to
        // onRefresh, which reloads the feed from page 1.
        EventBusUtils.post(MEventBus.REFRESH_SUBSCRIBE_LIST, null);
    }

    @Override
    public void cancelSubscribe(int position, String subscibe_id) {
        ToastUtil.s("取消订阅");
        // Same path as subscribe, with is_subscibe set back to 0 and followed by the same refresh
        // event.
        position = findRow(mAdapter.getData(), position, subscibe_id, true);
        SubscribeContentBean subscribeContentBean = position == -1 ? null : mAdapter.getData().get(position);
        if (subscribeContentBean != null) {
            subscribeContentBean.setIs_subscibe(0);
            mAdapter.getData().remove(position);
            mAdapter.getData().add(position, subscribeContentBean);
            mAdapter.notifyItemChanged(position);
        }
        EventBusUtils.post(MEventBus.REFRESH_SUBSCRIBE_LIST, null);
    }

    /**
     * Built lazily by the first tagList callback and reused for every later sort tap, so its tags
     * are fixed after the first load.
     */
    EasyPopup filterPopup;

    @Override
    public void tagList(List<TagBean> tagBeanList) {
        // A 全部 entry is put first so the popup can clear the filter; the list received from the
        // presenter is changed in place.
        tagBeanList.add(0, new TagBean("全部"));
        if (filterPopup == null) {
            // Only the first result builds the popup; later results show the existing popup with
            // the tags it was built from.
            filterPopup = PopupUtils.showFilterPopup(getContext(), tagBeanList, currentTag, new PopupUtils.OnFilterPopupListener() {
                @Override
                public void onClick(EasyPopup mPopup, String text) {
                    // Choosing a tag stores it, resets to page 1 and reloads; choosing 全部 sends an
                    // empty tag, like every other request.
                    currentTag = text;
                    mPage = 1;
                    getPresenter().subscribesList("", "全部".equals(text) ? "" : text, 0, mPage, PAGE_COUNT, 0);
                    mPopup.dismiss();
                }
            });
        }
        filterPopup.showAtAnchorView(civSort, 2, 1, 100, 10);
    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        switch (event.getCode()) {
            case MEventBus.SEND_SUBSCRIBE_SUCCESS:
            case MEventBus.REFRESH_SUBSCRIBE_LIST:
                onRefresh();
                break;
            case MEventBus.ZAN_SUCCESS:
                // The payload is the row index of the changed post; -1 ends handling without
                // touching the list. The row then gets one more like and is_like set to 1.
                int position79 = (int) event.getData();
                if (position79 == -1) return;
                SubscribeContentBean subscribeContentBean79 = mAdapter.getData().get(position79);
                if (subscribeContentBean79 != null) {
                    subscribeContentBean79.setLikes_num(subscribeContentBean79.getLikes_num() + 1);
                    subscribeContentBean79.setIs_like(1);
                    mAdapter.getData().remove(position79);
                    mAdapter.getData().add(position79, subscribeContentBean79);
                    mAdapter.notifyItemChanged(position79);
                }
                break;
            case MEventBus.CANCEL_ZAN_SUCCESS:
                // Unlike counterpart: the given row gets one fewer like and is_like reset to 0.
                int position80 = (int) event.getData();
                if (position80 == -1) return;
                SubscribeContentBean subscribeContentBean80 = mAdapter.getData().get(position80);
                if (subscribeContentBean80 != null) {
                    subscribeContentBean80.setLikes_num(subscribeContentBean80.getLikes_num() - 1);
                    subscribeContentBean80.setIs_like(0);
                    mAdapter.getData().remove(position80);
                    mAdapter.getData().add(position80, subscribeContentBean80);
                    mAdapter.notifyItemChanged(position80);
                }
                break;
            case MEventBus.SUBSCRIBE_SUCCESS:
                // Unlike the Display callbacks, subscribe-state changes here post no
                // REFRESH_SUBSCRIBE_LIST; only the row is patched.
                int position81 = (int) event.getData();
                if (position81 == -1) return;
                SubscribeContentBean subscribeContentBean81 = mAdapter.getData().get(position81);
                if (subscribeContentBean81 != null) {
                    subscribeContentBean81.setIs_subscibe(1);
                    mAdapter.getData().remove(position81);
                    mAdapter.getData().add(position81, subscribeContentBean81);
                    mAdapter.notifyItemChanged(position81);
                }
                break;
            case MEventBus.CANCEL_SUBSCRIBE_SUCCESS:
                int position82 = (int) event.getData();
                if (position82 == -1) return;
                SubscribeContentBean subscribeContentBean82 = mAdapter.getData().get(position82);
                if (subscribeContentBean82 != null) {
                    subscribeContentBean82.setIs_subscibe(0);
                    mAdapter.getData().remove(position82);
                    mAdapter.getData().add(position82, subscribeContentBean82);
                    mAdapter.notifyItemChanged(position82);
                }
                break;
            case MEventBus.SUBSCRIBE_REPLY_SUCCESS:
                // A reply adds one to comments_num on the given row.
                int position83 = (int) event.getData();
                if (position83 == -1) return;
                SubscribeContentBean subscribeContentBean83 = mAdapter.getData().get(position83);
                if (subscribeContentBean83 != null) {
                    subscribeContentBean83.setComments_num(subscribeContentBean83.getComments_num() + 1);
                    mAdapter.getData().remove(position83);
                    mAdapter.getData().add(position83, subscribeContentBean83);
                    mAdapter.notifyItemChanged(position83);
                }
                break;
            case MEventBus.REFRESH_PRINT_NUM_OUT:
                // A print adds one to print_num on the given row; this is the only place in this
                // fragment where the print count changes.
                int position99 = (int) event.getData();
                if (position99 == -1) return;
                SubscribeContentBean subscribeContentBean99 = mAdapter.getData().get(position99);
                if (subscribeContentBean99 != null) {
                    subscribeContentBean99.setPrint_num(subscribeContentBean99.getPrint_num() + 1);
                    mAdapter.getData().remove(position99);
                    mAdapter.getData().add(position99, subscribeContentBean99);
                    mAdapter.notifyItemChanged(position99);
                }
                break;
        }
    }

    @OnClick({R.id.civSort, R.id.tvSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            // A sort tap shows the cached popup; if no popup exists yet, it asks the presenter for
            // tags, and the tagList callback then builds and shows it.
            case R.id.civSort:
                if (filterPopup != null) {
                    filterPopup.showAtAnchorView(civSort, 2, 1, 100, 10);
                } else {
                    getPresenter().tagList(1);
                }
                break;
            case R.id.tvSearch:
                SubscribeSearchActivity.start(getContext());
                break;
        }
    }
}
