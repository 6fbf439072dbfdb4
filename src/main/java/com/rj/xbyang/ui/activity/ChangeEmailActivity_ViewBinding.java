/*
 * Attaches ChangeEmailActivity's three input fields, countdown button and submit button from its
 * layout, and routes clicks on mTtvTime and tvSubmit to target.onClick through debouncing
 * listeners. Both clickable views are also kept here, so unbind can remove their listeners after
 * nulling the activity's fields. unbind throws if called a second time.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;
import com.rj.xbyang.widget.TimerTextView;

public class ChangeEmailActivity_ViewBinding implements Unbinder {
  private ChangeEmailActivity target;

  private View viewTtvTime;
  private View viewSubmit;

  @UiThread
  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeEmailActivity_ViewBinding(final ChangeEmailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so layout mismatches
    // surface at bind time.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
    target.etEmail2 = Utils.findRequiredViewAsType(source, R.id.etEmail2, "field 'etEmail2'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.mTtvTime, "field 'mTtvTime' and method 'onClick'");
    target.mTtvTime = Utils.castView(view, R.id.mTtvTime, "field 'mTtvTime'", TimerTextView.class);
    viewTtvTime = view;
    // Debouncing stops a quick double tap from requesting two codes or submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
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
    ChangeEmailActivity target = this.target;
    // A null target marks bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etEmail2 = null;
    target.mTtvTime = null;
    target.etCode = null;
    target.tvSubmit = null;

    viewTtvTime.setOnClickListener(null);
    viewTtvTime = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
