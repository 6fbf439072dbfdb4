/*
 * Reads the friend id and avatar URL from the start intent, then wires each switch to the
 * presenter's friendSet and the clear row to a confirm dialog that calls chatDel. Results come
 * back through the Display callbacks, which post refresh events for the message lists and show a
 * toast. Nothing here sets the switches' starting state, so both begin as the layout defines them.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.ui.contract.ChatUserSetContract;
import com.rj.xbyang.ui.presenter.ChatUserSetPresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.ImageUtil;
import com.suke.widget.SwitchButton;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 聊天设置 for one friend: pin the conversation, print the friend's notes automatically, clear
 * the conversation. Each switch sends only its own flag; -1 leaves the other unchanged.
 */
public class ChatUserSetActivity extends ToolbarActivity<ChatUserSetPresenter> implements ChatUserSetContract.Display {

    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.sbTop)
    SwitchButton sbTop;
    @BindView(R.id.sbPrint)
    SwitchButton sbPrint;
    @BindView(R.id.llClear)
    LinearLayout llClear;

    /**
     * Falls back to 0 when the intent lacks the extra.
     */
    int friendId;

    public static void start(Context context, int friendId, String head) {
        Intent intent = new Intent(context, ChatUserSetActivity.class);
        intent.putExtra("friendId", friendId);
        intent.putExtra("head", head);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_user_set;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("聊天设置")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    public ChatUserSetPresenter createPresenter() {
        return new ChatUserSetPresenter();
    }

    @Override
    protected void initialize() {
        friendId = getIntent().getIntExtra("friendId", 0);
        String head = getIntent().getStringExtra("head");
        // A null head becomes an empty string before it is passed to ImageUtil.
        ImageUtil.loadImage(ivHead, head == null ? "" : head);
        // Example: turning sbTop on sends (friendId, 1, -1), and turning sbPrint off sends
        // (friendId, -1, 0).
        sbTop.setOnCheckedChangeListener((view, isChecked) -> getPresenter().friendSet(friendId, isChecked ? 1 : 0, -1));
        sbPrint.setOnCheckedChangeListener((view, isChecked) -> getPresenter().friendSet(friendId, -1, isChecked ? 1 : 0));
    }

    @OnClick({R.id.llClear})
    public void onClick(View view) {
        DiaLogUtils.showTipDialog(getContext(), "温馨提示", "确定清空聊天记录？", "取消", "确定", (dialog, isConfirm) -> {
            if (isConfirm) {
                // The presenter sends (friend_id, scrip_id); scrip_id 0 means every note.
                getPresenter().chatDel(friendId, 0);
            }
            // The dialog is dismissed on either answer; only 确定 clears the conversation.
            dialog.dismiss();
        });
    }

    @Override
    public void friendSet(String friendSet) {
        // A settings change posts REFRESH_MESSAGE_AGAIN, while clearing posts REFRESH_MESSAGE, so
        // listeners can tell the two apart by code.
        EventBusUtils.post(MEventBus.REFRESH_MESSAGE_AGAIN, null);
        ToastUtil.s("设置成功");
    }

    @Override
    public void chatDel(String chatDel) {
        EventBusUtils.post(MEventBus.REFRESH_MESSAGE, null);
        ToastUtil.s("清空成功");
    }
}
