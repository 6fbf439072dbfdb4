/*
 * Shows a searchable, paged list of users tied to the signed-in account: the accounts it follows
 * (type 1) or its fans (type 2). The type comes from the "data" extra that start puts in the
 * intent. initialize wires the list, the search box and the click listener, then loadData asks
 * MyFansPresenter for a page using the current keyword, the stored user id, type, mPage and
 * PAGE_COUNT. The presenter answers through the Display methods. getFansList passes each page to
 * setLoadMore, while attention and cancelAttention update the row whose index onItemChildClick
 * saved in position.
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
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.AttentionBean;
import com.rj.xbyang.ui.contract.MyFansContract;
import com.rj.xbyang.ui.presenter.MyFansPresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.utils.SimpleTextWatcher;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.EmptyUtil;

import java.util.List;

public class MyFansActivity extends RefreshActivity<MyFansPresenter> implements MyFansContract.Display, BaseQuickAdapter.OnItemChildClickListener {

    private MyFansAdapter mAdapter;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;

    /**
     * Index of the row whose avatar or follow button was last tapped. attention and
     * cancelAttention change the item at this index when the presenter replies, so it must still
     * point at that row by then.
     */
    private int position;
    //1：我的关注   2：我的粉丝
    private int type;

    /**
     * Stores type under the "data" extra; initialize reads it back and uses 1 when the extra is
     * absent.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MyFansActivity.class);
        intent.putExtra("data", type);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // Starting title only; initialize replaces it according to type.
        return builder.setTitle("我的粉丝");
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
        // A missing extra falls back to 1, the follow list.
        type = getIntent().getIntExtra("data", 1);
        getToolbar().setTitle(type == 1 ? "我的关注" : "我的粉丝");

        initRefreshLayout();
        initRecyclerView();
        addItemDecoration();
        mAdapter = new MyFansAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(this);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);

        // Keeps llSearch visible only while the field is empty, and hides it as soon as any text
        // is typed.
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                llSearch.setVisibility(EmptyUtil.isEmpty(s.toString()) ? View.VISIBLE : View.GONE);
            }
        });
        // The search action, or an Enter key-down, restarts from page 1 with the typed text.
        // Checking ACTION_DOWN stops one Enter press, which also sends ACTION_UP, from loading
        // twice. Returning false leaves the action unconsumed.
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
        getPresenter().getFansList(keyword, SPManager.getUserInfo().getUser_id(), type, mPage, PAGE_COUNT);
    }

    @OnClick({R.id.etSearch, R.id.llSearch})
    public void onViewClicked(View view) {
        // Only a tap on llSearch does anything: it hides itself, focuses the field and opens the
        // keyboard. A tap on etSearch itself changes nothing here.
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
        // Marks only the tapped row as followed and redraws that one row, instead of reloading the
        // list.
        mAdapter.getItem(position).setIs_attention(1);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void cancelAttention(Object result) {
        EventBusUtils.post(MEventBus.REFRESH_MY_USERINFO, null);
        // The follow list (type 1) reloads after an unfollow, at the current mPage, not page 1.
        // The fan list marks the tapped row as unfollowed locally, as attention does.
        if (type == 1) {
            loadData();
        } else {
            mAdapter.getItem(position).setIs_attention(0);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before loading. For example, once page 1 has loaded, mPage becomes 2
        // and loadData asks for the second PAGE_COUNT-sized page.
        mPage++;
        loadData();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Saved before any request so the presenter callbacks know which row to update.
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

}
