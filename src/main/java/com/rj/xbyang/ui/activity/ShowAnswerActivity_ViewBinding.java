/*
 * Binds ShowAnswerActivity's WebView and next-question TextView from a root view, and sends taps
 * on the TextView through a debouncing listener to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that root. unbind clears both fields and the
 * listener, and a second unbind throws.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import com.tencent.smtt.sdk.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class ShowAnswerActivity_ViewBinding implements Unbinder {
  private ShowAnswerActivity target;

  private View tvNextView;

  @UiThread
  public ShowAnswerActivity_ViewBinding(ShowAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowAnswerActivity_ViewBinding(final ShowAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    // Kept here because unbind needs the view to remove its listener after target.tvNext has
    // already been set to null.
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
