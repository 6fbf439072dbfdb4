/*
 * Binds AddFriendDetailActivity's avatar, nickname, message field and send button, and routes taps
 * on the send button to its onClick through a debouncing listener. Only tvSend gets its own stored
 * reference, because it is the one view whose listener unbind must remove.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds AddFriendDetailActivity's views and routes taps on tvSend to its onClick.
 */
public class AddFriendDetailActivity_ViewBinding implements Unbinder {
  private AddFriendDetailActivity target;

  private View tvSendView;

  @UiThread
  public AddFriendDetailActivity_ViewBinding(AddFriendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendDetailActivity_ViewBinding(final AddFriendDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // Taps pass the view straight to onClick, which reads the message field.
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
    AddFriendDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickName = null;
    target.etDesc = null;
    target.tvSend = null;

    // Removing the listener stops the button from calling into the unbound activity.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
