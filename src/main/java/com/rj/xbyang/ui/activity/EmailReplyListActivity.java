/*
 * Shows the replies for one email, filtered by a platform code. start passes the email id and
 * platform code as extras, and initialize reads them, sets the title, wires the adapter and asks
 * the presenter for the list. The presenter answers through getEmailReplyList, which replaces both
 * mDatas and the adapter's data. Tapping an anonymous reply downloads its image and opens a print
 * dialog. Tapping any other reply opens the edit screen with the item as JSON. Pull-to-refresh and
 * the REFRESH_EMAIL_REPLY_LIST event both reload the list.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.EmailReplyAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.EmailReplyBean;
import com.rj.xbyang.ui.contract.EmailReplyContract;
import com.rj.xbyang.ui.presenter.EmailReplyPresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.GlideApp;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.softgarden.baselibrary.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮件回复列表
 */

public class EmailReplyListActivity extends RefreshActivity<EmailReplyPresenter> implements EmailReplyContract.Display {

    /**
     * Falls back to 0 when the intent has no "emailId" extra.
     */
    int emailId;
    String mPlatForm;
    /**
     * Item clicks index into this list by adapter position, so it must always be the same list
     * last handed to the adapter.
     */
    List<EmailReplyBean> mDatas = new ArrayList<>();
    EmailReplyAdapter mAdapter;

    public static void start(Context from, int emailId, String platForm) {
        Intent intent = new Intent(from, EmailReplyListActivity.class);
        intent.putExtra("emailId", emailId);
        intent.putExtra("platForm", platForm);
        from.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // The right-hand toolbar image opens the settings screen for the same email id.
        return builder.addRightImage(R.mipmap.email_reply_setting,
                v -> rightClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    private void rightClick() {
        EmailReplySettingActivity.start(getContext(), emailId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_reply_list;
    }

    @Override
    protected void initialize() {
        // The extra must be non-null, because the switch below on a null String throws
        // NullPointerException.
        mPlatForm = getIntent().getStringExtra("platForm");
        emailId = getIntent().getIntExtra("emailId", 0);
        String title = "";
        // Codes "1" to "5" each map to a platform name; any other code leaves the toolbar title
        // empty.
        switch (mPlatForm) {
            case "1":
                title = "朋友圈";
                break;
            case "2":
                title = "微信好友";
                break;
            case "3":
                title = "微博";
                break;
            case "4":
                title = "QQ好友";
                break;
            case "5":
                title = "QQ空间";
                break;
        }
        mBaseToolbar.setTitle(title);
        initRefreshLayout();
        initRecyclerView();
        mAdapter = new EmailReplyAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Valid because getEmailReplyList passes this same list object to setNewData.
            EmailReplyBean items = mDatas.get(position);
            if (items.getIs_anonymity() == 1) {
                // SIZE_ORIGINAL makes Glide decode the bitmap at its full pixel size rather than
                // scaling it to a view.
                GlideApp.with(getContext())
                        .asBitmap()
                        .load(items.getImage())
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                LogUtils.i("getBitmap", "bitmap width = " + resource.getWidth() + "\nbitmap height = " + resource.getHeight());
                                // The dialog's type and font x/y values go unchanged to
                                // printPicture together with the downloaded bitmap; the dialog
                                // closes only after printing is started.
                                DiaLogUtils.showPrintTextDialog(getActivity(), 1, (dialog, type, flag, fontX, fontY) -> {
                                    LogUtils.i("onPrintText", "mic = " + fontX + "count = " + fontY);
                                    OtherUtils.printPicture(getContext(), type, fontX, fontY, resource);
                                    dialog.dismiss();
                                });
                            }
                        });
            } else {
                // The whole reply is serialized with Gson, so the edit screen receives a copy of
                // the item, not the list entry itself.
                EmailReplyEditActivity.start(getContext(), new Gson().toJson(items), position, 0);
            }
        });
        // First load; the result arrives asynchronously in getEmailReplyList.
        getPresenter().getEmailReplyList(emailId);
    }

    @Override
    public void onRefresh() {
        getPresenter().getEmailReplyList(emailId);
    }

    @Override
    public EmailReplyPresenter createPresenter() {
        return new EmailReplyPresenter();
    }

    @Override
    public void getEmailReplyList(List<EmailReplyBean> datas) {
        // Ends the pull-to-refresh indicator, whether this call came from a refresh or from the
        // initial load.
        finishRefresh();
        mDatas = datas;
        mAdapter.setNewData(mDatas);
    }

    @Override
    public void onEventBus(EventBusBean messageEvent) {
        super.onEventBus(messageEvent);
        // Other event codes are ignored here; EmailReplySettingActivity posts this code after it
        // clears the history.
        if (messageEvent.getCode() == MEventBus.REFRESH_EMAIL_REPLY_LIST) {
            onRefresh();
        }
    }
}
