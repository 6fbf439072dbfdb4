/*
 * Connects ThemesActivity's four view fields to the views in its layout and clears them again on
 * unbind. Each id is looked up under the source view and cast to the field's type, and no click
 * listeners are installed. unbind nulls the fields and throws if it is called a second time.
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

public class ThemesActivity_ViewBinding implements Unbinder {
  private ThemesActivity target;

  @UiThread
  public ThemesActivity_ViewBinding(ThemesActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemesActivity_ViewBinding(ThemesActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.tvCurrCount = Utils.findRequiredViewAsType(source, R.id.tvCurrCount, "field 'tvCurrCount'", TextView.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tvAllCount, "field 'tvAllCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.tvCurrCount = null;
    target.tvAllCount = null;
  }
}
