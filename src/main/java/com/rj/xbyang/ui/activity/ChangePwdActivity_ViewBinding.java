/*
 * Wires ChangePwdActivity's fields and onClick to its layout through ButterKnife. The constructor
 * finds the three edit texts without listeners. The two eye icons and the submit button get
 * debouncing listeners that all forward to the same onClick, which tells them apart by id.
 * References to those three clickable views are kept for unbind, which nulls every activity field,
 * detaches the listeners, and throws if called a second time.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  /**
   * ivEyeView, ivEye2View and tvSubmitView exist only so unbind can remove the listeners set in
   * the constructor.
   */
  private View ivEyeView;

  private View ivEye2View;

  private View tvSubmitView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields need only the typed lookup, which throws when the id is missing or the view is
    // not an AppCompatEditText.
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", AppCompatEditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.etPassword2, "field 'etPassword2'", AppCompatEditText.class);
    // Clickable views are first found as plain View, so the same reference can take the listener
    // after castView checks its type.
    view = Utils.findRequiredView(source, R.id.ivEye, "field 'ivEye' and method 'onClick'");
    target.ivEye = Utils.castView(view, R.id.ivEye, "field 'ivEye'", AppCompatImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEye2, "field 'ivEye2' and method 'onClick'");
    target.ivEye2 = Utils.castView(view, R.id.ivEye2, "field 'ivEye2'", AppCompatImageView.class);
    ivEye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // Submit shares onClick with both eye icons; debouncing filters near-simultaneous repeat
    // clicks, so a fast double tap does not start two password requests.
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
    ChangePwdActivity target = this.target;
    // A null target means unbind already ran, because the first call clears it on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPassword = null;
    target.etPassword = null;
    target.etPassword2 = null;
    target.ivEye = null;
    target.ivEye2 = null;
    target.tvSubmit = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    ivEye2View.setOnClickListener(null);
    ivEye2View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
