/*
 * Binds FacesActivity's tab layout and view pager from the layout, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType throws if an id is missing or its view has another type.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rj.xbyang.R;

public class FacesActivity_ViewBinding implements Unbinder {
  private FacesActivity target;

  @UiThread
  public FacesActivity_ViewBinding(FacesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacesActivity_ViewBinding(FacesActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacesActivity target = this.target;
    // A second unbind fails fast, because the first call drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
