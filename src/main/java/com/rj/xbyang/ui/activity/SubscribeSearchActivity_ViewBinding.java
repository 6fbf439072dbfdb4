/*
 * Connects SubscribeSearchActivity's six view fields to the views in its window. Only tvSearch
 * gets a click listener, which calls the activity's onClick. unbind nulls the target first, then
 * clears the fields and detaches that single listener, so a second call throws
 * IllegalStateException.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.rj.xbyang.R;

public class SubscribeSearchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; a null value means the bindings have been cleared.
   */
  private SubscribeSearchActivity target;

  /**
   * Kept so tvSearch's listener can be removed in unbind after the target field is nulled.
   */
  private View view2131297163;

  @UiThread
  public SubscribeSearchActivity_ViewBinding(SubscribeSearchActivity target) {
    // Uses the decor view as the search root, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeSearchActivity_ViewBinding(final SubscribeSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.mFlexboxLayout, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view2131297163 = view;
    // The click is filtered by the library's debounce check and then forwarded to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are only looked up and cast; no click handling is attached here.
    target.llTagsHistory = Utils.findRequiredViewAsType(source, R.id.llTagsHistory, "field 'llTagsHistory'", LinearLayout.class);
    target.tvClearHistory = Utils.findRequiredViewAsType(source, R.id.tvClearHistory, "field 'tvClearHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeSearchActivity target = this.target;
    // Rejects a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlexboxLayout = null;
    target.mRootView = null;
    target.etContent = null;
    target.tvSearch = null;
    target.llTagsHistory = null;
    target.tvClearHistory = null;

    // Detaches through the stored reference, since target.tvSearch was already nulled.
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
  }
}
