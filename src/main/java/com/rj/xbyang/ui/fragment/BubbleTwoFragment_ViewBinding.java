/*
 * Connects BubbleTwoFragment to its layout. The constructor finds each of the four bubble views in
 * source, stores it in the matching fragment field and routes its clicks to the fragment's
 * onClick. It keeps its own reference to each of the four views, so unbind can clear both the
 * fragment fields and the click listeners. Make one instance per view hierarchy and call unbind
 * exactly once.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class BubbleTwoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null to detect a second call.
   */
  private BubbleTwoFragment target;

  private View rlBubble5View;

  private View rlBubble6View;

  private View rlBubble7View;

  private View rlBubble8View;

  @UiThread
  public BubbleTwoFragment_ViewBinding(final BubbleTwoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlBubble_5, "field 'rlBubble_5' and method 'onClick'");
    target.rlBubble_5 = Utils.castView(view, R.id.rlBubble_5, "field 'rlBubble_5'", RelativeLayout.class);
    rlBubble5View = view;
    // The debounced listener forwards to target.onClick; one handler serves all four views and
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBubble_6, "field 'rlBubble_6' and method 'onClick'");
    target.rlBubble_6 = Utils.castView(view, R.id.rlBubble_6, "field 'rlBubble_6'", RelativeLayout.class);
    rlBubble6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBubble_7, "field 'rlBubble_7' and method 'onClick'");
    target.rlBubble_7 = Utils.castView(view, R.id.rlBubble_7, "field 'rlBubble_7'", RelativeLayout.class);
    rlBubble7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBubble_8, "field 'rlBubble_8' and method 'onClick'");
    target.rlBubble_8 = Utils.castView(view, R.id.rlBubble_8, "field 'rlBubble_8'", RelativeLayout.class);
    rlBubble8View = view;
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
    // Copies target into a local and nulls the field before anything else, so a second unbind
    // throws IllegalStateException instead of clearing again.
    BubbleTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBubble_5 = null;
    target.rlBubble_6 = null;
    target.rlBubble_7 = null;
    target.rlBubble_8 = null;

    // Removing the listeners drops the anonymous objects that hold the fragment, so after unbind
    // the views no longer refer to it.
    rlBubble5View.setOnClickListener(null);
    rlBubble5View = null;
    rlBubble6View.setOnClickListener(null);
    rlBubble6View = null;
    rlBubble7View.setOnClickListener(null);
    rlBubble7View = null;
    rlBubble8View.setOnClickListener(null);
    rlBubble8View = null;
  }
}
