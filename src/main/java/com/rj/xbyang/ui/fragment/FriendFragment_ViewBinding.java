/*
 * Connects FriendFragment's @BindView fields and onClick handler to the inflated layout. The
 * constructor finds each required view by id, stores it on the target, and wires the add-friend
 * button to target.onClick through a debouncing listener. unbind nulls those fields and removes
 * the listener, and it may run only once.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.rj.xbyang.R;

public class FriendFragment_ViewBinding implements Unbinder {
  private FriendFragment target;

  /**
   * Held so unbind can clear the listener on the same view.
   */
  private View ivAddFriendView;

  @UiThread
  public FriendFragment_ViewBinding(final FriendFragment target, View source) {
    this.target = target;

    View view;
    // Throws if a required id is missing or the view has the wrong type.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivAddFriend, "field 'ivAddFriend' and method 'onClick'");
    target.ivAddFriend = Utils.castView(view, R.id.ivAddFriend, "field 'ivAddFriend'", AppCompatImageView.class);
    ivAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFragment target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivAddFriend = null;

    ivAddFriendView.setOnClickListener(null);
    ivAddFriendView = null;
  }
}
