/*
 * Shows a friend's profile and lets the user set a remark for them, open a chat, or delete the
 * friendship. The friend id arrives as an intent extra. initialize styles the layout's own
 * toolbar, then getData fetches a FriendHomeBean, which initViews stores in homeBean and draws.
 * The remark and chat actions do nothing until that fetch has stored homeBean, and a saved remark
 * triggers getData again so the name refreshes. Deleting asks for confirmation, then posts
 * REFRESH_FRIEND and closes the screen.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.FriendHomeBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.widget.EditInputDialog;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.Nullable;

/**
 * 好友首页
 */

public class FriendHomeActivity extends ToolbarActivity {
    @BindView(R.id.mRootView)
    RelativeLayout mRootView;
    @BindView(R.id.mToolBar)
    BaseToolbar mToolBar;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.ivSex)
    CircleImageView ivSex;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    /**
     * Read once from the "friendId" extra, and 0 when the extra is absent. getData, chat and
     * delete all use it.
     */
    int mFriendId;
    /**
     * Null until the first fetch succeeds. rightClick and the chat button check it before use, and
     * each refetch replaces it.
     */
    FriendHomeBean homeBean;

    public static void start(Context context, int id) {
        Intent i = new Intent(context, FriendHomeActivity.class);
        i.putExtra("friendId", id);
        context.startActivity(i);
    }

    @Override
    protected void initialize() {
        mFriendId = getIntent().getIntExtra("friendId", 0);
        mToolBar.setBackButton(R.mipmap.back_white);
        mToolBar.setBackgroundColor(ContextUtil.getColor(R.color.transparent));
        mToolBar.setTitleTextColor(ContextUtil.getColor(R.color.white));
        mToolBar.setTitle("用户主页");
        mToolBar.addRightText("备注", ContextUtil.getColor(R.color.white), 14.0F, view -> rightClick());

        getData();
    }

    private void rightClick() {
        if (homeBean != null) {
            // The dialog starts with the current remark, or with the nickname when no remark is
            // set.
            String defaultText = TextUtils.isEmpty(homeBean.getRemark()) ? homeBean.getNickname() : homeBean.getRemark();
            DiaLogUtils.showInputDialog(getContext(), "修改备注", defaultText, "", "", new EditInputDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(EditInputDialog dialog, boolean positive, String input) {
                    if (positive) {
                        // Input over 20 characters returns before dismiss, so the dialog stays
                        // open for editing. An empty entry has length 0, passes this check, and is
                        // sent.
                        if (input.length() > 20) {
                            ToastUtil.s("请输入20字以内");
                            return;
                        }
                        // Uses the bean's own id rather than mFriendId. The new remark travels in
                        // the last argument.
                        RetrofitClient.getMService().friendSet(homeBean.getId(), -1, -1, input)
                                .compose(new NetworkTransformer<String>(FriendHomeActivity.this))
                                .subscribe(new RxCallback<String>() {
                                    @Override
                                    public void onSuccess(@io.reactivex.annotations.Nullable String bean) {
                                        ToastUtil.s("设置备注成功");
                                        // Refetching redraws the name, which prefers the remark.
                                        getData();
                                    }
                                });
                    }
                    // Reached both for cancel and for an accepted entry. The request goes on after
                    // the dialog closes.
                    dialog.dismiss();
                }
            });
        }
    }

    private void getData() {
        // Only onSuccess is overridden, so initViews runs only when the call succeeds.
        RetrofitClient.getMService().getFriendHome(mFriendId)
                .compose(new NetworkTransformer<FriendHomeBean>(getActivity()))
                .subscribe(new RxCallback<FriendHomeBean>() {
                    @Override
                    public void onSuccess(@Nullable FriendHomeBean bean) {
                        initViews(bean);
                    }
                });
    }

    private void initViews(FriendHomeBean bean) {
        homeBean = bean;
        ImageUtil.loadImage(ivHead, bean.getAvatar());

        // A sex value of 1 picks the male icon. Every other value, including 0, shows the female
        // icon.
        if (bean.getSex() == 1)
            ImageUtil.loadImage(ivSex, R.mipmap.sex_man_white);
        else
            ImageUtil.loadImage(ivSex, R.mipmap.sex_woman_white);

        tvTag.setText(bean.getSign());
        // The name falls back from remark to nickname to phone. With an empty remark and nickname
        // "Ann", "Ann" is shown; if both are empty, the phone number is shown.
        String name = TextUtils.isEmpty(bean.getRemark()) ? (TextUtils.isEmpty(bean.getNickname()) ? bean.getPhone() : bean.getNickname()) : bean.getRemark();
        tvName.setText(name);
        tvSign.setText(bean.getSignature());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_home;
    }

    @OnClick({R.id.tvSend, R.id.tvDelete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSend:
                // The chat opens with the nickname, not the remark, and only once the profile has
                // loaded.
                if (homeBean != null)
                    ChatActivity.start(getContext(), mFriendId, homeBean.getNickname(), homeBean.getAvatar());
                break;
            case R.id.tvDelete:
                DiaLogUtils.showTipDialog(getContext(), "温馨提示", "确定删除这个好友", "取消", "确定", new PromptDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(PromptDialog dialog, boolean positive) {
                        if (positive) {
                            // On success, subscribers are told through REFRESH_FRIEND with no
                            // payload, then the screen closes and the dialog is dismissed.
                            RetrofitClient.getMService().deleteFriend(mFriendId)
                                    .compose(new NetworkTransformer<String>(getActivity()))
                                    .subscribe(new RxCallback<String>() {
                                        @Override
                                        public void onSuccess(@Nullable String data) {
                                            ToastUtil.s("好友已删除");
                                            EventBusUtils.post(MEventBus.REFRESH_FRIEND, null);
                                            finish();
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                break;
        }
    }

    @android.support.annotation.Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // Returns no builder. The toolbar here is the layout's mToolBar, set up by hand in
        // initialize with a transparent background and white text.
        return null;
    }
}
