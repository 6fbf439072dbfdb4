/*
 * Shows the friend list with a checkbox per row and sends one image to every checked friend in a
 * single request. Checking or unchecking a row adds or removes that friend's id in ids, indexed
 * through mDatas. The toolbar's send action joins the ids with commas. It then uploads the image
 * and passes the returned URL to chatSend, after which it posts a refresh event and closes. The
 * image source depends on mType: a non-zero type takes an encoded image from the saved edit draft,
 * while type 0 loads imageStr with Glide and encodes it to Base64.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.FriendList2Adapter;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.ChatSendBean;
import com.rj.xbyang.bean.DraftBean2;
import com.rj.xbyang.bean.FriendListBean;
import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.FriendListContract;
import com.rj.xbyang.ui.presenter.FriendListPresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.utils.BitmapUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendListActivity2 extends RefreshActivity<FriendListPresenter> implements FriendListContract.Display {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    FriendList2Adapter mAdapter;
    /**
     * Replaced wholesale by friendList(), so checkbox indices always refer to the rows currently
     * shown.
     */
    List<FriendListBean> mDatas = new ArrayList<>();
    /**
     * Ids of checked friends, stored as strings. rightClick() turns them into the comma-separated
     * target list.
     */
    List<String> ids = new ArrayList<>();
    String imageStr;
    /**
     * Kept as a field because the upload callbacks read it after rightClick() returns.
     */
    String tempStr = "";
    /**
     * 0 means imageStr is something Glide can load. Any other value means the image comes from the
     * saved draft.
     */
    int mType;

    public static void start(Context context, String imageStr,int type) {
        Intent intent = new Intent(context, FriendListActivity2.class);
        intent.putExtra("imageStr", imageStr);
        // A missing "type" extra reads back as 0 in initialize().
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_list2;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // The right-hand "send" text triggers rightClick().
        return builder.setTitle("我的好友").addRightText("发送", view -> rightClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected void initialize() {
        imageStr = getIntent().getStringExtra("imageStr");
        mType = getIntent().getIntExtra("type",0);
        // For a draft send, the extra is overridden by the draft's stored image string. This needs
        // a saved draft in SPManager to parse.
        if (mType != 0){
            String draftString = SPManager.getEditDraftString();
            DraftBean2 draftBean2 = new Gson().fromJson(draftString, DraftBean2.class);
            imageStr = draftBean2.getBitmapStr();
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FriendList2Adapter(getContext(), new FriendList2Adapter.OnMyCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean b, int index) {
                // The index is the adapter row, which lines up with mDatas because the adapter was
                // given that list.
                FriendListBean friendListBean = mDatas.get(index);

                // Unchecking removes the first matching id string, so checking and then unchecking
                // a friend leaves ids as before.
                if (b)
                    ids.add(friendListBean.getId()+"");
                else
                    ids.remove(friendListBean.getId()+"");
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        //好友
        getPresenter().friendList();
    }

    private void rightClick() {
        if (ids.size()>0){
            // Reset on every tap so a second send does not append to the previous target list.
            tempStr = "";
            for (String s : ids) {
                tempStr = tempStr + s +",";
            }

            // Drops the trailing comma. For example, ids ["12","34"] build "12,34," and end as
            // "12,34". The ids.size() check above makes sure the string is never empty here.
            tempStr = tempStr.substring(0,tempStr.length()-1);

            if (mType != 0){
                // Draft path: the draft's image string is uploaded as is, with no decoding step.
                RetrofitClient.getMService().uploadImage(imageStr)
                        .compose(new NetworkTransformer<UploadBean>(FriendListActivity2.this))
                        .subscribe(new RxCallback<UploadBean>() {
                            @Override
                            public void onSuccess(@Nullable UploadBean result) {
                                RetrofitClient.getMService().chatSend(tempStr,result.getUrl(),0)
                                        .compose(new NetworkTransformer<ChatSendBean>(FriendListActivity2.this))
                                        .subscribe(new RxCallback<ChatSendBean>() {
                                            @Override
                                            public void onSuccess(@Nullable ChatSendBean result) {
                                                EventBusUtils.post(MEventBus.REFRESH_MESSAGE, null);
                                                ToastUtil.s("发送成功");
                                                finish();
                                            }
                                        });
                            }
                        });
            }else {
                // Loads imageStr as a bitmap without animation. Only the transformed resource is
                // cached on disk.
                Glide.with(getContext())
                        .asBitmap()
                        .load(imageStr)
                        .apply(new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Encodes the loaded bitmap to Base64 at quality 60 before
                                // uploading, so the server receives the same kind of string as on
                                // the draft path.
                                RetrofitClient.getMService().uploadImage(BitmapUtil.bitmaptoBase64(resource,60))
                                        .compose(new NetworkTransformer<UploadBean>(FriendListActivity2.this))
                                        .subscribe(new RxCallback<UploadBean>() {
                                            @Override
                                            public void onSuccess(@Nullable UploadBean result) {
                                                // All checked friends receive the uploaded URL in
                                                // one chatSend call, through the comma-joined
                                                // tempStr.
                                                RetrofitClient.getMService().chatSend(tempStr,result.getUrl(),0)
                                                        .compose(new NetworkTransformer<ChatSendBean>(FriendListActivity2.this))
                                                        .subscribe(new RxCallback<ChatSendBean>() {
                                                            @Override
                                                            public void onSuccess(@Nullable ChatSendBean result) {
                                                                EventBusUtils.post(MEventBus.REFRESH_MESSAGE, null);
                                                                ToastUtil.s("发送成功");
                                                                finish();
                                                            }
                                                        });
                                            }
                                        });
                            }
                        });

            }
        }else {
            // Shown when the send action is tapped with no friend checked; nothing is sent.
            ToastUtil.s("请先选择好友再发送纸条");
        }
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
        // Keeps the presenter's list itself, so later checkbox indices point into the rows the
        // adapter now shows.
        mDatas = data;
        mAdapter.setNewData(mDatas);
    }
}
