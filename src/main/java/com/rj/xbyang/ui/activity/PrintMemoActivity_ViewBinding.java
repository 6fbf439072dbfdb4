/*
 * Binds PrintMemoActivity's pager, tab strip and two counter views from its window, throwing with
 * the field name if an id is missing or has the wrong type. unbind sets them to null and throws if
 * the bindings were already cleared.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rj.xbyang.R;

public class PrintMemoActivity_ViewBinding implements Unbinder {
  private PrintMemoActivity target;

  @UiThread
  public PrintMemoActivity_ViewBinding(PrintMemoActivity target) {
    // Uses the decor view as the root, so the layout must be set on the activity before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintMemoActivity_ViewBinding(PrintMemoActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.tvCurrCount = Utils.findRequiredViewAsType(source, R.id.tvCurrCount, "field 'tvCurrCount'", TextView.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tvAllCount, "field 'tvAllCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintMemoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.tvCurrCount = null;
    target.tvAllCount = null;
  }
}
