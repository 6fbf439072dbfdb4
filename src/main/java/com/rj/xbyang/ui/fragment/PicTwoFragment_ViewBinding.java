/*
 * ButterKnife binding for the crop panel. The constructor finds each of the ten views by id, casts
 * it to the fragment field's type and stores it both in the fragment and in a private field here.
 * It then gives the view a DebouncingOnClickListener that forwards the clicked view to the
 * fragment's onClick. The private copies let unbind detach listeners after the fragment's fields
 * are nulled. The target is cleared first, so a second unbind throws.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class PicTwoFragment_ViewBinding implements Unbinder {
  private PicTwoFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still reach each view to remove its
   * listener after those fields are set to null.
   */
  private View tv90View;
  private View ivReversalView;
  private View tvFreeView;
  private View tvOriginView;
  private View tv1To1View;
  private View tv3To4View;
  private View tv4To3View;
  private View tv9To16View;
  private View tv16To9View;
  private View mRootViewView;

  /**
   * target is final because the anonymous listeners below capture it and call its onClick.
   */
  @UiThread
  public PicTwoFragment_ViewBinding(final PicTwoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source; the string, naming both the field and
    // the method, goes into that error message.
    view = Utils.findRequiredView(source, R.id.tv90, "field 'tv90' and method 'onClick'");
    // castView throws if the found view is not a TextView, so a layout change to another widget
    // type fails here at bind time.
    target.tv90 = Utils.castView(view, R.id.tv90, "field 'tv90'", TextView.class);
    tv90View = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivReversal, "field 'ivReversal' and method 'onClick'");
    target.ivReversal = Utils.castView(view, R.id.ivReversal, "field 'ivReversal'", AppCompatImageView.class);
    ivReversalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFree, "field 'tvFree' and method 'onClick'");
    target.tvFree = Utils.castView(view, R.id.tvFree, "field 'tvFree'", TextView.class);
    tvFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrigin, "field 'tvOrigin' and method 'onClick'");
    target.tvOrigin = Utils.castView(view, R.id.tvOrigin, "field 'tvOrigin'", TextView.class);
    tvOriginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1To1, "field 'tv1To1' and method 'onClick'");
    target.tv1To1 = Utils.castView(view, R.id.tv1To1, "field 'tv1To1'", TextView.class);
    tv1To1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3To4, "field 'tv3To4' and method 'onClick'");
    target.tv3To4 = Utils.castView(view, R.id.tv3To4, "field 'tv3To4'", TextView.class);
    tv3To4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4To3, "field 'tv4To3' and method 'onClick'");
    target.tv4To3 = Utils.castView(view, R.id.tv4To3, "field 'tv4To3'", TextView.class);
    tv4To3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv9To16, "field 'tv9To16' and method 'onClick'");
    target.tv9To16 = Utils.castView(view, R.id.tv9To16, "field 'tv9To16'", TextView.class);
    tv9To16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv16To9, "field 'tv16To9' and method 'onClick'");
    target.tv16To9 = Utils.castView(view, R.id.tv16To9, "field 'tv16To9'", TextView.class);
    tv16To9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout gets the same forwarding listener, so taps on the panel background also
    // reach onClick.
    view = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView' and method 'onClick'");
    target.mRootView = Utils.castView(view, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    mRootViewView = view;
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
    PicTwoFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running on a
    // released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv90 = null;
    target.ivReversal = null;
    target.tvFree = null;
    target.tvOrigin = null;
    target.tv1To1 = null;
    target.tv3To4 = null;
    target.tv4To3 = null;
    target.tv9To16 = null;
    target.tv16To9 = null;
    target.mRootView = null;

    // Each listener is removed so the view no longer holds an anonymous class that references the
    // fragment.
    tv90View.setOnClickListener(null);
    tv90View = null;
    ivReversalView.setOnClickListener(null);
    ivReversalView = null;
    tvFreeView.setOnClickListener(null);
    tvFreeView = null;
    tvOriginView.setOnClickListener(null);
    tvOriginView = null;
    tv1To1View.setOnClickListener(null);
    tv1To1View = null;
    tv3To4View.setOnClickListener(null);
    tv3To4View = null;
    tv4To3View.setOnClickListener(null);
    tv4To3View = null;
    tv9To16View.setOnClickListener(null);
    tv9To16View = null;
    tv16To9View.setOnClickListener(null);
    tv16To9View = null;
    mRootViewView.setOnClickListener(null);
    mRootViewView = null;
  }
}
