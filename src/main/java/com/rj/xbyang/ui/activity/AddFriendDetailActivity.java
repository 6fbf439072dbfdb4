/*
 * Friend-request screen. It reads a SearchFriendBean from the "json" extra, shows that user's
 * avatar and nickname, pre-fills the message with the logged-in user's nickname and sends the
 * request through UserHomePresenter. Of the UserHomeContract.Display callbacks, only addFriend
 * acts here: it toasts and closes the screen. The others are left empty.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.FriendHomeBean;
import com.rj.xbyang.bean.SearchFriendBean;
import com.rj.xbyang.ui.contract.UserHomeContract;
import com.rj.xbyang.ui.presenter.UserHomePresenter;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 好友验证: shows the user found by search or in the contacts (a SearchFriendBean as JSON) and sends
 * a friend request with the message typed here.
 */
public class AddFriendDetailActivity extends ToolbarActivity<UserHomePresenter> implements UserHomeContract.Display {

    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.etDesc)
    AppCompatEditText etDesc;
    @BindView(R.id.tvSend)
    TextView tvSend;

    SearchFriendBean mBean;

    /**
     * The caller passes the bean already serialised as JSON, and initialize parses it back with
     * Gson.
     */
    public static void start(Context context, String json) {
        Intent intent = new Intent(context, AddFriendDetailActivity.class);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend_detail;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("好友验证")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    public UserHomePresenter createPresenter() {
        return new UserHomePresenter();
    }

    @Override
    protected void initialize() {
        mBean = new Gson().fromJson(getIntent().getStringExtra("json"), SearchFriendBean.class);
        // A null avatar becomes an empty string before loading.
        ImageUtil.loadImage(ivHead, mBean.getAvatar() == null ? "" : mBean.getAvatar());
        tvNickName.setText(mBean.getNickname());
        // Requires a stored user, since the prefilled text starts with that user's nickname.
        etDesc.setText(SPManager.getUserInfo().getNickname() + "申请添加你为好友");
        // Puts the cursor after the prefilled text so the user can add to it.
        etDesc.setSelection(etDesc.getText().length());
    }

    @OnClick({R.id.tvSend})
    public void onClick(View view) {
        // A message that is blank after trimming is rejected before any request.
        String desc = etDesc.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            ToastUtil.s("请输入验证信息");
            return;
        }
        // Sends the found user's id with the trimmed message; success comes back through
        // addFriend.
        getPresenter().addFriend(mBean.getId(), desc);
    }

    @Override
    public void addFriend(String data) {
        ToastUtil.s("发送申请成功");
        finish();
    }

    @Override
    public void userHome(FriendHomeBean data) {
    }

    @Override
    public void friendSet(String data) {
    }

    @Override
    public void attention(String data) {
    }

    @Override
    public void cancelAttention(String data) {
    }
}
