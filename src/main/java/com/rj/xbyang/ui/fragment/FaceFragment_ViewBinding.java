/*
 * Points FaceFragment's list field at the RecyclerView in the inflated view, and clears it again
 * on unbind.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class FaceFragment_ViewBinding implements Unbinder {
  private FaceFragment target;

  @UiThread
  public FaceFragment_ViewBinding(FaceFragment target, View source) {
    this.target = target;

    // Throws if mRecyclerView is absent from source or is not a RecyclerView, so a layout mismatch
    // fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceFragment target = this.target;
    // Guards against a double unbind: target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
