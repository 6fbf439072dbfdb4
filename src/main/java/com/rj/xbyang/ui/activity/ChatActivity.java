/*
 * Shows the conversation with one friend, whose friendId, name and headStr arrive as intent extras
 * from start. initialize sets the title and list, then asks the presenter for the chat list. The
 * presenter reports back through chatList, chatDel and deleteScrip, and a REFRESH_MESSAGE event
 * reloads the list. Tapping an encrypted item offers printing and then deletes it; other items
 * open a popup to forward, share (which also prints) or delete. The toolbar icon opens
 * ChatUserSetActivity, and civEditPic opens CreatePageWMActivity with 1 and friendId.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.ChatAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.ChatMsgBean;
import com.rj.xbyang.ui.contract.ChatContract;
import com.rj.xbyang.ui.presenter.ChatPresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.GlideApp;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.PopupUtils;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.ColorDividerDecoration;
import com.zyyoona7.popup.EasyPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends ToolbarActivity<ChatPresenter> implements ChatContract.Display {


    @BindView(R.id.civEditPic)
    CircleImageView civEditPic;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    public static void start(Context context, int friendId, String name, String headStr) {
        Intent starter = new Intent(context, ChatActivity.class);
        starter.putExtra("friendId", friendId);
        starter.putExtra("name", name);
        starter.putExtra("headStr", headStr);
        context.startActivity(starter);
    }


    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // The right icon hands friendId and headStr to ChatUserSetActivity. They are read when
        // tapped, so they hold the values initialize set.
        return builder.addRightImage(R.mipmap.chat_icon, view -> rightClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    private void rightClick() {
        ChatUserSetActivity.start(getContext(), friendId, headStr);
    }

    /**
     * Filled from the intent in initialize; a missing friendId extra defaults to 0.
     */
    int friendId;
    String name;
    String headStr;
    ChatAdapter mAdapter;
    /**
     * Starts empty and is replaced by the presenter's list in chatList. Item clicks index into it
     * by adapter position.
     */
    List<ChatMsgBean> mData = new ArrayList<>();

    @Override
    protected void initialize() {
        friendId = getIntent().getIntExtra("friendId", 0);
        name = getIntent().getStringExtra("name");
        headStr = getIntent().getStringExtra("headStr");
        getToolbar().setTitle(name);
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(getActivity(), ContextUtil.getColor(R.color.viewLine)));
        mAdapter = new ChatAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Encrypted messages (is_encrypt 1) skip the popup. The image loads, the print
                // dialog opens, and after printing the message is deleted through deleteScrip,
                // whose callback reloads the list.
                if (mData.get(position).getIs_encrypt() == 1) {//加密的    可以打印
                    String image = mData.get(position).getImage();
                    // SIZE_ORIGINAL asks Glide for the image at its source dimensions, so
                    // printPicture gets the full bitmap rather than one scaled to a view.
                    GlideApp.with(getContext()).asBitmap().load(image).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            LogUtils.i("getBitmap", "bitmap width = " + resource.getWidth() + "\nbitmap height = " + resource.getHeight());
                            DiaLogUtils.showPrintTextDialog(getActivity(), 1, new DiaLogUtils.OnPrintTextListener() {
                                @Override
                                public void onPrintText(DialogPlus dialog, int orderNum, int orderMoney, int micId, int count) {
                                    LogUtils.i("onPrintText", "mic = " + micId + "count = " + count);
                                    OtherUtils.printPicture(getContext(), orderNum, micId, count, resource);
                                    // The id is looked up at mData position when printing
                                    // finishes, not when the item was tapped.
                                    getPresenter().deleteScrip(mData.get(position).getId());
                                    dialog.dismiss();
                                }
                            });

                        }
                    });


                    return;
                }
                EasyPopup mPopup = PopupUtils.showChatPopup(
                        getContext(), new PopupUtils.OnChatPopupListener() {
                            @Override
                            public void sendMsg(EasyPopup mPopup) {
                                //转发
                                FriendListActivity2.start(getContext(), mData.get(position).getImage(), 0);
                            }

                            @Override
                            public void shareMsg(EasyPopup mPopup) {
                                //分享
                                String image = mData.get(position).getImage();
                                // Share loads the same full-size bitmap and opens the print
                                // dialog, but unlike the encrypted branch it keeps the message
                                // afterwards.
                                GlideApp.with(getContext()).asBitmap().load(image).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                    @Override
                                    public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        DiaLogUtils.showPrintTextDialog(getActivity(), 1, new DiaLogUtils.OnPrintTextListener() {
                                            @Override
                                            public void onPrintText(DialogPlus dialog, int orderNum, int orderMoney, int micId, int count) {
                                                LogUtils.i("onPrintText", "mic = " + micId + "count = " + count);
                                                OtherUtils.printPicture(getContext(), orderNum, micId, count, resource);
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void deleteMsg(EasyPopup mPopup) {
                                DiaLogUtils.showTipDialog(getContext(), "温馨提示", "删除后内容将无法恢复", "取消", "确定", new PromptDialog.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick(PromptDialog dialog, boolean confirm) {
                                        // Only a confirmed tap deletes, yet the dialog and popup
                                        // both close either way. position is passed along so
                                        // chatDel can remove that row.
                                        if (confirm) {
                                            getPresenter().chatDel(friendId, mData.get(position).getId(), position);
                                        }
                                        dialog.dismiss();
                                        mPopup.dismiss();
                                    }
                                });
                            }
                        });
                // Rows show either a left or a right bubble; the popup anchors to the image on
                // whichever side is visible, with a y offset of -10.
                LinearLayout llLeftBubble = view.findViewById(R.id.llLeftBubble);
                if (llLeftBubble.getVisibility() == View.VISIBLE) {
                    mPopup.showAtAnchorView(view.findViewById(R.id.rlLeftImage), 1, 0, 0, -10);
                } else {
                    mPopup.showAtAnchorView(view.findViewById(R.id.rlRightImage), 1, 0, 0, -10);
                }


            }

        });

        // friendId goes to the presenter as a string.
        getPresenter().chatList(friendId + "");
    }


    @OnClick({R.id.civEditPic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civEditPic:
                CreatePageWMActivity.start(getContext(), 1, friendId);
                break;
        }

    }

    @Override
    public ChatPresenter createPresenter() {
        return new ChatPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void chatList(List<ChatMsgBean> bean) {
        // Posts REFRESH_MESSAGE_AGAIN with no payload on every load, then replaces mData so later
        // clicks read the new list.
        EventBusUtils.post(MEventBus.REFRESH_MESSAGE_AGAIN, null);
        mData = bean;
        mAdapter.setNewData(mData);
    }

    @Override
    public void chatDel(String s, int position) {
        ToastUtil.s("聊天记录删除成功");
        // Removes only the row at the position handed back from the confirmed delete; the list is
        // not reloaded.
        mAdapter.remove(position);
    }

    @Override
    public void deleteScrip(String o) {
        // Reloads the whole list after an encrypted message is deleted, instead of removing one
        // row.
        getPresenter().chatList(friendId + "");
    }

    @Override
    public void onEventBus(EventBusBean bean) {
        // super handles the event first; only REFRESH_MESSAGE triggers a reload here.
        super.onEventBus(bean);
        if (bean.getCode() == MEventBus.REFRESH_MESSAGE) {
            getPresenter().chatList(friendId + "");
        }
    }
}
