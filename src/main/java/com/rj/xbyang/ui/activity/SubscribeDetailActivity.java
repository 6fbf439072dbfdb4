/*
 * Shows one subscription post with its author, image and counters, plus a paged list of replies.
 * The user can like the post, subscribe to its source, report it, open its print screen, and post
 * or like replies. initialize reads the position, subscribe id and type extras and asks the
 * presenter for the post. The presenter answers through the Display callbacks, and subscribeDetail
 * stores the post in mBean and requests the first reply page. Each like, subscribe or reply
 * callback updates mBean and the matching view locally instead of reloading the post, then,
 * depending on mType, posts EventBus messages carrying mPosition so the launching list can update
 * the same row.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.SubscribeReplyAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.SubscribeContentBean;
import com.rj.xbyang.bean.SubscribeReplyBean;
import com.rj.xbyang.ui.contract.SubscribeDetailContract;
import com.rj.xbyang.ui.presenter.SubscribeDetailPresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SubscribeDetailActivity extends RefreshActivity<SubscribeDetailPresenter> implements SubscribeDetailContract.Display {


    @BindView(R.id.civHead)
    CircleImageView civHead;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.tvSubscribe)
    TextView tvSubscribe;
    @BindView(R.id.tvHead)
    TextView tvHead;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvPrintNum)
    TextView tvReport;
    @BindView(R.id.tvZan)
    TextView tvZan;
    @BindView(R.id.tvReply)
    TextView tvReply;
    @BindView(R.id.etContent)
    AppCompatEditText etContent;
    @BindView(R.id.tvSend)
    TextView tvSend;

    /**
     * Reply list adapter; the position given to the item-child click listener and echoed back in
     * replyZan and replyCancelZan indexes its getData() list.
     */
    SubscribeReplyAdapter mAdapter;

    /**
     * Post loaded by subscribeDetail; it stays null until the first response arrives, which is why
     * the click handlers check it before acting.
     */
    SubscribeContentBean mBean;

    /**
     * mPosition is the row index in the caller's list and is only sent back in EventBus messages;
     * mSubscribeId selects the post for the first request, and for refresh while mBean is still
     * null.
     */
    int mPosition, mSubscribeId;

    // 1 and 2 notify the caller's list through EventBus; 2 also refreshes the home screen
    int mType;

    /**
     * Launches the screen; subscribeId selects the post to load, while position and type are only
     * passed through to EventBus posts, and any missing extra reads back as 0.
     */
    public static void start(Context context, int position, int subscribeId, int type) {
        Intent intent = new Intent(context, SubscribeDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("subscribeId", subscribeId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initialize() {
        mType = getIntent().getIntExtra("type", 0);
        mPosition = getIntent().getIntExtra("position", 0);
        mSubscribeId = getIntent().getIntExtra("subscribeId", 0);
        initRecyclerView();
        initRefreshLayout();
        addItemDecoration();
        mAdapter = new SubscribeReplyAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Load-more requests come back to this activity's onLoadMoreRequested, which advances
        // mPage.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvZan:
                        // Toggles on the reply's current is_like: 1 sends a cancel, any other
                        // value sends a like, and the row changes only when the presenter calls
                        // back with the same position.
                        SubscribeReplyBean bean = mAdapter.getData().get(position);
                        if (bean.getIs_like() == 1) {
                            getPresenter().replyCancelZan(position, bean.getId());
                        } else {
                            getPresenter().replyZan(position, bean.getId());
                        }
                        break;
                    case R.id.civHead:
                        // Tapping your own avatar in a reply does nothing; any other user's avatar
                        // opens that user's home page.
                        if (mAdapter.getData().get(position).getUser_id() != SPManager.getUserInfo().getUser_id()){
                            UserHomeActivity.start(getContext(),mAdapter.getData().get(position).getUser_id());
                        }

                        break;
                }
            }
        });

        // The reply list is not requested here; subscribeDetail requests it once the post and its
        // id have arrived.
        getPresenter().subscribeDetail(mSubscribeId);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("订阅详情")
                .addRightImage(R.mipmap.report, view -> rightClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    private void rightClick() {
        // Report opens only after the post has loaded, since it needs the post id.
        if (mBean != null) {
            ReportActivity.start(getContext(), 0, 1, mBean.getId());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_detail;
    }

    @Override
    public SubscribeDetailPresenter createPresenter() {
        return new SubscribeDetailPresenter();
    }

    @Override
    public void subscribeDetail(SubscribeContentBean bean) {
        initViews(bean);
        // Reset to page 1 so replyList replaces the adapter data instead of appending, for both
        // the first load and pull-to-refresh.
        mPage = 1;
        getPresenter().replyList(bean.getId(), mPage, PAGE_COUNT);
    }

    @Override
    public void subscribeZan(String result) {
        // mType 1 only notifies the caller's row at mPosition; mType 2 also asks the subscribe
        // list to reload; any other value posts nothing.
        if (mType == 1) {
            EventBusUtils.post(MEventBus.ZAN_SUCCESS, mPosition);
        } else if (mType == 2) {
            EventBusUtils.post(MEventBus.ZAN_SUCCESS, mPosition);
            EventBusUtils.post(MEventBus.REFRESH_SUBSCRIBE_LIST, null);
        }
        ToastUtil.s("点赞成功");
        // Updated locally: with 5 likes the label becomes 6 and the liked icon is shown, and
        // is_like 1 makes the next tap send a cancel.
        if (mBean != null) {
            int num = mBean.getLikes_num();
            mBean.setLikes_num(num + 1);
            mBean.setIs_like(1);
            tvZan.setText("" + (num + 1));
            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zan, 0, 0, 0);
        }
    }

    @Override
    public void subscribeCancelZan(String result) {
        if (mType == 1) {
            EventBusUtils.post(MEventBus.CANCEL_ZAN_SUCCESS, mPosition);
        } else if (mType == 2) {
            EventBusUtils.post(MEventBus.CANCEL_ZAN_SUCCESS, mPosition);
            EventBusUtils.post(MEventBus.REFRESH_SUBSCRIBE_LIST, null);
        }
        ToastUtil.s("取消点赞");
        // Mirror of subscribeZan: 6 likes becomes 5, and is_like 0 makes the next tap send a like
        // again.
        if (mBean != null) {
            int num = mBean.getLikes_num();
            mBean.setLikes_num(num - 1);
            mBean.setIs_like(0);
            tvZan.setText("" + (num - 1));
            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.un_zan, 0, 0, 0);
        }
    }

    @Override
    public void subscribe(String result) {
        if (mType == 1) {
            EventBusUtils.post(MEventBus.SUBSCRIBE_SUCCESS, mPosition);
        } else if (mType == 2) {
            EventBusUtils.post(MEventBus.SUBSCRIBE_SUCCESS, mPosition);
            EventBusUtils.post(MEventBus.REFRESH_SUBSCRIBE_LIST, null);
        }
        ToastUtil.s("订阅成功");
        // is_subscibe 1 makes the next tap on tvSubscribe call cancelSubscribe; the label text is
        // the only other state changed.
        if (mBean != null) {
            mBean.setIs_subscibe(1);
            tvSubscribe.setText("取消订阅");
        }
    }

    @Override
    public void cancelSubscribe(String result) {
        if (mType == 1) {
            EventBusUtils.post(MEventBus.CANCEL_SUBSCRIBE_SUCCESS, mPosition);
        } else if (mType == 2) {
            EventBusUtils.post(MEventBus.CANCEL_SUBSCRIBE_SUCCESS, mPosition);
            EventBusUtils.post(MEventBus.REFRESH_SUBSCRIBE_LIST, null);
        }
        ToastUtil.s("取消订阅");
        if (mBean != null) {
            mBean.setIs_subscibe(0);
            tvSubscribe.setText("订阅");
        }
    }

    @Override
    public void subscribeReply(String result) {
        ToastUtil.s("评论成功");
        // The comment count rises by one locally, then the reply list is reloaded from page 1 so
        // the new reply shows in the server's order.
        int replyNum = mBean.getComments_num();
        mBean.setComments_num(replyNum + 1);
        tvReply.setText("" + (replyNum + 1));
        if (mType == 1) {
            EventBusUtils.post(MEventBus.SUBSCRIBE_REPLY_SUCCESS, mPosition);
        } else if (mType == 2) {
            EventBusUtils.post(MEventBus.SUBSCRIBE_REPLY_SUCCESS, mPosition);
            EventBusUtils.post(MEventBus.REFRESH_SUBSCRIBE_LIST, null);
        }
        mPage = 1;
        getPresenter().replyList(mBean.getId(), mPage, PAGE_COUNT);
    }

    @Override
    public void replyList(List<SubscribeReplyBean> data) {
        // mPage is set before every request, so page 1 means a fresh list and any higher page is
        // appended to the rows already shown.
        if (mPage == 1) {
            setLoadData(mAdapter, data);
        } else {
            setLoadMore(mAdapter, data);
        }
    }

    @Override
    public void replyZan(int position, String id) {
        ToastUtil.s("点赞成功");
        // The bean is changed in place and put back at the same index, so the list order is kept
        // and only that row is redrawn.
        SubscribeReplyBean bean = mAdapter.getData().get(position);
        if (bean != null) {
            bean.setLikes_num(bean.getLikes_num() + 1);
            bean.setIs_like(1);
            mAdapter.getData().remove(position);
            mAdapter.getData().add(position, bean);
            mAdapter.notifyItemChanged(position);
        }

    }

    @Override
    public void replyCancelZan(int position, String id) {
        ToastUtil.s("取消点赞");
        SubscribeReplyBean bean = mAdapter.getData().get(position);
        if (bean != null) {
            // Same steps as replyZan, but the count drops by one and is_like is cleared.
            bean.setLikes_num(bean.getLikes_num() - 1);
            bean.setIs_like(0);
            mAdapter.getData().remove(position);
            mAdapter.getData().add(position, bean);
            mAdapter.notifyItemChanged(position);
        }

    }

    private void initViews(SubscribeContentBean bean) {
        // Stored first; every later click handler and callback reads and edits the counts through
        // mBean.
        this.mBean = bean;
        ImageUtil.loadImage(civHead, bean.getLogo());
        tvTag.setText(bean.getTag());
        if (bean.getIs_subscibe() == 1) {
            tvSubscribe.setText("取消订阅");
        } else {
            tvSubscribe.setText("订阅");
        }

        tvHead.setText(bean.getTitle());
        ImageUtil.loadImage(ivImage, bean.getImage());
        tvAuthor.setText("作者:" + bean.getNickname());
        tvReport.setText("" + bean.getPrint_num());
        tvZan.setText("" + bean.getLikes_num());
        tvReply.setText("" + bean.getComments_num());

        //控制订阅按钮是否显示
        if (SPManager.getUserInfo().getUser_id() == bean.getUser_id()) {
            // Compares the logged-in user id from SPManager with the post's user id.
            tvSubscribe.setVisibility(View.GONE);
        } else {
            tvSubscribe.setVisibility(View.VISIBLE);

        }
        if (bean.getIs_like() == 1) {
            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zan, 0, 0, 0);

        } else {
            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.un_zan, 0, 0, 0);
        }
    }

    @OnClick({R.id.civHead, R.id.tvSubscribe, R.id.ivImage, R.id.tvZan, R.id.tvSend, R.id.tvPrintNum})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ivImage:
                // Every case in this switch ignores taps until mBean has loaded.
                if (mBean != null) {
                    SubscribePrintActivity.start(getContext(), mBean.getImage(), mBean.getId(), 1);
                }
                break;
            case R.id.tvSend:
                if (mBean != null) {
                    // Blank or whitespace-only text is rejected before any request; otherwise the
                    // keyboard is hidden and the field cleared at once, without waiting for the
                    // server.
                    String content = etContent.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.s("请输入评论内容");
                        return;
                    }
                    getPresenter().subscribeReply(mBean.getId(), content);
                    AppUtil.hideSoftKeyboard(etContent);
                    etContent.setText("");
                }
                break;
            case R.id.tvZan:
                if (mBean != null) {
                    if (mBean.getIs_like() == 1) {
                        getPresenter().subscribeCancelZan(mBean.getId());
                    } else {
                        getPresenter().subscribeZan(mBean.getId());
                    }
                }
                break;
            case R.id.tvSubscribe:
                if (mBean != null) {
                    if (mBean.getIs_subscibe() == 1) {
                        // Subscribing uses the source id from getSubscribe_id, while likes,
                        // replies and reports use the post id.
                        getPresenter().cancelSubscribe(mBean.getSubscribe_id());
                    } else {
                        getPresenter().subscribe(mBean.getSubscribe_id());
                    }

                }
                break;
            case R.id.civHead:
                if(mBean != null && mBean.getUser_id()!=SPManager.getUserInfo().getUser_id()){
                    UserHomeActivity.start(getContext(),mBean.getUser_id());
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Before the first load succeeds mBean is null, so refresh falls back to the id taken from
        // the intent.
        getPresenter().subscribeDetail(mBean != null ? mBean.getId() : mSubscribeId);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Requests the next page with the same page size; replyList appends it because mPage is
        // now above 1.
        mPage++;
        getPresenter().replyList(mBean.getId(), mPage, PAGE_COUNT);
    }

    @Override
    public void onEventBus(EventBusBean messageEvent) {
        super.onEventBus(messageEvent);
        // A print count change is relayed to the caller by mType, as in the other callbacks, and
        // the local count rises by one, for example from 3 to 4.
        if (messageEvent.getCode() == MEventBus.REFRESH_PRINT_NUM) {
            if (mType == 1) {
                EventBusUtils.post(MEventBus.REFRESH_PRINT_NUM_OUT, mPosition);
            } else if (mType == 2) {
                EventBusUtils.post(MEventBus.REFRESH_PRINT_NUM_OUT, mPosition);
                EventBusUtils.post(MEventBus.REFRESH_SUBSCRIBE_LIST, null);
            }
            if (mBean!=null){
                mBean.setPrint_num(mBean.getPrint_num() + 1);
                tvReport.setText(mBean.getPrint_num() + "");
            }
        }
    }
}
