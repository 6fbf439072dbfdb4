/*
 * Binds PageOneFragment's six entry layouts for Butter Knife. For each id the constructor finds
 * the view, casts it to LinearLayout, stores it in the fragment field, and keeps its own reference
 * as well. It then attaches a DebouncingOnClickListener that forwards to the fragment's onClick.
 * unbind empties the fragment fields and removes all six listeners. A second unbind throws.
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

public class PageOneFragment_ViewBinding implements Unbinder {
  private PageOneFragment target;

  /**
   * These references are kept here so that unbind can detach the listeners even after the
   * fragment's fields are nulled.
   */
  private View llOne1View;
  private View llOne2View;
  private View llOne3View;
  private View llOne4View;
  private View llOne5View;
  private View llOne6View;

  @UiThread
  public PageOneFragment_ViewBinding(final PageOneFragment target, View source) {
    this.target = target;

    // One local variable is reused for each of the six lookups.
    View view;
    // This throws with the given description if the layout lacks this id. The description names
    // both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.llOne_1, "field 'llOne_1' and method 'onClick'");
    // castView throws if the found view is not a LinearLayout.
    target.llOne_1 = Utils.castView(view, R.id.llOne_1, "field 'llOne_1'", LinearLayout.class);
    llOne1View = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive in quick succession
    // before calling doClick. The fragment's one-second isCanClick check applies on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining five entries repeat the same find, cast, store and listen steps for their own
    // ids.
    view = Utils.findRequiredView(source, R.id.llOne_2, "field 'llOne_2' and method 'onClick'");
    target.llOne_2 = Utils.castView(view, R.id.llOne_2, "field 'llOne_2'", LinearLayout.class);
    llOne2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOne_3, "field 'llOne_3' and method 'onClick'");
    target.llOne_3 = Utils.castView(view, R.id.llOne_3, "field 'llOne_3'", LinearLayout.class);
    llOne3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOne_4, "field 'llOne_4' and method 'onClick'");
    target.llOne_4 = Utils.castView(view, R.id.llOne_4, "field 'llOne_4'", LinearLayout.class);
    llOne4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOne_5, "field 'llOne_5' and method 'onClick'");
    target.llOne_5 = Utils.castView(view, R.id.llOne_5, "field 'llOne_5'", LinearLayout.class);
    llOne5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOne_6, "field 'llOne_6' and method 'onClick'");
    target.llOne_6 = Utils.castView(view, R.id.llOne_6, "field 'llOne_6'", LinearLayout.class);
    llOne6View = view;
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
    PageOneFragment target = this.target;
    // The target is cleared first, so a second unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are nulled so it no longer holds the views through this binding.
    target.llOne_1 = null;
    target.llOne_2 = null;
    target.llOne_3 = null;
    target.llOne_4 = null;
    target.llOne_5 = null;
    target.llOne_6 = null;

    // The listeners capture the fragment, so removing them stops the views from keeping it
    // reachable.
    llOne1View.setOnClickListener(null);
    llOne1View = null;
    llOne2View.setOnClickListener(null);
    llOne2View = null;
    llOne3View.setOnClickListener(null);
    llOne3View = null;
    llOne4View.setOnClickListener(null);
    llOne4View = null;
    llOne5View.setOnClickListener(null);
    llOne5View = null;
    llOne6View.setOnClickListener(null);
    llOne6View = null;
  }
}
