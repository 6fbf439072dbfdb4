/*
 * Connects SubscribeHomeActivity's view fields to the views in its window and sends clicks on the
 * back icon, tvCancel and llMessages to the activity's single onClick. The constructor finds each
 * view under the source root, casts it to the field's type and stores it on the target. For each
 * of the three clickable views it also keeps a private reference, so unbind can detach the
 * listener later. unbind clears the target first, so it works once and a second call throws
 * IllegalStateException.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubscribeHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, and that null is what marks the bindings as
   * cleared.
   */
  private SubscribeHomeActivity target;

  /**
   * Kept apart from target.ivBack so unbind can still reach the view to remove its listener after
   * the target's fields are nulled.
   */
  private View view2131296541;

  private View view2131297074;

  private View view2131296705;

  @UiThread
  public SubscribeHomeActivity_ViewBinding(SubscribeHomeActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found;
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeHomeActivity_ViewBinding(final SubscribeHomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    view2131296541 = view;
    // Forwards the click to doClick only after the library's debounce check, which filters out
    // rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this handler, so the activity tells them apart by view
        // id.
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.llTopLayout = Utils.findRequiredViewAsType(source, R.id.llTopLayout, "field 'llTopLayout'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tvAddFriend = Utils.findRequiredViewAsType(source, R.id.tvAddFriend, "field 'tvAddFriend'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view2131297074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llMessages, "field 'llMessages' and method 'onClick'");
    target.llMessages = Utils.castView(view, R.id.llMessages, "field 'llMessages'", LinearLayout.class);
    view2131296705 = view;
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
    SubscribeHomeActivity target = this.target;
    // Guards against a second unbind, since the listener references below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRemark = null;
    target.llTopLayout = null;
    target.ivHead = null;
    target.tvNickName = null;
    target.tvAttention = null;
    target.tvSign = null;
    target.tvAddFriend = null;
    target.llHeader = null;
    target.tvCancel = null;
    target.mRootView = null;
    target.llMessages = null;

    // Listeners are removed through the stored references because the target fields were nulled
    // just above.
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
  }
}
