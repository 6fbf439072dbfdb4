// Stand-in for the Tencent X5 WebView (com.tencent.smtt): a FrameLayout holding an android.webkit.WebView
// that every call is handed on to. The whole-page snapshot draws that WebView (whole document drawing
// needs android.webkit.WebView.enableSlowWholeDocumentDraw() before the first WebView is made).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

public class WebView extends FrameLayout {
    private final SystemWebView web;
    private WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        web = new SystemWebView(context);
        addView(web, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static class SystemWebView extends android.webkit.WebView {
        SystemWebView(Context context) {
            super(context);
        }

        int horizontalRange() {
            return computeHorizontalScrollRange();
        }

        int verticalRange() {
            return computeVerticalScrollRange();
        }
    }

    /** A side measured without limit (UNSPECIFIED) takes the page's size, as the X5 view does. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? getContentWidth() : getMeasuredWidth(),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? getContentHeight() : getMeasuredHeight());
    }

    public WebSettings getSettings() {
        if (settings == null) settings = new WebSettings(web.getSettings());
        return settings;
    }

    public void setWebViewClient(final WebViewClient client) {
        // Only these three callbacks reach the client; the X5 client has more, such as page
        // finished and load errors, and this wrapper never raises them.
        web.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
                client.doUpdateVisitedHistory(WebView.this, url, isReload);
            }
        });
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        web.setBackgroundColor(color);
    }

    public void loadUrl(String url) {
        web.loadUrl(url);
    }

    public void loadData(String data, String mimeType, String encoding) {
        web.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        web.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void clearHistory() {
        web.clearHistory();
    }

    public boolean canGoBack() {
        return web.canGoBack();
    }

    public void goBack() {
        web.goBack();
    }

    public boolean canGoForward() {
        return web.canGoForward();
    }

    public void goForward() {
        web.goForward();
    }

    public String getOriginalUrl() {
        return web.getOriginalUrl();
    }

    public String getTitle() {
        return web.getTitle();
    }

    /** Width of the page in screen pixels (at least the view's width). */
    public int getContentWidth() {
        return Math.max(web.horizontalRange(), getWidth());
    }

    /** Height of the page in screen pixels (at least the view's height). */
    public int getContentHeight() {
        return Math.max(web.verticalRange(), getHeight());
    }

    /**
     * Always returns an extension here; the X5 view returns null when its own core is not loaded.
     */
    public IX5WebViewExtension getX5WebViewExtension() {
        return new IX5WebViewExtension() {
            @Override
            public void snapshotWholePage(Canvas canvas, boolean drawScrollbar, boolean drawFixedLayers) {
                float scale = (float) canvas.getWidth() / Math.max(1, getContentWidth());
                canvas.save();
                canvas.scale(scale, scale);
                web.draw(canvas);
                canvas.restore();
            }
        };
    }
}
