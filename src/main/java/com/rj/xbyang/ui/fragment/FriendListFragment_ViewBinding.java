/*
 * Binds FriendListFragment's four view fields to views found in the inflated layout. It also
 * routes clicks on the new-friends row to the fragment's onClick through a debouncing listener.
 * unbind clears every field and the listener again and may be called only once.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;
import com.rj.xbyang.widget.sidebar.WaveSideBarView;

/**
 * @ClassName: FriendListFragment_ViewBinding
 */
public class FriendListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the binding as already cleared.
   */
  private FriendListFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View llNewFriendsView;

  @UiThread
  public FriendListFragment_ViewBinding(final FriendListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not of the expected class.
    view = Utils.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = Utils.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mWaveSideBarView, "field 'mWaveSideBarView'");
    target.mWaveSideBarView = Utils.castView(view, R.id.mWaveSideBarView, "field 'mWaveSideBarView'", WaveSideBarView.class);
    view = Utils.findRequiredView(source, R.id.llNewFriends, "field 'llNewFriends' and method 'onClick'");
    target.llNewFriends = Utils.castView(view, R.id.llNewFriends, "field 'llNewFriends'", LinearLayout.class);
    llNewFriendsView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEmptyView, "field 'mEmptyView'");
    target.mEmptyView = Utils.castView(view, R.id.mEmptyView, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mWaveSideBarView = null;
    target.llNewFriends = null;
    target.mEmptyView = null;

    llNewFriendsView.setOnClickListener(null);
    llNewFriendsView = null;
  }
}
