/*
 * Looks up ivImage and cbEncrypt under the given root and stores them in ChatPicActivity's fields;
 * unbind sets them back to null. No listeners are attached here, because the activity's send
 * action is in its toolbar.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

/**
 * Binds ChatPicActivity's picture and encryption check box.
 */
public class ChatPicActivity_ViewBinding implements Unbinder {
  private ChatPicActivity target;

  @UiThread
  public ChatPicActivity_ViewBinding(ChatPicActivity target) {
    // The default root is the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatPicActivity_ViewBinding(final ChatPicActivity target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.cbEncrypt = Utils.findRequiredViewAsType(source, R.id.cbEncrypt, "field 'cbEncrypt'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatPicActivity target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.cbEncrypt = null;
  }
}
