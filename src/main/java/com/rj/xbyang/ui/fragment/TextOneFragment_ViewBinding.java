/*
 * Binds TextOneFragment's mViewPager from the layout and fails if that view is missing or is not a
 * ViewPager; unbind nulls the field and throws on a second call.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class TextOneFragment_ViewBinding implements Unbinder {
  private TextOneFragment target;

  @UiThread
  public TextOneFragment_ViewBinding(TextOneFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextOneFragment target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
