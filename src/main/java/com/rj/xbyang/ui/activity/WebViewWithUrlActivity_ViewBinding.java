/*
 * Same shape as the plain web-view binding: the required com.tencent.smtt.sdk.WebView under
 * R.id.webView is stored in WebViewWithUrlActivity.webView, and unbind nulls it once.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.tencent.smtt.sdk.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class WebViewWithUrlActivity_ViewBinding implements Unbinder {
  private WebViewWithUrlActivity target;

  @UiThread
  public WebViewWithUrlActivity_ViewBinding(WebViewWithUrlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewWithUrlActivity_ViewBinding(WebViewWithUrlActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewWithUrlActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException rather than
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
