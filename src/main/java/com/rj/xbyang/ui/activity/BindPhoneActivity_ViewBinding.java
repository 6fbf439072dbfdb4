/*
 * Assigns BindPhoneActivity's four view fields from a source view and sends clicks on mTtvTime and
 * tvSubmit to the activity's onClick(View). The one-argument constructor searches the window's
 * decor view. unbind nulls the fields and detaches both listeners; a repeated unbind throws.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Kept so unbind can detach the listeners from the two clickable views.
   */
  private View view2131296833;

  private View view2131297176;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
    // mTtvTime is looked up once as a View, cast for the field and reused to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.mTtvTime, "field 'mTtvTime' and method 'onClick'");
    target.mTtvTime = Utils.castView(view, R.id.mTtvTime, "field 'mTtvTime'", TimerTextView.class);
    view2131296833 = view;
    // Debounced: a second click before the main thread runs again is ignored, so one tap sends one
    // SMS request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view2131297176 = view;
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
    BindPhoneActivity target = this.target;
    // target is nulled just below, so this check makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.mTtvTime = null;
    target.tvSubmit = null;

    // Detaching the listeners removes the views' references to the activity.
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
  }
}
