/*
 * Shows the user's friends as an alphabetical contact list with letter headers, a letter side bar
 * for jumping, and an empty view. initEventAndData wires the RecyclerView, side bar and row
 * clicks, then asks the presenter for friends. The presenter answers through friendList, which
 * rebuilds the shared mDatas list in place and hands it to the adapter. A pull-to-refresh or
 * either friend-refresh event repeats the same presenter call. The "new friends" row opens
 * NewFriendsActivity.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cc.solart.turbo.OnItemClickListener;

import com.rj.xbyang.R;
import com.rj.xbyang.adapter.ContactAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshFragment;
import com.rj.xbyang.bean.ContactBean;
import com.rj.xbyang.bean.FriendListBean;
import com.rj.xbyang.ui.activity.FriendHomeActivity;
import com.rj.xbyang.ui.activity.NewFriendsActivity;
import com.rj.xbyang.ui.contract.FriendListContract;
import com.rj.xbyang.ui.presenter.FriendListPresenter;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.widget.sidebar.ComparatorLetter;
import com.rj.xbyang.widget.sidebar.PinnedHeaderDecoration;
import com.rj.xbyang.widget.sidebar.WaveSideBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @ClassName: FriendListFragment
 * @Description: 好友列表
 */
public class FriendListFragment extends RefreshFragment<FriendListPresenter> implements FriendListContract.Display {

    /**
     * Flat list of letter header entries and friend rows. The adapter is given this list when it
     * is built, and friendList rebuilds it in place, so item-click positions index into it
     * directly.
     */
    List<ContactBean> mDatas = new ArrayList<>();

    /**
     * Sort letters that already have a header in the current build. It is cleared on every reload
     * so each letter gets exactly one header.
     */
    List<String> tagList = new ArrayList<>();

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mWaveSideBarView)
    WaveSideBarView mWaveSideBarView;
    ContactAdapter mAdapter;
    @BindView(R.id.llNewFriends)
    LinearLayout llNewFriends;
    @BindView(R.id.mEmptyView)
    LinearLayout mEmptyView;

    public static FriendListFragment newInstance() {
        Bundle bundle = new Bundle();
        FriendListFragment fragment = new FriendListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEventAndData() {

        initRefreshLayout();

        // mRecyclerView配置
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        // The value 1 registered here is the same type value friendList passes to ContactBean for
        // letter headers. create returns true, so every row of that type is pinned.
        decoration.registerTypePinnedHeader(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
            @Override
            public boolean create(RecyclerView parent, int adapterPosition) {
                return true;
            }
        });
        mRecyclerView.addItemDecoration(decoration);
        mAdapter = new ContactAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        // 字母栏按键监听
        mWaveSideBarView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // getLetterPosition returns -1 when no row matches the touched letter, and the
                // list then stays where it is.
                int position = mAdapter.getLetterPosition(letter);
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                    // An offset of 0 puts the matching row at the very top of the list. The cast
                    // requires the RecyclerView's layout manager to be a LinearLayoutManager, or
                    // it throws.
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        mAdapter.addOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {

                // Only CityHolder rows open a friend page; clicks on other holders do nothing. The
                // position is used directly as an index into mDatas.
                if (vh instanceof ContactAdapter.CityHolder) {
                    LogUtils.i("onItemClick", "onItemClick");
                    FriendHomeActivity.start(getContext(), mDatas.get(position).id);
                }

            }
        });


        // Loading happens here rather than in lazyLoad, which is empty.
        getPresenter().friendList();
    }


    @OnClick({R.id.llNewFriends})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llNewFriends:
                NewFriendsActivity.start(getContext());
                break;

        }
    }

    @Override
    public FriendListPresenter createPresenter() {
        return new FriendListPresenter();
    }

    @Override
    public void friendList(List<FriendListBean> datas) {
        finishRefresh();
        mDatas.clear();
        tagList.clear();

        List<FriendListBean> bl = new ArrayList<>();

        for (FriendListBean friendListBean : datas) {

            String nickname = friendListBean.getNickname();
            // Worked cases: nickname "anna" gives 'a' and so "A". An empty nickname gives "#". A
            // Chinese first character gives the upper-cased first letter of its pinyin. Any
            // character that is neither Chinese nor accepted by isAbc gives "#".
            String sort = TextUtils.isEmpty(nickname) ? "#" : nickname.substring(0, 1);
            char at = sort.charAt(0);
            sort = OtherUtils.isChinese(at) ? OtherUtils.toPinyin(at).toUpperCase().substring(0, 1) : OtherUtils.isAbc(at) ? String.valueOf(at).toUpperCase() : "#";
            friendListBean.setSort(sort);

            bl.add(friendListBean);
        }

        LogUtils.i("friendList", bl.toString());

        // First pass: the first friend seen with each sort value adds a type-1 header entry
        // carrying that friend's id. Later friends with the same value add nothing.
        for (FriendListBean entity : bl) {
            // 获取字母
            if (!TextUtils.isEmpty(entity.getSort())) {

                if (!tagList.contains(entity.getSort())) {
                    tagList.add(entity.getSort());
                    mDatas.add(new ContactBean(entity.getId(), 1, entity.getSort(), "", ""));

                }
            } else {
                if (!tagList.contains("#")) {
                    tagList.add("#");
                    mDatas.add(new ContactBean(entity.getId(), 1, entity.getSort(), "", ""));
                }
            }
            LogUtils.i("tagList", "tagList = " + tagList.toString());
        }
        // Second pass: every friend adds one type-0 row. The row shows the nickname, or the phone
        // number when the nickname is empty.
        for (FriendListBean entity : bl) {
            ContactBean contactBean = new ContactBean(entity.getId(), 0, entity.getSort(), TextUtils.isEmpty(entity.getNickname())?entity.getPhone():entity.getNickname(), entity.getAvatar());
            mDatas.add(contactBean);
        }

        // 根据a-z进行排序
        Collections.sort(mDatas, new ComparatorLetter());
        // mDatas is ordered by ComparatorLetter before it is handed back to the adapter.
        mAdapter.setNewData(mDatas);

        // Headers are only created from friends, so an empty result leaves mDatas empty and shows
        // the empty view.
        mEmptyView.setVisibility(mDatas.size()==0?View.VISIBLE:View.GONE);
    }

    @Override
    public void onRefresh() {
        getPresenter().friendList();
    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        // Both event codes trigger the same reload from the presenter.
        switch (event.getCode()) {
            case MEventBus.REFRESH_FRIEND:
                getPresenter().friendList();
                break;
            case MEventBus.REFRESH_FRIEND_LIST:
                getPresenter().friendList();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_list;
    }

    @Override
    protected void lazyLoad() {

    }
}
