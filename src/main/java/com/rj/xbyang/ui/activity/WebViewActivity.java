/*
 * Shows one of two agreement texts in a Tencent X5 WebView. start puts a type number into the
 * intent, and initialize reads it to set the toolbar title, configures the web view and asks the
 * presenter for that document. The presenter answers through getProtocol, which loads the returned
 * URL. Links tapped in the page open in the same view.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.WebviewBean;
import com.rj.xbyang.ui.contract.WebviewContract;
import com.rj.xbyang.ui.presenter.WebviewPresenter;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.L;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewActivity extends ToolbarActivity<WebviewPresenter> implements WebviewContract.Display{
    @BindView(R.id.webView)
    WebView webView;

    WebSettings settings;

    /**
     * Type 1 is also the fallback when the intent carries no "type" extra.
     */
    int mType = 1;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    protected void initToolbar() {
        // Types other than 1 or 2 leave the title empty, but the value is still passed unchanged
        // to the presenter.
        mType = getIntent().getIntExtra("type", 1);
        String title = "";
        switch (mType) {
            case 1:
                title = "注册协议";
                break;
            case 2:
                title = "服务协议";
                break;
        }

        mBaseToolbar.setTitle(title);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initialize() {
        initToolbar();

        // The settings are applied before any loadUrl call, so the first page already runs with
        // JavaScript and the single-column layout.
        settings = webView.getSettings();
        //支持JavaScript
        settings.setJavaScriptEnabled(true);
        //支持通过JS打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //将图片调整到适合WebView的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //关闭缩放控件
        settings.setDisplayZoomControls(false);
        // Pinch zoom stays enabled even though the on-screen zoom buttons are hidden.
        settings.setSupportZoom(true);

        webView.setBackgroundColor(ActivityCompat.getColor(getActivity(),R.color.transparent));

        //设置WebViewClient 使用WebView加载显示url
        webView.setWebViewClient(new WebViewClient(){
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.i("webView","url = "+url);
                view.loadUrl(url);
                return true;
            }
        });
        // The request goes out only after the client is installed, so the page loaded in
        // getProtocol already has the link handling above.
        getPresenter().getProtocol(mType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public WebviewPresenter createPresenter() {
        return new WebviewPresenter();
    }

    @Override
    public void getProtocol(WebviewBean bean) {
        // Presenter callback for the document URL requested in initialize.
        webView.loadUrl(bean.getUrl());
    }
}
