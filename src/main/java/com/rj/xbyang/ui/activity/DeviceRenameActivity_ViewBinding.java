/*
 * Connects DeviceRenameActivity's name field and clear icon to its layout. The clear icon's clicks
 * reach the activity's onClick through a debouncing listener. unbind clears both fields and the
 * listener, and throws if called twice.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class DeviceRenameActivity_ViewBinding implements Unbinder {
  private DeviceRenameActivity target;

  /**
   * Kept so unbind can remove the clear icon's listener.
   */
  private View ivCloseView;

  @UiThread
  public DeviceRenameActivity_ViewBinding(DeviceRenameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceRenameActivity_ViewBinding(final DeviceRenameActivity target, View source) {
    this.target = target;

    View view;
    // The text field has no listener, so it is looked up and cast directly; a missing id throws.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", AppCompatImageView.class);
    ivCloseView = view;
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
    DeviceRenameActivity target = this.target;
    // A null target means unbind already ran, so the second call fails instead of touching the
    // nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.ivClose = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
