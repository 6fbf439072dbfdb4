/*
 * Binds AboutActivity's views by ID and forwards clicks on four of them to its onClick, then
 * clears everything in unbind. The constructor looks up each required view, casts it and stores it
 * in the activity's field. It also keeps the clickable views in its own fields so their listeners
 * can be removed later. unbind may run only once, since it nulls target and a second call throws.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which a second call detects.
   */
  private AboutActivity target;

  /**
   * Kept only so unbind can remove its click listener; the other three view fields serve the same
   * purpose.
   */
  private View tvProtocolView;

  private View llWebView;

  private View llWeiBoView;

  private View llPhoneView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown when the ID is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tvProtocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = Utils.castView(view, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    // DebouncingOnClickListener drops further clicks until a posted reset runs on the main thread,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llWeb, "field 'llWeb' and method 'onClick'");
    target.llWeb = Utils.castView(view, R.id.llWeb, "field 'llWeb'", LinearLayout.class);
    llWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWeiBo, "field 'llWeiBo' and method 'onClick'");
    target.llWeiBo = Utils.castView(view, R.id.llWeiBo, "field 'llWeiBo'", LinearLayout.class);
    llWeiBoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.tvWeChat, "field 'tvWeChat'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.llPhone, "field 'llPhone' and method 'onClick'");
    target.llPhone = Utils.castView(view, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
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
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProtocol = null;
    target.tvVersion = null;
    target.llWeb = null;
    target.llWeiBo = null;
    target.tvWeChat = null;
    target.tvPhone = null;
    target.ivLogo = null;
    target.llPhone = null;

    // Listeners are removed so the views no longer hold the activity through these callbacks.
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    llWebView.setOnClickListener(null);
    llWebView = null;
    llWeiBoView.setOnClickListener(null);
    llWeiBoView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
  }
}
