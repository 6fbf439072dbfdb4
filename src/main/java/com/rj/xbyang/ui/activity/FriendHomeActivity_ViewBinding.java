/*
 * Connects FriendHomeActivity's nine view fields, including its toolbar, to the layout, and sends
 * taps on the send and delete buttons to its onClick. Only those two views get listeners, so only
 * they are kept in fields for unbind to detach. Lookups throw when an id is missing or its view
 * has another type. unbind clears every bound field and may run only once.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendHomeActivity_ViewBinding implements Unbinder {
  private FriendHomeActivity target;

  private View tvSendView;
  private View tvDeleteView;

  @UiThread
  public FriendHomeActivity_ViewBinding(FriendHomeActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendHomeActivity_ViewBinding(final FriendHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", BaseToolbar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", CircleImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    // Send and delete share one debounced listener type and one handler, and onClick separates
    // them by id.
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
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
    FriendHomeActivity target = this.target;
    // Throws if called again, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mToolBar = null;
    target.ivHead = null;
    target.ivSex = null;
    target.tvTag = null;
    target.tvName = null;
    target.tvSign = null;
    target.tvSend = null;
    target.tvDelete = null;

    // Removing the listeners drops their hold on the activity through the captured target.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
