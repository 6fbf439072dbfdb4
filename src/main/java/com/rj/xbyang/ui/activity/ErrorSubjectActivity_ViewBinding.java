/*
 * Binds ErrorSubjectActivity's two tile layouts and sends clicks on either one through a
 * debouncing listener to the activity's onClick, which tells them apart by view id. unbind nulls
 * both fields, removes both listeners, and throws if it is called twice.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class ErrorSubjectActivity_ViewBinding implements Unbinder {
  private ErrorSubjectActivity target;

  /**
   * The two views are kept here so unbind can detach their listeners after it has nulled the
   * target's fields.
   */
  private View llIcon1View;

  private View llIcon2View;

  @UiThread
  public ErrorSubjectActivity_ViewBinding(ErrorSubjectActivity target) {
    // The lookup root is the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorSubjectActivity_ViewBinding(final ErrorSubjectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llIcon_1, "field 'llIcon_1' and method 'onClick'");
    target.llIcon_1 = Utils.castView(view, R.id.llIcon_1, "field 'llIcon_1'", LinearLayout.class);
    llIcon1View = view;
    // The listener captures the activity, so the view holds a reference to the activity until
    // unbind runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIcon_2, "field 'llIcon_2' and method 'onClick'");
    target.llIcon_2 = Utils.castView(view, R.id.llIcon_2, "field 'llIcon_2'", LinearLayout.class);
    llIcon2View = view;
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
    ErrorSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind stops at the guard above.
    this.target = null;

    target.llIcon_1 = null;
    target.llIcon_2 = null;

    // Detaching both listeners releases the views' references to the activity.
    llIcon1View.setOnClickListener(null);
    llIcon1View = null;
    llIcon2View.setOnClickListener(null);
    llIcon2View = null;
  }
}
