/*
 * About screen that loads its contents from the aboutUs request and shows the app version. The
 * response fills the logo, WeChat and phone views and is kept in aboutUsBean so web and Weibo taps
 * can open its links. A protocol tap goes through WebviewPresenter.getProtocol(1), whose result
 * comes back through getProtocol(WebviewBean) and opens the returned URL. A phone tap requests the
 * call permissions and, once all are granted, confirms the number in a dialog before opening the
 * dialer.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.app.Constants;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.AboutUsBean;
import com.rj.xbyang.bean.WebviewBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.WebviewContract;
import com.rj.xbyang.ui.presenter.WebviewPresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.LogUtils;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.RxPermissionsUtil;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

public class AboutActivity extends ToolbarActivity<WebviewPresenter> implements WebviewContract.Display {
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.llWeb)
    LinearLayout llWeb;
    @BindView(R.id.llWeiBo)
    LinearLayout llWeiBo;
    @BindView(R.id.tvWeChat)
    TextView tvWeChat;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.ivLogo)
    AppCompatImageView ivLogo;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    /**
     * Null until the request succeeds; web and Weibo taps check it, so taps before then do
     * nothing.
     */
    AboutUsBean aboutUsBean;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void initialize() {

        //获取数据
        RetrofitClient.getMService().aboutUs()
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<AboutUsBean>() {
                    @Override
                    public void onSuccess(@Nullable AboutUsBean aboutUsBean) {
                        // AboutActivity.this is needed because the callback parameter has the same
                        // name as the field.
                        AboutActivity.this.aboutUsBean = aboutUsBean;
                        ImageUtil.loadImage(ivLogo, aboutUsBean.getLogo());
                        tvWeChat.setText(aboutUsBean.getWechat());
                        tvPhone.setText(aboutUsBean.getOfficial_tel());
                    }
                });
        //project统一的版本
        String versionCode = "20190715";

        String versionName = getAppVersionName(this);
        if (!TextUtils.isEmpty(versionName)) {
            tvVersion.setText(String.format("V%s-%s", versionName, versionCode));
        } else {
            // Shown when the version name cannot be read or is empty.
            tvVersion.setText("V2.1.0-20190715");
        }
    }

    /**
     * 返回当前程序版本名
     */
    public static String getAppVersionName(Context context) {
        // Any failure reading the package info is logged and leaves null, which the caller treats
        // as empty.
        String versionName = null;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Flags 0 asks only for the basic package info, which includes versionName.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            LogUtils.i("VersionInfo", e.getMessage());
        }
        return versionName;
    }


    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // The bottom divider is width 1 in the viewLine color.
        return builder.setTitle("关于我们")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * The four views share one handler; the generated binding forwards their clicks here.
     */
    @OnClick({R.id.tvProtocol, R.id.llWeb, R.id.llWeiBo, R.id.llPhone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvProtocol:
                // The answer arrives later in getProtocol(WebviewBean) below.
                getPresenter().getProtocol(1);
                break;
            case R.id.llWeb:
                if (null != aboutUsBean)
                    WebViewWithUrlActivity.start(getContext(), aboutUsBean.getWeb());
                break;
            case R.id.llWeiBo:
                if (null != aboutUsBean)
                    WebViewWithUrlActivity.start(getContext(), aboutUsBean.getWeibo());
                break;
            case R.id.llPhone:
                // Read from the text view, which stays empty until aboutUs fills it, so an early
                // tap does nothing.
                final String phoneStr = tvPhone.getText().toString();
                if (!TextUtils.isEmpty(phoneStr)) {

                    // accept receives one Permission result at a time, so the dialog is gated on
                    // isHasAll checking every permission rather than on the single result.
                    RxPermissionsUtil.requestMore(getActivity(), Constants.call_phone_permissions)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Exception {
                                    L.i("requestMuch",
                                            "name = " + permission.name + "\nresult = " + permission.granted);
                                    boolean isAllowAll = permission.granted;
                                    if (RxPermissionsUtil.isHasAll(getActivity(),
                                            Constants.call_phone_permissions)) {

                                        DiaLogUtils.showTipDialog(getContext(), "", phoneStr,
                                                "取消", "呼叫",
                                                new PromptDialog.OnButtonClickListener() {
                                                    @Override
                                                    public void onButtonClick(PromptDialog promptDialog, boolean positive) {
                                                        if (positive) {
                                                            // ACTION_DIAL opens the dialer with the number
                                                            // filled in; the user still places the call.
                                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                                            intent.setData(Uri.parse("tel:" + phoneStr));
                                                            startActivity(intent);
                                                        }
                                                        // The dialog closes after either button.
                                                        promptDialog.dismiss();
                                                    }
                                                });
                                    }

                                }
                            });

                }
                break;
        }
    }

    @Override
    public WebviewPresenter createPresenter() {
        return new WebviewPresenter();
    }

    @Override
    public void getProtocol(WebviewBean webviewBean) {
        // Presenter callback for the protocol request; it opens the returned URL.
        WebViewWithUrlActivity.start(getContext(), webviewBean.getUrl());
    }
}
