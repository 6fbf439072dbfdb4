/*
 * Binds the reply-edit screen's views to the fields of an EmailReplyEditActivity. It looks up each
 * required id under a source view and assigns the views to the target. It routes clicks on the
 * print, send, edit, save and delete rows to the target's single onClick through debouncing
 * listeners. unbind undoes this: it nulls the target's fields and detaches every listener, and a
 * second unbind throws.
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

public class EmailReplyEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already unbound".
   */
  private EmailReplyEditActivity target;

  /**
   * The clickable views are kept here as well as in the target, so unbind can still detach their
   * listeners after it has nulled the target's fields.
   */
  private View llPrintView;

  private View llSendView;

  private View llEditView;

  private View llSaveView;

  private View llDeleteView;

  @UiThread
  public EmailReplyEditActivity_ViewBinding(EmailReplyEditActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's hierarchy
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailReplyEditActivity_ViewBinding(final EmailReplyEditActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", AppCompatImageView.class);
    View view;
    // The description string is used only in the error ButterKnife raises when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.llPrint, "field 'llPrint' and method 'onClick'");
    target.llPrint = Utils.castView(view, R.id.llPrint, "field 'llPrint'", LinearLayout.class);
    llPrintView = view;
    // Each anonymous listener captures the final target, so it holds a reference to the activity
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five rows share one handler, so onClick must tell them apart by the clicked view's
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSend, "field 'llSend' and method 'onClick'");
    target.llSend = Utils.castView(view, R.id.llSend, "field 'llSend'", LinearLayout.class);
    llSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEdit, "field 'llEdit' and method 'onClick'");
    target.llEdit = Utils.castView(view, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    llEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSave, "field 'llSave' and method 'onClick'");
    target.llSave = Utils.castView(view, R.id.llSave, "field 'llSave'", LinearLayout.class);
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete' and method 'onClick'");
    target.llDelete = Utils.castView(view, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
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
    EmailReplyEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind call fails at the guard above instead of
    // nulling twice.
    this.target = null;

    target.mRootView = null;
    target.ivImage = null;
    target.llPrint = null;
    target.llSend = null;
    target.llEdit = null;
    target.llSave = null;
    target.llDelete = null;

    // Removing the listeners drops the views' references to the captured activity.
    llPrintView.setOnClickListener(null);
    llPrintView = null;
    llSendView.setOnClickListener(null);
    llSendView = null;
    llEditView.setOnClickListener(null);
    llEditView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
  }
}
