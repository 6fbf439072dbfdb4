/*
 * Connects DevicePageSetActivity's annotated fields and click handler to its layout. The
 * constructor finds the three clickable rows and three images by id. It stores them in the
 * activity and routes each row's clicks to the activity's onClick through a debouncing listener.
 * unbind reverses this: it nulls the activity's fields and removes the row listeners. A second
 * call to unbind throws.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class DevicePageSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind call is detected.
   */
  private DevicePageSetActivity target;

  /**
   * The row views are kept here so unbind can detach their click listeners after the activity's
   * fields are cleared.
   */
  private View llPageOneView;

  private View llPageTwoView;

  private View llPageThreeView;

  @UiThread
  public DevicePageSetActivity_ViewBinding(DevicePageSetActivity target) {
    // When only the activity is given, its window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicePageSetActivity_ViewBinding(final DevicePageSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.llPageOne, "field 'llPageOne' and method 'onClick'");
    target.llPageOne = Utils.castView(view, R.id.llPageOne, "field 'llPageOne'", LinearLayout.class);
    llPageOneView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches setSelect only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPageTwo, "field 'llPageTwo' and method 'onClick'");
    target.llPageTwo = Utils.castView(view, R.id.llPageTwo, "field 'llPageTwo'", LinearLayout.class);
    llPageTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPageThree, "field 'llPageThree' and method 'onClick'");
    target.llPageThree = Utils.castView(view, R.id.llPageThree, "field 'llPageThree'", LinearLayout.class);
    llPageThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image views need no listener, so they are looked up and cast in one step.
    target.ivPageOne = Utils.findRequiredViewAsType(source, R.id.ivPageOne, "field 'ivPageOne'", AppCompatImageView.class);
    target.ivPageTwo = Utils.findRequiredViewAsType(source, R.id.ivPageTwo, "field 'ivPageTwo'", AppCompatImageView.class);
    target.ivPageThree = Utils.findRequiredViewAsType(source, R.id.ivPageThree, "field 'ivPageThree'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicePageSetActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPageOne = null;
    target.llPageTwo = null;
    target.llPageThree = null;
    target.ivPageOne = null;
    target.ivPageTwo = null;
    target.ivPageThree = null;

    // Removing each listener drops the view's reference to this binding and, through it, to the
    // activity.
    llPageOneView.setOnClickListener(null);
    llPageOneView = null;
    llPageTwoView.setOnClickListener(null);
    llPageTwoView = null;
    llPageThreeView.setOnClickListener(null);
    llPageThreeView = null;
  }
}
