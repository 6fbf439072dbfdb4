/*
 * Settings screen that shows the cache size, checks for a newer app version and opens help, about,
 * safety and config-driven pages. It also confirms logout. Network calls go through RetrofitClient
 * with NetworkTransformer and report back to RxCallback handlers. Cache clearing and logout both
 * show a progress dialog and finish their work after an Rx timer on the main thread. Logout is
 * posted as an event-bus code and handled in onEventBus, not directly in the click handler.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.ContentBean;
import com.rj.xbyang.bean.VersionBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.utils.CacheUtils;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * @Description: 设置
 */

public class SettingActivity extends ToolbarActivity {
    /**
     * Bound by Butter Knife; the clickable rows and tvLogout are routed to onClick by id.
     */
    @BindView(R.id.llCheckVersion)
    LinearLayout llCheckVersion;
    @BindView(R.id.llCache)
    LinearLayout llCache;
    @BindView(R.id.llHelp)
    LinearLayout llHelp;
    @BindView(R.id.llAbout)
    LinearLayout llAbout;
    @BindView(R.id.llSafe)
    LinearLayout llSafe;
    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    @BindView(R.id.llMarket)
    LinearLayout llMarket;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("设置")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected void initialize() {
        // Fills the cache label once when the screen opens; the cache-clear path calls it again.
        getCacheSize();
    }

    /**
     * Any exception while measuring is only printed, and the label keeps its previous text.
     */
    public void getCacheSize() {
        try {
            String temp = CacheUtils.getTotalCacheSize(getContext());
            LogUtils.i("CacheUtils", "temp = " + temp);
            tvCache.setText(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新下載弹框
     */
    private void showUpdateDia(final String url) {
        // Only a confirm opens the download; either button dismisses the dialog afterwards.
        DiaLogUtils.showTipDialog(getContext(), "发现新版本", "是否进行下载", "取消", "确定", new PromptDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(PromptDialog dialog, boolean isConfirm) {
                if (isConfirm) {//确认
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // The server-supplied path is appended to a fixed prefix taken from the first
                    // 26 characters of the literal, and the result is opened with a VIEW intent.
                    Uri content_url = Uri.parse("http://www.dl.example:8090/".substring(0, 26) + url);
                    LogUtils.i("content_url", "content_url = " + content_url);
                    intent.setData(content_url);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.llCheckVersion, R.id.llCache, R.id.llHelp, R.id.llAbout, R.id.llSafe, R.id.llMarket, R.id.tvLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llCheckVersion:
                RetrofitClient.getMService().checkVersioin()
                        .compose(new NetworkTransformer<>(this))
                        .subscribe(new RxCallback<VersionBean>() {
                            @Override
                            public void onSuccess(@Nullable VersionBean t) {
                                // Both versions are read as strings and compared as integers: a
                                // local "12" and a server "13" open the update dialog, while "13"
                                // against "13" shows the up-to-date toast.
                                String vCode = AppUtil.getVersionCode(getContext());
                                String versionCode = t.getVersion();
                                // If either version string is empty, no dialog or toast appears.
                                if (!TextUtils.isEmpty(vCode) && !TextUtils.isEmpty(versionCode)) {
                                    int vCodeInt = Integer.parseInt(vCode);
                                    int versionInt = Integer.parseInt(versionCode);
                                    LogUtils.i("tag", "vCode = " + vCodeInt + "\nversionInt = " + versionInt);
                                    if (versionInt > vCodeInt) {
                                        showUpdateDia(t.getUrl());
                                    } else {
                                        ToastUtil.s("当前已是最新版本");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed check shows the same toast as an up-to-date check, then
                                // falls through to the default error handling.
                                ToastUtil.s("当前已是最新版本");
                                super.onError(e);
                            }
                        });
                break;
            case R.id.llCache:
                showProgressDialog();
                // The cache is cleared before the timer starts, so the size read one second later
                // reflects the cleared state.
                CacheUtils.clearAllCache(getContext());
                Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
                    @Override
                    public void onSuccess(@Nullable Long value) {
                        // Refreshes the label, shows the toast and then hides the progress dialog
                        // started in the click.
                        getCacheSize();
                        ToastUtil.s("清理成功");
                        hideProgressDialog();

                    }
                });
                break;
            case R.id.llHelp:
                HelpActivity.start(getContext());
                break;
            case R.id.llAbout:
                AboutActivity.start(getContext());
                break;
            case R.id.llSafe:
                SafeActivity.start(getContext());
                break;
            case R.id.llMarket:
                // Requests config with argument 2 and passes its content string to
                // WebViewWithUrlActivity.
                RetrofitClient.getMService().getConfig(2).compose(new NetworkTransformer<>(this)).subscribe(new RxCallback<ContentBean>() {
                    @Override
                    public void onSuccess(@Nullable ContentBean bean) {
                        WebViewWithUrlActivity.start(getContext(), bean.getContent());
                    }
                });
                break;
            case R.id.tvLogout:
                // Only a confirm posts LOGOUT and dismisses the dialog here; the logout itself
                // runs in onEventBus.
                DiaLogUtils.showTipDialog(getContext(), "", "退出登录？", "取消", "确定", new PromptDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(PromptDialog dialog, boolean isConfirm) {
                        if (isConfirm) {//确认
                            EventBusUtils.post(MEventBus.LOGOUT, null);
                            dialog.dismiss();
                        }

                    }
                });
                break;
            default:
                break;

        }

    }

    @Override
    public void onEventBus(EventBusBean busBean) {
        super.onEventBus(busBean);
        switch (busBean.getCode()) {
            // Receives the LOGOUT code posted from the logout dialog.
            case MEventBus.LOGOUT:
                // logout
                showProgressDialog();
                // After two seconds the stored bean and user info are removed, and only then is
                // LoginActivity started with true.
                Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
                    @Override
                    public void onSuccess(@Nullable Long value) {
                        SPManager.setMacBean(null);
                        SPManager.removeUserInfo();
                        LoginActivity.start(getContext(), true);
                        hideProgressDialog();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
}
