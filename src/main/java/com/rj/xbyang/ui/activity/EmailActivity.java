/*
 * Shows the user's mailboxes in a refreshable list and lets the user create and share a new one.
 * The toolbar icon opens a validity picker that sets tempHour, then a share dialog. The dialog's
 * choice either asks the presenter to create a mailbox for an outside share target, or calls the
 * service directly to save a QR code image or copy the share link. The presenter reports back
 * through sharePrinter, emailList and deleteEmail, and each of these reloads the list. emailList
 * replaces mDatas, which the row click handlers index by position, and the list reloads on each
 * resume once all share permissions are held.
 */
package com.rj.xbyang.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.bertsir.zbar.QRUtils;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.EmailAdapter;
import com.rj.xbyang.app.Constants;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.EmailBean;
import com.rj.xbyang.bean.ShareEmailBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.EmailContract;
import com.rj.xbyang.ui.presenter.EmailPresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.RxPermissionsUtil;
import com.softgarden.baselibrary.utils.ScreenUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.ColorDividerDecoration;
import com.tbruyelle.rxpermissions2.Permission;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的邮箱
 */
public class EmailActivity extends RefreshActivity<EmailPresenter> implements EmailContract.Display, UMShareListener {

    /**
     * Created in initialize and given its rows through setNewData in emailList.
     */
    EmailAdapter mAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, EmailActivity.class);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // Sets the title, a right icon that starts the create-and-share flow in rightClick, and a
        // 1 px bottom divider.
        return builder.setTitle("我的信箱")
                .addRightImage(R.mipmap.emails, view -> {
                    rightClick();
                })
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    /**
     * Runs two chained dialogs. The validity picker first turns its label into hours in tempHour,
     * and the share dialog opens only after the picker is dismissed, so every share call below
     * reads the hours just chosen.
     */
    private void rightClick() {
        DiaLogUtils.showEmailTokenDialog(getContext(), new DiaLogUtils.OnTokenSelectListener() {
            @Override
            public void OnTokenSelect(OptionsPickerView optionsPickerView, String str) {
                // A label not matched here leaves tempHour at its previous value, which starts at
                // 24.
                switch (str) {
                    case "1h":
                        tempHour = 1;
                        break;
                    case "3h":
                        tempHour = 3;
                        break;
                    case "5h":
                        tempHour = 5;
                        break;
                    case "10h":
                        tempHour = 10;
                        break;
                    case "24h":
                        tempHour = 24;
                        break;
                    case "一周":
                        // 一周 is one week: 24 * 7 = 168 hours.
                        tempHour = 24 * 7;
                        break;
                    case "永久":
                        // 永久 sends 0 hours to the service.
                        tempHour = 0;
                        break;
                }
                optionsPickerView.dismiss();
                DiaLogUtils.showEmailShareDialog(getActivity(), new DiaLogUtils.OnShareSelectListener() {
                    @Override
                    public void OnShareSelect(DialogPlus dialogPlus, int shareType) {

                        // Share types 0 to 4 become share app codes 1 to 5 (type 2 sends 3), and
                        // openShare later maps the same codes to a share platform. Types 5 and 6
                        // send codes 6 and 7 straight to the service, without the presenter.
                        switch (shareType) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                RxPermissionsUtil.requestMore(getActivity(), Constants.shares_permissions)
                                        .subscribe(new Consumer<Permission>() {
                                            @Override
                                            public void accept(Permission permission) throws Exception {
                                                L.i("requestMuch", "name = " + permission.name + "\nresult = " + permission.granted);
                                                // The consumer runs once per permission result, so
                                                // sharing starts only from a result after which
                                                // every permission in shares_permissions is held.
                                                if (RxPermissionsUtil.isHasAll(getActivity(), Constants.shares_permissions)) {
                                                    getPresenter().sharePrinter(tempHour, (shareType + 1));
                                                }
                                            }
                                        });
                                break;
                            case 5:
                                // Code 6 draws the returned share URL as a QR code and saves it to
                                // the gallery, and the list reloads so the new mailbox appears.
                                RetrofitClient.getMService()
                                        .sharePrinter(tempHour, 6)
                                        .compose(new NetworkTransformer<ShareEmailBean>(EmailActivity.this))
                                        .subscribe(new RxCallback<ShareEmailBean>() {
                                            @Override
                                            public void onSuccess(@Nullable ShareEmailBean shareEmailbean) {
                                                getPresenter().emailList();
                                                // The QR code is square, half the screen width on
                                                // each side, e.g. 540 x 540 on a 1080 px wide
                                                // screen.
                                                Bitmap qrCode = QRUtils.getInstance()
                                                        .createQRCode(shareEmailbean.getShare_url(),
                                                                ScreenUtil.getScreenWidth(getContext()) / 2,
                                                                ScreenUtil.getScreenWidth(getContext()) / 2);
                                                LogUtils.i("QRCodeOneFragment", "width = " + qrCode.getWidth() +
                                                        "\nheight = " + qrCode.getHeight());
                                                OtherUtils.saveImageToGallery(
                                                        EmailActivity.this.getActivity(), qrCode);
                                            }
                                        });
                                break;
                            case 6:
                                // Code 7 puts the share URL on the system clipboard instead of
                                // opening another app.
                                RetrofitClient.getMService()
                                        .sharePrinter(tempHour, 7)
                                        .compose(new NetworkTransformer<ShareEmailBean>(EmailActivity.this))
                                        .subscribe(new RxCallback<ShareEmailBean>() {
                                            @Override
                                            public void onSuccess(@Nullable ShareEmailBean shareEmailbean) {
                                                getPresenter().emailList();
                                                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                                // 将文本内容放到系统剪贴板里。
                                                cmb.setPrimaryClip(ClipData.newPlainText("simple text copy", shareEmailbean.getShare_url()));
                                                ToastUtil.s("复制成功");
                                            }
                                        });
                                break;
                            case 7:
                                // Type 7 makes no request and only opens the share settings
                                // screen.
                                ShareSettingActivity.start(getContext());
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a web link card from the returned URL and share words, with the app logo as
     * thumbnail, then shares it to the platform chosen by share_app. Codes outside 1 to 5 leave
     * shareMedia null. Share results come back to this activity, which is the listener.
     */
    public void openShare(ShareEmailBean shareEmailbean) {
        UMWeb web = new UMWeb(shareEmailbean.getShare_url());
        web.setTitle(shareEmailbean.getShare_words());
        web.setThumb(new UMImage(getContext(), R.mipmap.logo));
        web.setDescription("口袋打印机-高效学习趣味生活的迷你打印机");
        SHARE_MEDIA shareMedia = null;
        switch (shareEmailbean.getShare_app()) {
            case "1":
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case "2":
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case "3":
                shareMedia = SHARE_MEDIA.SINA;
                break;
            case "4":
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case "5":
                shareMedia = SHARE_MEDIA.QZONE;
                break;
        }
        new ShareAction(getActivity())
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(this)
                .share();
    }


    @Override
    protected void initialize() {
        // Sets up the list with dividers, a vertical layout and an empty view for when there are
        // no mailboxes. Each row's button handler looks up its row in mDatas by adapter position.
        initRecyclerView();
        initRefreshLayout();

        mRecyclerView.addItemDecoration(new ColorDividerDecoration(getActivity(),
                ContextUtil.getColor(R.color.viewLine)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new EmailAdapter(getContext());
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.item_email_empty);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btnDelete:
                        DiaLogUtils.showTipDialog(getContext(), "温馨提示", "删除信箱后，将无法恢复", "否", "是", new PromptDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(PromptDialog dialog, boolean confirm) {
                                if (confirm) {
                                    // Deletion goes through the presenter, whose deleteEmail
                                    // callback reloads the list.
                                    getPresenter().deleteEmail(mDatas.get(position).getId());
                                }
                                dialog.dismiss();
                            }
                        });
                        break;
                    case R.id.btnRemoveToken:
                        DiaLogUtils.showTipDialog(getContext(), "温馨提示", "取消授权后，将无法恢复", "否", "是", new PromptDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(PromptDialog dialog, boolean confirm) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    case R.id.llNext:
                        // Mailboxes shared as a QR code (6) or a copied link (7) do not open the
                        // reply list. Other rows pass their id and share app code to it.
                        if (!"6".equals(mDatas.get(position).getShare_app()) &&
                                !"7".equals(mDatas.get(position).getShare_app())) {
                            EmailReplyListActivity.start(getContext(),
                                    mDatas.get(position).getId(), mDatas.get(position).getShare_app());
                        }
                        break;
                }
            }
        });
    }

    /**
     * Called from onResume. The list loads only once every share permission is granted.
     */
    public void getPermission() {
        RxPermissionsUtil.requestMore(getActivity(), Constants.shares_permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        L.i("requestMuch", "name = " + permission.name + "\nresult = " + permission.granted);
                        if (RxPermissionsUtil.isHasAll(getActivity(), Constants.shares_permissions)) {

                            getPresenter().emailList();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        getPresenter().emailList();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // The share callbacks only log; sharePrinter has already reloaded the list before the
        // share began.
        LogUtils.i("UM_SHARE", "onStart");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        LogUtils.i("UM_SHARE", "onResult = " + share_media.getName());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        LogUtils.i("UM_SHARE", "onError");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        LogUtils.i("UM_SHARE", "onCancel");
    }


    @Override
    public EmailPresenter createPresenter() {
        return new EmailPresenter();
    }

    /**
     * Validity in hours, sent with every share request. It is 24 until the picker sets it, and 0
     * for the 永久 option.
     */
    int tempHour = 24;

    /**
     * Presenter callback after a mailbox is created for share codes 1 to 5. It reloads the list,
     * then passes the result to openShare.
     */
    @Override
    public void sharePrinter(ShareEmailBean shareEmailbean) {
        getPresenter().emailList();
        openShare(shareEmailbean);
    }

    /**
     * Current rows. emailList replaces the whole list and the row click handlers read it by index,
     * so it must match the adapter's data.
     */
    List<EmailBean> mDatas = new ArrayList<>();

    @Override
    public void emailList(List<EmailBean> mDatas) {
        // Ends the refresh, then points mDatas and the adapter at the same list.
        finishRefresh();
        this.mDatas = mDatas;
        mAdapter.setNewData(this.mDatas);
    }

    @Override
    public void deleteEmail(String id) {
        // The deleted id is not used; the whole list is fetched again.
        getPresenter().emailList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share library so it can finish shares that return
        // through another app's activity.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        LogUtils.i("分享各平台", "onResume");
        // Reloads through getPermission on every resume, so the list refreshes after the user
        // returns from share apps or other screens.
        getPermission();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email;
    }
}
