/*
 * Binds PageTwoFragment's three entry layouts for Butter Knife. Each view is found, cast to
 * LinearLayout, stored in the fragment and remembered here, and gets a debouncing click listener
 * that calls the fragment's onClick. unbind reverses all of this and throws if called a second
 * time.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class PageTwoFragment_ViewBinding implements Unbinder {
  private PageTwoFragment target;

  /**
   * Kept here so that unbind can remove the listeners after the fragment fields are cleared.
   */
  private View llTwo1View;
  private View llTwo2View;
  private View llTwo3View;

  @UiThread
  public PageTwoFragment_ViewBinding(final PageTwoFragment target, View source) {
    this.target = target;

    View view;
    // This throws if the layout lacks this id. The message names the field and the click method
    // that need it.
    view = Utils.findRequiredView(source, R.id.llTwo_1, "field 'llTwo_1' and method 'onClick'");
    target.llTwo_1 = Utils.castView(view, R.id.llTwo_1, "field 'llTwo_1'", LinearLayout.class);
    llTwo1View = view;
    // The debounced listener forwards to onClick, where isCanClick adds the one-second limit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTwo_2, "field 'llTwo_2' and method 'onClick'");
    target.llTwo_2 = Utils.castView(view, R.id.llTwo_2, "field 'llTwo_2'", LinearLayout.class);
    llTwo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTwo_3, "field 'llTwo_3' and method 'onClick'");
    target.llTwo_3 = Utils.castView(view, R.id.llTwo_3, "field 'llTwo_3'", LinearLayout.class);
    llTwo3View = view;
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
    PageTwoFragment target = this.target;
    // A repeated unbind is rejected here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTwo_1 = null;
    target.llTwo_2 = null;
    target.llTwo_3 = null;

    // Removing the listeners frees the fragment captured by them.
    llTwo1View.setOnClickListener(null);
    llTwo1View = null;
    llTwo2View.setOnClickListener(null);
    llTwo2View = null;
    llTwo3View.setOnClickListener(null);
    llTwo3View = null;
  }
}
