/*
 * Edits the auto-print setting for one email's replies and can clear its reply history. initialize
 * installs the switch listener and then requests the stored setting. getEmailReplySetting fills in
 * the title, the time and the switch. The isUserClick flag lets the listener tell this screen's
 * own setChecked calls from real taps. A tap that turns the switch on asks for confirmation before
 * it sends 1, and a tap that turns it off sends 0 at once. Once the history is cleared, an event
 * tells the reply list to reload.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.EmailReplySettingBean;
import com.rj.xbyang.ui.contract.EmailReplySettingContract;
import com.rj.xbyang.ui.presenter.EmailReplySettingPresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.TimeUtils;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.suke.widget.SwitchButton;

/**
 * 邮件回复设置
 */

public class EmailReplySettingActivity extends ToolbarActivity<EmailReplySettingPresenter> implements EmailReplySettingContract.Display {

    /**
     * Sent with every presenter call; 0 if the extra is missing.
     */
    int emailId;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.mSwitchBtn)
    SwitchButton mSwitchBtn;
    @BindView(R.id.llClearHistory)
    LinearLayout llClearHistory;

    /**
     * False only between a setChecked call made by this screen (a cancelled confirm dialog, or
     * showing the stored setting) and the switch callback that call itself triggers.
     */
    boolean isUserClick = true;

    public static void start(Context from, int emailId) {
        Intent intent = new Intent(from, EmailReplySettingActivity.class);
        intent.putExtra("emailId", emailId);
        from.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_setting;
    }

    @Override
    protected void initialize() {
        emailId = getIntent().getIntExtra("emailId", 0);
        // Installed before the setting is fetched, so the setChecked(true) in initViews also
        // passes through this listener; the isUserClick flag exists for that reason.
        mSwitchBtn.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                // Trace: initViews sets the flag to false and calls setChecked(true); this branch
                // resets the flag to true and returns, with no dialog and no request.
                if (!isUserClick) {
                    isUserClick = true;
                    return;
                }
                // The switch already shows "on" while this dialog is open; only the answer decides
                // whether the setting is saved.
                DiaLogUtils.showTipDialog(getContext(), "开启自动打印后，设备正常连接的状态下，纸条将自动打印。", "",
                        "取消", "确定", (dialog, isConfirm) -> {
                            if (isConfirm) {
                                dialog.dismiss();
                                isUserClick = true;
                                getPresenter().setEmailReplySetting(emailId, 1);
                            } else {
                                dialog.dismiss();
                                // Cancel: the flag is cleared first, so the setChecked(false)
                                // below reaches the unchecked branch, which resets the flag
                                // instead of sending 0.
                                isUserClick = false;
                                view.setChecked(false);
                            }
                        });
            } else {
                // A real tap that turns the switch off saves 0 at once, with no confirmation.
                if (isUserClick)
                    getPresenter().setEmailReplySetting(emailId, 0);
                else isUserClick = true;
            }

        });
        // The result arrives in getEmailReplySetting.
        getPresenter().getEmailReplySetting(emailId);
    }

    @Override
    public EmailReplySettingPresenter createPresenter() {
        return new EmailReplySettingPresenter();
    }

    @Override
    public void getEmailReplySetting(EmailReplySettingBean data) {
        initViews(data);
    }

    private void initViews(EmailReplySettingBean data) {
        String title = "";
        // Uses the same code-to-name mapping as the reply list; an unknown code shows "分享：" with
        // no name, and a null code throws.
        switch (data.getShare_app()) {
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
        tvTitle.setText("分享：" + title);
        // Appending "000" scales the numeric string by 1000 before it is formatted, e.g. "12"
        // becomes "12000".
        tvTime.setText(TimeUtils.timeStr2Str(data.getCreatetime() + "000", "yyyy-MM-dd HH:mm:ss"));
        // Only acts when the stored value is 1 and the switch is off, so setChecked makes a real
        // change and its callback resets the flag. A stored 0 leaves the switch as it is.
        if (data.getIs_print() == 1 && !mSwitchBtn.isChecked()) {
            isUserClick = false;
            mSwitchBtn.setChecked(true);
        }
    }

    @Override
    public void setEmailReplySetting(String data) {

    }

    @Override
    public void clearHistory(String data) {
        // Posted with no payload; EmailReplyListActivity reloads its list when it receives this
        // code.
        EventBusUtils.post(MEventBus.REFRESH_EMAIL_REPLY_LIST, null);
    }

    @OnClick({R.id.llClearHistory})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llClearHistory:
                DiaLogUtils.showTipDialog(getContext(), "是否清除聊天记录", "", "否", "是",
                        new PromptDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(PromptDialog dialog, boolean isConfirm) {
                                if (isConfirm) {
                                    // The request is sent only on "是", and the dialog is dismissed
                                    // for either answer.
                                    getPresenter().clearHistory(emailId, 0);
                                }
                                dialog.dismiss();
                            }
                        });
                break;
        }
    }
}
