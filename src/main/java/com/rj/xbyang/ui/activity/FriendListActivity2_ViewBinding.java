/*
 * Finds the activity's single RecyclerView under the given root and stores it. unbind nulls it
 * again, and a second unbind throws because target is already cleared.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class FriendListActivity2_ViewBinding implements Unbinder {
  private FriendListActivity2 target;

  @UiThread
  public FriendListActivity2_ViewBinding(FriendListActivity2 target) {
    // Roots the lookup at the window's decor view, which holds the layout only once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendListActivity2_ViewBinding(FriendListActivity2 target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
