/*
 * Connects MainFragment's annotated fields and click handler to the views of its inflated layout.
 * The constructor looks up each required view by id and casts it into the matching field. Taps on
 * the label, draft and email views are routed through debouncing listeners to the fragment's
 * onClick. unbind reverses this by clearing the fields and listeners and dropping the target, so a
 * second call throws IllegalStateException.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the fragment's
   * own fields are nulled.
   */
  private View tvNameStatusView;
  private View ivDraftView;
  private View ivEmailView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a required view is missing
    // from the layout.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", AppCompatImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvNameStatus, "field 'tvNameStatus' and method 'onClick'");
    target.tvNameStatus = Utils.castView(view, R.id.tvNameStatus, "field 'tvNameStatus'", TextView.class);
    tvNameStatusView = view;
    // DebouncingOnClickListener ignores further clicks until a main-thread post runs again. This
    // is on top of the fragment's own one-second isCanClick throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDraft, "field 'ivDraft' and method 'onClick'");
    target.ivDraft = Utils.castView(view, R.id.ivDraft, "field 'ivDraft'", AppCompatImageView.class);
    ivDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEmail, "field 'ivEmail' and method 'onClick'");
    target.ivEmail = Utils.castView(view, R.id.ivEmail, "field 'ivEmail'", AppCompatImageView.class);
    ivEmailView = view;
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
    MainFragment target = this.target;
    // The target is nulled just below, so a second unbind finds null here and fails instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mViewPager = null;
    target.ivAdd = null;
    target.tvNameStatus = null;
    target.ivDraft = null;
    target.ivEmail = null;

    tvNameStatusView.setOnClickListener(null);
    tvNameStatusView = null;
    ivDraftView.setOnClickListener(null);
    ivDraftView = null;
    ivEmailView.setOnClickListener(null);
    ivEmailView = null;
  }
}
