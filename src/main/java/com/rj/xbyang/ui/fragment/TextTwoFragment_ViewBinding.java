/*
 * Binds TextTwoFragment's RecyclerView field from a root view, throwing with the field name if the
 * view is missing or of another type. unbind clears both the field and the target, and a second
 * call throws IllegalStateException.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class TextTwoFragment_ViewBinding implements Unbinder {
  private TextTwoFragment target;

  @UiThread
  public TextTwoFragment_ViewBinding(TextTwoFragment target, View source) {
    this.target = target;

    target.fragTwoRecycler = Utils.findRequiredViewAsType(source, R.id.fragTwoRecycler, "field 'fragTwoRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragTwoRecycler = null;
  }
}
