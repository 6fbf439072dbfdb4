/*
 * Looks up ivTheme in the given root view and assigns it to MemoFragment; unbind clears the field
 * and the target, and a second unbind throws IllegalStateException.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class MemoFragment_ViewBinding implements Unbinder {
  private MemoFragment target;

  @UiThread
  public MemoFragment_ViewBinding(MemoFragment target, View source) {
    this.target = target;

    // Fails if the id is absent or the view is not an AppCompatImageView.
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.ivTheme, "field 'ivTheme'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTheme = null;
  }
}
