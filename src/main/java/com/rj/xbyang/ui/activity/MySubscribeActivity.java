/*
 * Shows the signed-in user's subscriptions as a searchable, paged list loaded through
 * MySubscribePresenter. initialize sets up the list and search box, asks for page one, then posts
 * REFRESH_MY_USERINFO on the event bus. Each page request carries the current keyword, the user id
 * as a String, mPage and PAGE_COUNT, and each reply goes to the base class's setLoadMore. Tapping
 * a row opens SubscribeHomeActivity with that row serialized to JSON, and a REFRESH_SUBSCRIBE
 * event reloads from page 1.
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
import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.MySubscribeAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.SubScribeBean;
import com.rj.xbyang.ui.contract.MySubscribeContract;
import com.rj.xbyang.ui.presenter.MySubscribePresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.utils.SimpleTextWatcher;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.EmptyUtil;

import java.util.List;

public class MySubscribeActivity extends RefreshActivity<MySubscribePresenter> implements MySubscribeContract.Display, BaseQuickAdapter.OnItemClickListener {
    private MySubscribeAdapter mAdapter;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;

    public static void start(Context context) {
        Intent intent = new Intent(context, MySubscribeActivity.class);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("我的订阅");
    }

    @Override
    public MySubscribePresenter createPresenter() {
        return new MySubscribePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_subscribe;
    }

    @Override
    protected void initialize() {
        initRefreshLayout();
        initRecyclerView();
        addItemDecoration();
        mAdapter = new MySubscribeAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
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
        // Checking only ACTION_DOWN keeps one Enter press from loading twice, and returning false
        // leaves the action unconsumed.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                onRefresh();
            }
            return false;
        });
        loadData();
        EventBusUtils.post(MEventBus.REFRESH_MY_USERINFO, null);
    }

    private void loadData() {
        String keyword = etSearch.getText().toString();
        // The second argument is always null here, and the int user id is passed as a String.
        getPresenter().getSubscribeList(keyword, null, SPManager.getUserInfo().getUser_id() + "", mPage, PAGE_COUNT);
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
    public void getSubscribeList(List<SubScribeBean> fenList) {
        setLoadMore(mAdapter, fenList);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before loading, for example from 2 to 3, so the request fetches the
        // next PAGE_COUNT items.
        mPage++;
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Sends the whole tapped item as a Gson JSON string rather than an id, so the next screen
        // gets all of its fields.
        SubscribeHomeActivity.start(getContext(), new Gson().toJson(mAdapter.getData().get(position)));
    }

    @Override
    public void onEventBus(EventBusBean event) {
        // The base class handles the event first; this screen then reacts only to
        // REFRESH_SUBSCRIBE.
        super.onEventBus(event);
        switch (event.getCode()) {
            case MEventBus.REFRESH_SUBSCRIBE: {
                // Resets to page 1 so the reload starts from the first page, not from whatever
                // page was last loaded.
                mPage = 1;
                loadData();
            }
            break;
        }
    }

}
