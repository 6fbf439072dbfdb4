/*
 * Binds the settings screen's views from a root view onto SettingActivity's fields and routes
 * clicks on seven of them to the activity's single onClick(View). The constructor looks up each
 * view by id and casts it to its field type. It also keeps a private reference to every clickable
 * view so that unbind() can detach its listener later. tvCache is bound as a field only, with no
 * click handler. unbind() may run at most once, and afterwards the activity's bound fields are
 * null.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value marks the bindings as already
   * released.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind() can remove the click listener from each clickable view.
   */
  private View llSafeView;
  private View llHelpView;
  private View llMarketView;
  private View llCacheView;
  private View llAboutView;
  private View tvLogoutView;
  private View llCheckVersionView;

  /**
   * Uses the window's decor view as the search root, so every id must be present in the activity's
   * content once its layout is set.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The description string goes into
    // that error, so a missing view names the field and method it was needed for.
    view = Utils.findRequiredView(source, R.id.llSafe, "field 'llSafe' and method 'onClick'");
    // castView fails with the same kind of descriptive error if the view found is not a
    // LinearLayout.
    target.llSafe = Utils.castView(view, R.id.llSafe, "field 'llSafe'", LinearLayout.class);
    llSafeView = view;
    // Every clickable view forwards to the activity's one onClick(View), and the passed view lets
    // the activity branch on its id. The debouncing wrapper filters rapid repeat clicks before
    // forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHelp, "field 'llHelp' and method 'onClick'");
    target.llHelp = Utils.castView(view, R.id.llHelp, "field 'llHelp'", LinearLayout.class);
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMarket, "field 'llMarket' and method 'onClick'");
    target.llMarket = Utils.castView(view, R.id.llMarket, "field 'llMarket'", LinearLayout.class);
    llMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCache, "field 'llCache' and method 'onClick'");
    target.llCache = Utils.castView(view, R.id.llCache, "field 'llCache'", LinearLayout.class);
    llCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAbout, "field 'llAbout' and method 'onClick'");
    target.llAbout = Utils.castView(view, R.id.llAbout, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvCache only displays text, so it is looked up and cast in one step, with no listener and no
    // retained reference.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCheckVersion, "field 'llCheckVersion' and method 'onClick'");
    target.llCheckVersion = Utils.castView(view, R.id.llCheckVersion, "field 'llCheckVersion'", LinearLayout.class);
    llCheckVersionView = view;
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
    SettingActivity target = this.target;
    // A second call would otherwise dereference view references that were already nulled, so
    // repeated unbinding is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSafe = null;
    target.llHelp = null;
    target.llMarket = null;
    target.llCache = null;
    target.llAbout = null;
    target.tvLogout = null;
    target.tvCache = null;
    target.llCheckVersion = null;

    // Removing the listener drops the anonymous listener's hold on the activity before the
    // reference is cleared.
    llSafeView.setOnClickListener(null);
    llSafeView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llMarketView.setOnClickListener(null);
    llMarketView = null;
    llCacheView.setOnClickListener(null);
    llCacheView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    llCheckVersionView.setOnClickListener(null);
    llCheckVersionView = null;
  }
}
