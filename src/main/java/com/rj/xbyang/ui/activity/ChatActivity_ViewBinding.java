/*
 * Binds ChatActivity's avatar (civEditPic) and mRecyclerView fields from its layout, and sends
 * taps on the avatar to ChatActivity.onClick; unbind nulls both fields, detaches the listener and
 * may run only once.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null once unbind has run.
   */
  private ChatActivity target;

  /**
   * Kept so unbind can clear the click listener without going through the activity's field.
   */
  private View civEditPicView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // A missing civEditPic, or a view that is not a CircleImageView, throws IllegalStateException
    // here.
    view = Utils.findRequiredView(source, R.id.civEditPic, "field 'civEditPic' and method 'onClick'");
    target.civEditPic = Utils.castView(view, R.id.civEditPic, "field 'civEditPic'", CircleImageView.class);
    civEditPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civEditPic = null;
    target.mRecyclerView = null;

    civEditPicView.setOnClickListener(null);
    civEditPicView = null;
  }
}
