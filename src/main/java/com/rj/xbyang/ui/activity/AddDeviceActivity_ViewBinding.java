/*
 * Connects AddDeviceActivity's annotated fields to the views in its layout and routes clicks on
 * the Search and Scan views to its onClick. The constructor looks up each view by id, and
 * findRequired fails if a view is absent or of the wrong type. unbind must be called at most once;
 * it nulls the fields and detaches both click listeners.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds null and throws.
   */
  private AddDeviceActivity target;

  /**
   * Kept so unbind can remove the listeners set on these two views.
   */
  private View viewTvSearchDevice;
  private View viewTvScan;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", AppCompatImageView.class);
    target.llConnecting = Utils.findRequiredViewAsType(source, R.id.llConnecting, "field 'llConnecting'", LinearLayout.class);
    target.llConnectSucc = Utils.findRequiredViewAsType(source, R.id.llConnectSucc, "field 'llConnectSucc'", LinearLayout.class);
    target.llNoBlue = Utils.findRequiredViewAsType(source, R.id.llNoBlue, "field 'llNoBlue'", LinearLayout.class);
    target.llSearching = Utils.findRequiredViewAsType(source, R.id.llSearching, "field 'llSearching'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSearchDevice, "field 'tvSearchDevice' and method 'onClick'");
    target.tvSearchDevice = Utils.castView(view, R.id.tvSearchDevice, "field 'tvSearchDevice'", TextView.class);
    viewTvSearchDevice = view;
    // Debouncing listener drops rapid repeat taps before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvScan, "field 'tvScan' and method 'onClick'");
    target.tvScan = Utils.castView(view, R.id.tvScan, "field 'tvScan'", TextView.class);
    viewTvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.mTextView, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGif = null;
    target.llConnecting = null;
    target.llConnectSucc = null;
    target.llNoBlue = null;
    target.llSearching = null;
    target.mRecyclerView = null;
    target.tvSearchDevice = null;
    target.tvScan = null;
    target.mTextView = null;

    // Listener removal drops the last references back to the activity held through these views.
    viewTvSearchDevice.setOnClickListener(null);
    viewTvSearchDevice = null;
    viewTvScan.setOnClickListener(null);
    viewTvScan = null;
  }
}
