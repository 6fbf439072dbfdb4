/*
 * Fills ChatUserSetActivity's four view fields from the layout and attaches one click listener, on
 * llClear, that calls the activity's onClick; this listener is what the activity's @OnClick on
 * that method relies on. unbind reverses both steps and can be called only once.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;
import com.suke.widget.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds ChatUserSetActivity's views and routes taps on llClear to its onClick.
 */
public class ChatUserSetActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  private ChatUserSetActivity target;

  /**
   * Kept separately so unbind can still reach the view after nulling target.llClear.
   */
  private View llClearView;

  @UiThread
  public ChatUserSetActivity_ViewBinding(ChatUserSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatUserSetActivity_ViewBinding(final ChatUserSetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the field, if the id is missing or the
    // view's class differs.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.sbTop = Utils.findRequiredViewAsType(source, R.id.sbTop, "field 'sbTop'", SwitchButton.class);
    target.sbPrint = Utils.findRequiredViewAsType(source, R.id.sbPrint, "field 'sbPrint'", SwitchButton.class);
    // Uses findRequiredView, then castView, so the untyped view can take the listener and be
    // stored in llClearView.
    view = Utils.findRequiredView(source, R.id.llClear, "field 'llClear' and method 'onClick'");
    target.llClear = Utils.castView(view, R.id.llClear, "field 'llClear'", LinearLayout.class);
    llClearView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself on the
    // main thread.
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
    ChatUserSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.sbTop = null;
    target.sbPrint = null;
    target.llClear = null;

    // The listener is removed before the reference is dropped, so the row no longer calls into the
    // unbound activity.
    llClearView.setOnClickListener(null);
    llClearView = null;
  }
}
