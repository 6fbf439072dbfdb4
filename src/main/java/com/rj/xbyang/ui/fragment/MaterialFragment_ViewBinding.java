/*
 * Binds MaterialFragment's civSort and tvSearch views from the given root view and routes clicks
 * on both views to target.onClick; unbind undoes each step and may run only once.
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

public class MaterialFragment_ViewBinding implements Unbinder {
  private MaterialFragment target;

  private View civSortView;

  private View tvSearchView;

  @UiThread
  public MaterialFragment_ViewBinding(final MaterialFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.civSort, "field 'civSort' and method 'onClick'");
    target.civSort = Utils.castView(view, R.id.civSort, "field 'civSort'", ClickImageView.class);
    civSortView = view;
    // A DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps produces a
    // single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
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
    MaterialFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civSort = null;
    target.tvSearch = null;

    civSortView.setOnClickListener(null);
    civSortView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
