/*
 * Opens a caller-supplied URL in the same X5 WebView setup as the agreement screen, with no
 * presenter. start stores the URL in the intent under "urlStr", and initialize reads it,
 * configures the view and loads it. Links tapped in the page stay in the same view.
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
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.L;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewWithUrlActivity extends ToolbarActivity{
    @BindView(R.id.webView)
    WebView webView;

    WebSettings settings;

    /**
     * Holds the address read from the intent. It is null when start was not used or no "urlStr"
     * extra was given.
     */
    String mUrlStr;

    public static void start(Context context, String urlStr) {
        Intent intent = new Intent(context, WebViewWithUrlActivity.class);
        intent.putExtra("urlStr", urlStr);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    protected void initToolbar() {
        // Only the URL is read here, and no toolbar title is set.
        mUrlStr = getIntent().getStringExtra("urlStr");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initialize() {
        // The URL must be read before the load at the end of initialize, which uses this field.
        initToolbar();

        settings = webView.getSettings();
        //支持JavaScript
        settings.setJavaScriptEnabled(true);
        //支持通过JS打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //将图片调整到适合WebView的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //关闭缩放控件
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);

        webView.setBackgroundColor(ActivityCompat.getColor(getActivity(),R.color.transparent));

        //设置WebViewClient 使用WebView加载显示url
        webView.setWebViewClient(new WebViewClient(){
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.i("webView","url = "+url);
                view.loadUrl(url);
                // Returning true after loading in the same view keeps followed links inside this
                // activity.
                return true;
            }
        });

        // The load comes last, so the settings and link handling above already apply to the first
        // page.
        webView.loadUrl(mUrlStr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }
}
