package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

/**
 * Binds the ivTheme view of the shared fragment_theme layout. Construction throws if it is
 * missing.
 */
public class ToDoListFragment_ViewBinding implements Unbinder {
  private ToDoListFragment target;

  @UiThread
  public ToDoListFragment_ViewBinding(ToDoListFragment target, View source) {
    this.target = target;

    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.ivTheme, "field 'ivTheme'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToDoListFragment target = this.target;
    // A second unbind throws. Afterwards ivTheme is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTheme = null;
  }
}
