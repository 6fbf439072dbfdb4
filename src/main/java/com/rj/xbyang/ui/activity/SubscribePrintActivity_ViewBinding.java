/*
 * Connects SubscribePrintActivity's PhotoView and its save and print layouts to the views in its
 * window, and sends clicks on all three to the activity's onClick. Each clickable view is also
 * kept in a private field, so unbind can detach its listener. unbind nulls the target first, so it
 * works once and a second call throws IllegalStateException.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.rj.xbyang.R;

public class SubscribePrintActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind.
   */
  private SubscribePrintActivity target;

  /**
   * Kept so the PhotoView's listener can be removed after target.mPhotoView is cleared.
   */
  private View view2131296800;

  private View view2131296742;

  private View view2131296728;

  @UiThread
  public SubscribePrintActivity_ViewBinding(SubscribePrintActivity target) {
    // Searches from the decor view, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribePrintActivity_ViewBinding(final SubscribePrintActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mPhotoView, "field 'mPhotoView' and method 'onClick'");
    target.mPhotoView = Utils.castView(view, R.id.mPhotoView, "field 'mPhotoView'", PhotoView.class);
    view2131296800 = view;
    // Every listener forwards to the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSave, "field 'llSave' and method 'onClick'");
    target.llSave = Utils.castView(view, R.id.llSave, "field 'llSave'", LinearLayout.class);
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrint, "field 'llPrint' and method 'onClick'");
    target.llPrint = Utils.castView(view, R.id.llPrint, "field 'llPrint'", LinearLayout.class);
    view2131296728 = view;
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
    SubscribePrintActivity target = this.target;
    // Stops a second unbind, which would otherwise call methods on the already-null view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
    target.llSave = null;
    target.llPrint = null;

    // Listeners are detached through the stored references because the target fields are already
    // null.
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
  }
}
