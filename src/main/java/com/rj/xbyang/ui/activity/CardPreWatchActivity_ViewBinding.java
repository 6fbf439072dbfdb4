/*
 * Connects CardPreWatchActivity's annotated fields and onClick handler to the views of its layout.
 * The constructor looks up each view by id in source and assigns it to the activity. For the four
 * clickable rows it also installs a debouncing listener that forwards to target.onClick, and it
 * keeps a reference to each row here. unbind clears the activity's fields and detaches those
 * listeners, and a second call throws.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class CardPreWatchActivity_ViewBinding implements Unbinder {
  private CardPreWatchActivity target;

  private View viewPrint;
  private View viewEdit;
  private View viewDelete;
  private View viewRotate;

  @UiThread
  public CardPreWatchActivity_ViewBinding(CardPreWatchActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardPreWatchActivity_ViewBinding(final CardPreWatchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a layout lacking any of these views fails
    // at bind time instead of later.
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.llPrint, "field 'llPrint' and method 'onClick'");
    target.llPrint = Utils.castView(view, R.id.llPrint, "field 'llPrint'", LinearLayout.class);
    viewPrint = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap does not open two print dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEdit, "field 'llEdit' and method 'onClick'");
    target.llEdit = Utils.castView(view, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete' and method 'onClick'");
    target.llDelete = Utils.castView(view, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRotate, "field 'llRotate' and method 'onClick'");
    target.llRotate = Utils.castView(view, R.id.llRotate, "field 'llRotate'", LinearLayout.class);
    viewRotate = view;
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
    CardPreWatchActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomLayout = null;
    target.ivImage = null;
    target.llPrint = null;
    target.llEdit = null;
    target.llDelete = null;
    target.llRotate = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    viewPrint.setOnClickListener(null);
    viewPrint = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewRotate.setOnClickListener(null);
    viewRotate = null;
  }
}
