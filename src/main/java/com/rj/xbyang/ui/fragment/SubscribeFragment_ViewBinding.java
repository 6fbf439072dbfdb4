/*
 * Connects SubscribeFragment's civSort and tvSearch views from the inflated layout and sends
 * clicks on either one to its onClick through debouncing listeners. The constructor fails if
 * either view is missing or has the wrong type. unbind clears the fields and listeners and throws
 * if called a second time, so it must run only once per binding.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;
import com.softgarden.baselibrary.widget.ClickImageView;

public class SubscribeFragment_ViewBinding implements Unbinder {
  private SubscribeFragment target;

  /**
   * The clicked views are kept so that unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View civSortClickedView;

  private View tvSearchClickedView;

  @UiThread
  public SubscribeFragment_ViewBinding(final SubscribeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.civSort, "field 'civSort' and method 'onClick'");
    target.civSort = Utils.castView(view, R.id.civSort, "field 'civSort'", ClickImageView.class);
    civSortClickedView = view;
    // Debouncing drops rapid repeat taps before onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchClickedView = view;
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
    SubscribeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civSort = null;
    target.tvSearch = null;

    civSortClickedView.setOnClickListener(null);
    civSortClickedView = null;
    tvSearchClickedView.setOnClickListener(null);
    tvSearchClickedView = null;
  }
}
