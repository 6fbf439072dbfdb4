/*
 * Binds PrintCardActivity's content layout and empty-state layout from its window and clears them
 * in unbind. A missing or mistyped view id throws during binding.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class PrintCardActivity_ViewBinding implements Unbinder {
  private PrintCardActivity target;

  @UiThread
  public PrintCardActivity_ViewBinding(PrintCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintCardActivity_ViewBinding(PrintCardActivity target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintCardActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.emptyLayout = null;
  }
}
