/*
 * Wires the select, cancel and delete views into EditCollectionGroupActivity's fields and sends
 * taps on all three to the same onViewClicked handler; llBottom is only looked up. unbind reverses
 * this once and throws if repeated.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class EditCollectionGroupActivity_ViewBinding implements Unbinder {
  private EditCollectionGroupActivity target;

  private View ivSelectView;

  private View tvCancelView;

  private View tvDeleteView;

  @UiThread
  public EditCollectionGroupActivity_ViewBinding(EditCollectionGroupActivity target) {
    // The decor view covers the whole window, so this form fits only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCollectionGroupActivity_ViewBinding(final EditCollectionGroupActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    ivSelectView = view;
    // DebouncingOnClickListener ignores a tap that comes before clicks are re-enabled on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reused, so each clickable view is copied to its own field before the next
    // lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", AppCompatTextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", AppCompatTextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCollectionGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvCancel = null;
    target.tvDelete = null;
    target.llBottom = null;

    // Listeners hold the activity, so they are detached through the stored views; the activity's
    // own fields are already null by now.
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
