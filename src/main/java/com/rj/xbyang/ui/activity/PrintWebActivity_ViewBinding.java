/*
 * Binds the browser-style print screen's views to a PrintWebActivity and routes seven clickable
 * views to its onClick, using the same look up, cast, store and listen sequence for each; unbind
 * reverses it. The web content view is the WebView from com.tencent.smtt.sdk, not android.webkit,
 * so the view under R.id.mWebView must be of that class or the typed lookup throws. One clickable
 * view, ivBack, gets a listener but no activity field.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;
import com.softgarden.baselibrary.widget.ClickImageView;
import com.tencent.smtt.sdk.WebView;

public class PrintWebActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are gone.
   */
  private PrintWebActivity target;

  private View ivHomeView;

  private View civBackView;

  private View civNextView;

  private View civBookMarkView;

  private View civTextSizeView;

  private View civPrintView;

  /**
   * The only reference to the back view in the binding, since the activity has no field for it;
   * unbind needs it to remove the listener.
   */
  private View ivBackView;

  @UiThread
  public PrintWebActivity_ViewBinding(PrintWebActivity target) {
    // The search root is the decor view, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintWebActivity_ViewBinding(final PrintWebActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivHome, "field 'ivHome' and method 'onClick'");
    target.ivHome = Utils.castView(view, R.id.ivHome, "field 'ivHome'", AppCompatImageView.class);
    ivHomeView = view;
    // Like every listener here, the debounced handler forwards to the shared target.onClick, which
    // distinguishes views by the one it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.civBack, "field 'civBack' and method 'onClick'");
    target.civBack = Utils.castView(view, R.id.civBack, "field 'civBack'", ClickImageView.class);
    civBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civNext, "field 'civNext' and method 'onClick'");
    target.civNext = Utils.castView(view, R.id.civNext, "field 'civNext'", ClickImageView.class);
    civNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civBookMark, "field 'civBookMark' and method 'onClick'");
    target.civBookMark = Utils.castView(view, R.id.civBookMark, "field 'civBookMark'", ClickImageView.class);
    civBookMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civTextSize, "field 'civTextSize' and method 'onClick'");
    target.civTextSize = Utils.castView(view, R.id.civTextSize, "field 'civTextSize'", ClickImageView.class);
    civTextSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civPrint, "field 'civPrint' and method 'onClick'");
    target.civPrint = Utils.castView(view, R.id.civPrint, "field 'civPrint'", ClickImageView.class);
    civPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up with findRequiredView only and never cast, so any View class under this id is
    // accepted. The layout must still contain the id, or this throws.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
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
    PrintWebActivity target = this.target;
    // A second unbind throws. The target is cleared first, so that holds even if a later step
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // ivBack has no entry here because it was never assigned to the activity; its listener is
    // still removed below.
    target.mRootView = null;
    target.mRecyclerView = null;
    target.mWebView = null;
    target.ivHome = null;
    target.etAddress = null;
    target.civBack = null;
    target.civNext = null;
    target.civBookMark = null;
    target.civTextSize = null;
    target.civPrint = null;

    // Listeners are detached because each one captured the activity; left in place, they would
    // keep it reachable from these views.
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    civBackView.setOnClickListener(null);
    civBackView = null;
    civNextView.setOnClickListener(null);
    civNextView = null;
    civBookMarkView.setOnClickListener(null);
    civBookMarkView = null;
    civTextSizeView.setOnClickListener(null);
    civTextSizeView = null;
    civPrintView.setOnClickListener(null);
    civPrintView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
