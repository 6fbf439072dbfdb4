/*
 * Shows a searchable, paged list of another user's follows (type 1) or fans (type 2), using the
 * same presenter, adapter and layout as the signed-in user's list. start puts the type under
 * "data" and the user under "otherId". initialize reads both, wires the list and search box, and
 * loads the first page. Each request carries the keyword, otherId, type, mPage and PAGE_COUNT.
 * Follow and unfollow taps send the tapped row's id and update that row in place, and a
 * REFRESH_OTHER_FANS_DATA event reloads the current page.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.MyFansAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.AttentionBean;
import com.rj.xbyang.ui.contract.MyFansContract;
import com.rj.xbyang.ui.presenter.MyFansPresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.SimpleTextWatcher;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.EmptyUtil;

import java.util.List;

public class OtherFansActivity extends RefreshActivity<MyFansPresenter> implements MyFansContract.Display, BaseQuickAdapter.OnItemChildClickListener {

    private MyFansAdapter mAdapter;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;

    /**
     * Row of the last avatar or follow tap; the follow callbacks update the item at this index, so
     * it must not change before the reply arrives.
     */
    private int position;
    //1：他的关注   2：他的粉丝
    private int type;
    /**
     * Id of the user whose list is shown; it is 0 when the extra is absent.
     */
    int otherId;

    public static void start(Context context, int type, int otherId) {
        Intent intent = new Intent(context, OtherFansActivity.class);
        intent.putExtra("data", type);
        intent.putExtra("otherId", otherId);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // Placeholder title; initialize sets the real one from type.
        return builder.setTitle("他的关注");
    }

    @Override
    public MyFansPresenter createPresenter() {
        return new MyFansPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initialize() {
        // A missing extra falls back to type 1, the follow list.
        type = getIntent().getIntExtra("data", 1);
        otherId = getIntent().getIntExtra("otherId", 0);
        getToolbar().setTitle(type == 1 ? "他的关注" : "他的粉丝");

        initRefreshLayout();
        initRecyclerView();
        addItemDecoration();
        mAdapter = new MyFansAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(this);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);

        // Keeps llSearch visible only while the field is empty.
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                llSearch.setVisibility(EmptyUtil.isEmpty(s.toString()) ? View.VISIBLE : View.GONE);
            }
        });
        // The search action, or an Enter key-down, restarts at page 1 with the typed text.
        // Checking ACTION_DOWN keeps one Enter press from loading twice.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                onRefresh();
            }
            return false;
        });
        loadData();
    }

    private void loadData() {
        String keyword = etSearch.getText().toString();
        // Uses otherId where the signed-in list uses the stored user id.
        getPresenter().getFansList(keyword, otherId, type, mPage, PAGE_COUNT);
    }

    @OnClick({R.id.etSearch, R.id.llSearch})
    public void onViewClicked(View view) {
        // Only llSearch reacts: it hides itself, focuses the field and opens the keyboard.
        if (view.getId() == R.id.llSearch) {
            llSearch.setVisibility(View.GONE);
            etSearch.requestFocus();
            AppUtil.showSoftKeyboard(etSearch);
        }
    }

    @Override
    public void getFansList(List<AttentionBean> fenList) {
        setLoadMore(mAdapter, fenList);
    }

    @Override
    public void attention(Object result) {
        EventBusUtils.post(MEventBus.REFRESH_MY_USERINFO, null);
        // Marks just the tapped row as followed instead of reloading the list.
        mAdapter.getItem(position).setIs_attention(1);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void cancelAttention(Object result) {
        // Unlike the signed-in follow list, both types keep the row here and only clear its flag.
        EventBusUtils.post(MEventBus.REFRESH_MY_USERINFO, null);
        //更新本地数据
        mAdapter.getItem(position).setIs_attention(0);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before loading; for example, after page 2 the next request asks for
        // page 3.
        mPage++;
        loadData();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Saved before any request so that the reply updates this same row.
        this.position = position;
        AttentionBean bean = mAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.ivHeader:
                UserHomeActivity.start(getContext(), bean.getId());
                break;
            case R.id.tvAttention:
                // Only is_attention == 1 counts as followed, so any other value sends a follow
                // request.
                if (bean.getIs_attention() == 1) {
                    getPresenter().cancelAttention(bean.getId());
                } else {
                    getPresenter().attention(bean.getId());
                }
                break;
        }
    }

    @Override
    public void onEventBus(EventBusBean event) {
        // The base class sees the event first; this screen then handles only
        // REFRESH_OTHER_FANS_DATA.
        super.onEventBus(event);
        switch (event.getCode()) {
            case MEventBus.REFRESH_OTHER_FANS_DATA: {
                // Reloads without resetting mPage, so it requests whichever page was last loaded,
                // for example page 3 after two load-more calls.
                loadData();
            }
            break;
        }
    }
}
