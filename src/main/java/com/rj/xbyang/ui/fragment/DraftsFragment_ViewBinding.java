/*
 * Fills DraftsFragment's segment tab bar and no-swipe pager fields from an inflated view, and
 * clears them on unbind so the fragment stops holding those views.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.rj.xbyang.R;
import com.softgarden.baselibrary.widget.NoScrollViewPager;

/**
 * Binds DraftsFragment's segment tabs and pager.
 */
public class DraftsFragment_ViewBinding implements Unbinder {
  /**
   * Stays set from the constructor until unbind; null afterwards marks the binding as spent.
   */
  private DraftsFragment target;

  @UiThread
  public DraftsFragment_ViewBinding(final DraftsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class; the
    // quoted field name appears in that error message.
    target.stTypeSelect = Utils.findRequiredViewAsType(source, R.id.stDraftType, "field 'stTypeSelect'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mDraftViewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftsFragment target = this.target;
    // A second unbind fails here, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stTypeSelect = null;
    target.mViewPager = null;
  }
}
