/*
 * Shows the user's friends grouped under letter headers, with a wave side bar for jumping to a
 * letter, and sends an image to the friend the user taps. The presenter's friendList result
 * arrives in friendList(). That method builds one shared list, mDatas, with a header row for each
 * letter and a row for each friend, then sorts it. The adapter, the side bar handler and the click
 * handler all work from that list. A tap on a friend uploads the image passed to start(), then
 * sends a chat message carrying the returned URL, then closes the screen.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import cc.solart.turbo.OnItemClickListener;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.ContactAdapter;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.ChatSendBean;
import com.rj.xbyang.bean.ContactBean;
import com.rj.xbyang.bean.FriendListBean;
import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.FriendListContract;
import com.rj.xbyang.ui.presenter.FriendListPresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.widget.sidebar.ComparatorLetter;
import com.rj.xbyang.widget.sidebar.PinnedHeaderDecoration;
import com.rj.xbyang.widget.sidebar.WaveSideBarView;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendListActivity extends RefreshActivity<FriendListPresenter> implements FriendListContract.Display {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mWaveSideBarView)
    WaveSideBarView mWaveSideBarView;

    ContactAdapter mAdapter;
    /**
     * Holds the letter header rows (type 1) and the friend rows (type 0) in display order. The
     * adapter is handed this same list, so click positions index straight into it.
     */
    List<ContactBean> mDatas = new ArrayList<>();
    /**
     * Letters that already have a header row. It is used only while friendList() builds mDatas, to
     * keep to one header per letter.
     */
    List<String> tagList = new ArrayList<>();
    /**
     * Image payload from the start intent. When it is empty, tapping a friend does nothing.
     */
    String imageStr;

    /**
     * The image string travels as the "imageStr" extra, which initialize() reads back.
     */
    public static void start(Context context, String imageStr) {
        Intent intent = new Intent(context, FriendListActivity.class);
        intent.putExtra("imageStr", imageStr);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_list;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("我的好友")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected void initialize() {
        imageStr = getIntent().getStringExtra("imageStr");

        initRefreshLayout();

        PinnedHeaderDecoration mDecoration = new PinnedHeaderDecoration();
        // Pins rows of view type 1, the type friendList() gives to letter header rows. The creator
        // returns true, so every such row can pin.
        mDecoration.registerTypePinnedHeader(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
            @Override
            public boolean create(RecyclerView parent, int adapterPosition) {
                //这里判断为分类类型
                return true;
            }
        });
        mRecyclerView.addItemDecoration(mDecoration);
        mAdapter = new ContactAdapter(getContext(), mDatas);
        mRecyclerView.setAdapter(mAdapter);

        mWaveSideBarView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // getLetterPosition returns -1 when no row has that letter. For example, touching
                // Q with no Q friends leaves the list where it is.
                int position = mAdapter.getLetterPosition(letter);
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    // An offset of 0 puts the header at the very top instead of just making it
                    // visible. The cast requires the list to use a LinearLayoutManager.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        mAdapter.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, final int position) {
                // Only friend rows (CityHolder) react, and only when an image was supplied. Header
                // taps and a missing image are ignored.
                if (viewHolder instanceof ContactAdapter.CityHolder && !TextUtils.isEmpty(imageStr))
                    RetrofitClient.getMService().uploadImage(imageStr)
                            .compose(new NetworkTransformer<UploadBean>(FriendListActivity.this))
                            .subscribe(new RxCallback<UploadBean>() {
                                @Override
                                public void onSuccess(@Nullable UploadBean result) {
                                    // The send waits for the upload because the message carries
                                    // the uploaded URL. The position indexes mDatas, the same
                                    // sorted list the adapter shows.
                                    RetrofitClient.getMService().chatSend(mDatas.get(position).id+"",result.getUrl(),0)
                                            .compose(new NetworkTransformer<ChatSendBean>(FriendListActivity.this))
                                            .subscribe(new RxCallback<ChatSendBean>() {
                                                @Override
                                                public void onSuccess(@Nullable ChatSendBean result) {
                                                    // Subscribers to REFRESH_MESSAGE are told to reload
                                                    // before this screen finishes.
                                                    EventBusUtils.post(MEventBus.REFRESH_MESSAGE, null);
                                                    ToastUtil.s("发送成功");
                                                    finish();
                                                }
                                            });
                                }
                            });
            }
        });

        //好友
        getPresenter().friendList();
    }

    @Override
    public void onRefresh() {
        //好友
        getPresenter().friendList();
    }

    @Override
    public FriendListPresenter createPresenter() {
        return new FriendListPresenter();
    }

    @Override
    public void friendList(List<FriendListBean> data) {
        finishRefresh();
        // Clearing both lists first makes a pull-to-refresh replace the rows rather than append to
        // them.
        mDatas.clear();
        tagList.clear();
        List<FriendListBean> list = new ArrayList<>();
        for (FriendListBean friendListBean : data) {
            String pinyin;
            //汉字转换成拼音
            friendListBean.setSort(TextUtils.isEmpty(friendListBean.getNickname()) ? "#" : friendListBean.getNickname().substring(0, 1));
            pinyin = OtherUtils.isChinese(friendListBean.getSort().charAt(0)) ?
                    OtherUtils.toPinyin(friendListBean.getSort().charAt(0)).toUpperCase().substring(0, 1) : (OtherUtils.isAbc(friendListBean.getSort().charAt(0)) ?
                    String.valueOf(friendListBean.getSort().charAt(0)).toUpperCase() : "#");
            friendListBean.setSort(pinyin);
            list.add(friendListBean);
        }

        LogUtils.i("friendList", list.toString());
        // Adds one header row per distinct sort letter, in the order letters first appear. An
        // empty key is grouped under "#".
        for (FriendListBean maplist : list) {
            if (!TextUtils.isEmpty(maplist.getSort())) {
                if (!tagList.contains(maplist.getSort())) {
                    tagList.add(maplist.getSort());
                    // The header takes the id of the first friend with that letter, and its name
                    // and avatar are left empty.
                    mDatas.add(new ContactBean(maplist.getId(), 1, maplist.getSort(), ""
                            , ""));
                }
            } else {
                if (!tagList.contains("#")) {
                    tagList.add("#");
                    mDatas.add(new ContactBean(maplist.getId(), 1, maplist.getSort(), ""
                            , ""));
                }
            }
            LogUtils.i("tagList", "tagList = " + tagList.toString());
        }
        for (FriendListBean maplist : list) {
            // Adds one row per friend. An empty nickname is shown as a single space.
            mDatas.add(new ContactBean(maplist.getId(), 0, maplist.getSort(), TextUtils.isEmpty(maplist.getNickname())?" ":maplist.getNickname(), maplist.getAvatar()));
        }

        // ComparatorLetter decides the final order of headers and friends. Side bar lookups and
        // click positions both refer to this sorted order.
        Collections.sort(mDatas, new ComparatorLetter());

        // The list passed in is the same instance the adapter was built with.
        mAdapter.setNewData(mDatas);
    }
}
