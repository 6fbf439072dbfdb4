/*
 * Connects BubbleOneFragment to its layout. The constructor finds each of the four bubble views in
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

public class BubbleOneFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null to detect a second call.
   */
  private BubbleOneFragment target;

  private View rlBubble1View;

  private View rlBubble2View;

  private View rlBubble3View;

  private View rlBubble4View;

  @UiThread
  public BubbleOneFragment_ViewBinding(final BubbleOneFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlBubble_1, "field 'rlBubble_1' and method 'onClick'");
    target.rlBubble_1 = Utils.castView(view, R.id.rlBubble_1, "field 'rlBubble_1'", RelativeLayout.class);
    rlBubble1View = view;
    // The debounced listener forwards to target.onClick; one handler serves all four views and
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBubble_2, "field 'rlBubble_2' and method 'onClick'");
    target.rlBubble_2 = Utils.castView(view, R.id.rlBubble_2, "field 'rlBubble_2'", RelativeLayout.class);
    rlBubble2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBubble_3, "field 'rlBubble_3' and method 'onClick'");
    target.rlBubble_3 = Utils.castView(view, R.id.rlBubble_3, "field 'rlBubble_3'", RelativeLayout.class);
    rlBubble3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBubble_4, "field 'rlBubble_4' and method 'onClick'");
    target.rlBubble_4 = Utils.castView(view, R.id.rlBubble_4, "field 'rlBubble_4'", RelativeLayout.class);
    rlBubble4View = view;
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
    BubbleOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBubble_1 = null;
    target.rlBubble_2 = null;
    target.rlBubble_3 = null;
    target.rlBubble_4 = null;

    // Removing the listeners drops the anonymous objects that hold the fragment, so after unbind
    // the views no longer refer to it.
    rlBubble1View.setOnClickListener(null);
    rlBubble1View = null;
    rlBubble2View.setOnClickListener(null);
    rlBubble2View = null;
    rlBubble3View.setOnClickListener(null);
    rlBubble3View = null;
    rlBubble4View.setOnClickListener(null);
    rlBubble4View = null;
  }
}
