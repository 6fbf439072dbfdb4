/*
 * Binds PreSubscribeActivity's view fields to the views in its layout and routes clicks on the
 * print and send rows to its onClick. Each required lookup throws an exception naming the field if
 * the id is missing or the view has the wrong type. unbind clears the fields and listeners and may
 * run only once.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PreSubscribeActivity_ViewBinding implements Unbinder {
  private PreSubscribeActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View llPrintView;

  private View llSendView;

  @UiThread
  public PreSubscribeActivity_ViewBinding(PreSubscribeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreSubscribeActivity_ViewBinding(final PreSubscribeActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.llPrint, "field 'llPrint' and method 'onClick'");
    target.llPrint = Utils.castView(view, R.id.llPrint, "field 'llPrint'", LinearLayout.class);
    llPrintView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not start two prints or two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSend, "field 'llSend' and method 'onClick'");
    target.llSend = Utils.castView(view, R.id.llSend, "field 'llSend'", LinearLayout.class);
    llSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civHead, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreSubscribeActivity target = this.target;
    // target is cleared on the first call, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.ivImage = null;
    target.llPrint = null;
    target.llSend = null;
    target.mScrollView = null;
    target.civHead = null;
    target.tvName = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    llPrintView.setOnClickListener(null);
    llPrintView = null;
    llSendView.setOnClickListener(null);
    llSendView = null;
  }
}
