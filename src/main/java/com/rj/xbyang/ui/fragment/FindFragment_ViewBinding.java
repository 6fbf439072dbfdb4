/*
 * Connects FindFragment's @BindView fields and its onClick handler to the inflated layout. The
 * constructor looks up each required view by id, stores it in the target's fields, and wires the
 * message and add-subscribe buttons to target.onClick through debouncing listeners. unbind
 * reverses this by nulling the fields and detaching the listeners. It may run only once.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.rj.xbyang.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View ivMwssageView;

  private View ivAddSubscribeView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or has the wrong type, and names the
    // field in its message.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivMwssage, "field 'ivMwssage' and method 'onClick'");
    target.ivMwssage = Utils.castView(view, R.id.ivMwssage, "field 'ivMwssage'", AppCompatImageView.class);
    ivMwssageView = view;
    // Rapid repeated taps are filtered out before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddSubscribe, "field 'ivAddSubscribe' and method 'onClick'");
    target.ivAddSubscribe = Utils.castView(view, R.id.ivAddSubscribe, "field 'ivAddSubscribe'", AppCompatImageView.class);
    ivAddSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivMwssage = null;
    target.ivAddSubscribe = null;

    ivMwssageView.setOnClickListener(null);
    ivMwssageView = null;
    ivAddSubscribeView.setOnClickListener(null);
    ivAddSubscribeView = null;
  }
}
