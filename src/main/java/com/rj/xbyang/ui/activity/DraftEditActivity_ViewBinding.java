/*
 * Binds DraftEditActivity's root, image and five action rows by id, sends clicks on the action
 * rows to its onClick, and releases them again in unbind. Each clickable row is found once, cast
 * into the activity field and stored privately so its listener can be removed later. mRootView and
 * ivImage get no listeners. A missing or wrongly typed view makes the constructor throw, and a
 * second unbind throws because target is cleared first.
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

public class DraftEditActivity_ViewBinding implements Unbinder {
  private DraftEditActivity target;

  /**
   * Private copies of the clickable rows, so their listeners can still be detached after the
   * activity fields are cleared.
   */
  private View llPrintClickedView;

  private View llSendClickedView;

  private View llEditClickedView;

  private View llSaveClickedView;

  private View llDeleteClickedView;

  @UiThread
  public DraftEditActivity_ViewBinding(DraftEditActivity target) {
    // Searches the activity's whole decor view, so ids resolve anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftEditActivity_ViewBinding(final DraftEditActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    // ivImage must exist in the layout even though it has no click handler, because the worker
    // thread's result is loaded into it.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.llPrint, "field 'llPrint' and method 'onClick'");
    target.llPrint = Utils.castView(view, R.id.llPrint, "field 'llPrint'", LinearLayout.class);
    llPrintClickedView = view;
    // Debouncing keeps a fast double tap from reaching onClick twice, for example opening two
    // print dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSend, "field 'llSend' and method 'onClick'");
    target.llSend = Utils.castView(view, R.id.llSend, "field 'llSend'", LinearLayout.class);
    llSendClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEdit, "field 'llEdit' and method 'onClick'");
    target.llEdit = Utils.castView(view, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    llEditClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSave, "field 'llSave' and method 'onClick'");
    target.llSave = Utils.castView(view, R.id.llSave, "field 'llSave'", LinearLayout.class);
    llSaveClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete' and method 'onClick'");
    target.llDelete = Utils.castView(view, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    llDeleteClickedView = view;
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
    DraftEditActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.ivImage = null;
    target.llPrint = null;
    target.llSend = null;
    target.llEdit = null;
    target.llSave = null;
    target.llDelete = null;

    // Each row ends with no click listener, and the stored references are dropped afterwards.
    llPrintClickedView.setOnClickListener(null);
    llPrintClickedView = null;
    llSendClickedView.setOnClickListener(null);
    llSendClickedView = null;
    llEditClickedView.setOnClickListener(null);
    llEditClickedView = null;
    llSaveClickedView.setOnClickListener(null);
    llSaveClickedView = null;
    llDeleteClickedView.setOnClickListener(null);
    llDeleteClickedView = null;
  }
}
