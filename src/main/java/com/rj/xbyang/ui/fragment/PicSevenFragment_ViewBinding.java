/*
 * Binds the views of a PicSevenFragment's inflated layout onto the fragment's fields and routes
 * taps on fourteen of them to the fragment's single onClick, then undoes all of it in unbind. The
 * constructor looks up each view by id in the source tree and checks its type. For each clickable
 * view it also keeps a private reference, so unbind can detach the listener after the fragment's
 * own fields are gone. The fragment and this object share the bound fields: they are set from
 * construction until unbind, and unbind may run only once.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;
import com.rj.xbyang.widget.bubbleseekbar.BubbleSeekBar;
import com.softgarden.baselibrary.widget.ClickImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PicSevenFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  private PicSevenFragment target;

  /**
   * Each clickable view is kept here as well as in the fragment, because unbind nulls the
   * fragment's fields before it removes the listeners.
   */
  private View rootViewClickable;
  private View ivBackClickable;
  private View ivNextClickable;
  private View rlIn1Clickable;
  private View rlIn2Clickable;
  private View rlIn3Clickable;
  private View rlIn4Clickable;
  private View rlIn5Clickable;
  private View rlIn6Clickable;
  private View rlCircle1Clickable;
  private View rlCircle2Clickable;
  private View rlCircle3Clickable;
  private View rlCircle4Clickable;
  private View rlCircle5Clickable;

  /**
   * Must run on the main thread. The source must be the root of a layout holding every id below,
   * or findRequiredView throws at the first missing one and leaves the fields before it already
   * assigned.
   */
  @UiThread
  public PicSevenFragment_ViewBinding(final PicSevenFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message, naming the field and handler
    // when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView' and method 'onClick'");
    // castView throws, naming the field, if the found view is not a LinearLayout, so a type change
    // in the layout shows up here rather than at first use.
    target.mRootView = Utils.castView(view, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    rootViewClickable = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handed off, so a rapid double tap reaches onClick once. The tapped view is passed on so
    // onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ClickImageView.class);
    ivBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ClickImageView.class);
    ivNextClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five circle views get no listener, and a plain View field needs no cast, so only their
    // presence in the layout is checked.
    target.circle_1 = Utils.findRequiredView(source, R.id.circle_1, "field 'circle_1'");
    target.circle_2 = Utils.findRequiredView(source, R.id.circle_2, "field 'circle_2'");
    target.circle_3 = Utils.findRequiredView(source, R.id.circle_3, "field 'circle_3'");
    target.circle_4 = Utils.findRequiredView(source, R.id.circle_4, "field 'circle_4'");
    target.circle_5 = Utils.findRequiredView(source, R.id.circle_5, "field 'circle_5'");
    // findRequiredViewAsType does the lookup and the type check in one call, used here because
    // these images are not click targets and need no saved reference.
    target.ivIn_1 = Utils.findRequiredViewAsType(source, R.id.ivIn_1, "field 'ivIn_1'", CircleImageView.class);
    target.ivIn_2 = Utils.findRequiredViewAsType(source, R.id.ivIn_2, "field 'ivIn_2'", CircleImageView.class);
    target.ivIn_3 = Utils.findRequiredViewAsType(source, R.id.ivIn_3, "field 'ivIn_3'", CircleImageView.class);
    target.ivIn_4 = Utils.findRequiredViewAsType(source, R.id.ivIn_4, "field 'ivIn_4'", CircleImageView.class);
    target.ivIn_5 = Utils.findRequiredViewAsType(source, R.id.ivIn_5, "field 'ivIn_5'", CircleImageView.class);
    target.ivIn_6 = Utils.findRequiredViewAsType(source, R.id.ivIn_6, "field 'ivIn_6'", CircleImageView.class);
    // The six rlIn and five rlCircle containers repeat the root view's pattern, and every one of
    // them shares the fragment's one onClick, so that method must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.rlIn_1, "field 'rlIn_1' and method 'onClick'");
    target.rlIn_1 = Utils.castView(view, R.id.rlIn_1, "field 'rlIn_1'", RelativeLayout.class);
    rlIn1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIn_2, "field 'rlIn_2' and method 'onClick'");
    target.rlIn_2 = Utils.castView(view, R.id.rlIn_2, "field 'rlIn_2'", RelativeLayout.class);
    rlIn2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIn_3, "field 'rlIn_3' and method 'onClick'");
    target.rlIn_3 = Utils.castView(view, R.id.rlIn_3, "field 'rlIn_3'", RelativeLayout.class);
    rlIn3Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIn_4, "field 'rlIn_4' and method 'onClick'");
    target.rlIn_4 = Utils.castView(view, R.id.rlIn_4, "field 'rlIn_4'", RelativeLayout.class);
    rlIn4Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIn_5, "field 'rlIn_5' and method 'onClick'");
    target.rlIn_5 = Utils.castView(view, R.id.rlIn_5, "field 'rlIn_5'", RelativeLayout.class);
    rlIn5Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIn_6, "field 'rlIn_6' and method 'onClick'");
    target.rlIn_6 = Utils.castView(view, R.id.rlIn_6, "field 'rlIn_6'", RelativeLayout.class);
    rlIn6Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCircle_1, "field 'rlCircle_1' and method 'onClick'");
    target.rlCircle_1 = Utils.castView(view, R.id.rlCircle_1, "field 'rlCircle_1'", RelativeLayout.class);
    rlCircle1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCircle_2, "field 'rlCircle_2' and method 'onClick'");
    target.rlCircle_2 = Utils.castView(view, R.id.rlCircle_2, "field 'rlCircle_2'", RelativeLayout.class);
    rlCircle2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCircle_3, "field 'rlCircle_3' and method 'onClick'");
    target.rlCircle_3 = Utils.castView(view, R.id.rlCircle_3, "field 'rlCircle_3'", RelativeLayout.class);
    rlCircle3Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCircle_4, "field 'rlCircle_4' and method 'onClick'");
    target.rlCircle_4 = Utils.castView(view, R.id.rlCircle_4, "field 'rlCircle_4'", RelativeLayout.class);
    rlCircle4Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCircle_5, "field 'rlCircle_5' and method 'onClick'");
    target.rlCircle_5 = Utils.castView(view, R.id.rlCircle_5, "field 'rlCircle_5'", RelativeLayout.class);
    rlCircle5Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seek bar is bound last and gets no click listener here.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mSeekBar, "field 'mSeekBar'", BubbleSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicSevenFragment target = this.target;
    // A second call throws instead of passing silently, since the saved clickable references below
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before anything else makes any later call hit the check above.
    this.target = null;

    // All 26 fields set in the constructor are nulled, so the fragment stops holding the view
    // tree; fragment code must not touch them after this point.
    target.mRootView = null;
    target.ivBack = null;
    target.ivNext = null;
    target.circle_1 = null;
    target.circle_2 = null;
    target.circle_3 = null;
    target.circle_4 = null;
    target.circle_5 = null;
    target.ivIn_1 = null;
    target.ivIn_2 = null;
    target.ivIn_3 = null;
    target.ivIn_4 = null;
    target.ivIn_5 = null;
    target.ivIn_6 = null;
    target.rlIn_1 = null;
    target.rlIn_2 = null;
    target.rlIn_3 = null;
    target.rlIn_4 = null;
    target.rlIn_5 = null;
    target.rlIn_6 = null;
    target.rlCircle_1 = null;
    target.rlCircle_2 = null;
    target.rlCircle_3 = null;
    target.rlCircle_4 = null;
    target.rlCircle_5 = null;
    target.mSeekBar = null;

    // Removing each of the 14 listeners drops the link from the view back to this binding and its
    // target.
    rootViewClickable.setOnClickListener(null);
    rootViewClickable = null;
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    ivNextClickable.setOnClickListener(null);
    ivNextClickable = null;
    rlIn1Clickable.setOnClickListener(null);
    rlIn1Clickable = null;
    rlIn2Clickable.setOnClickListener(null);
    rlIn2Clickable = null;
    rlIn3Clickable.setOnClickListener(null);
    rlIn3Clickable = null;
    rlIn4Clickable.setOnClickListener(null);
    rlIn4Clickable = null;
    rlIn5Clickable.setOnClickListener(null);
    rlIn5Clickable = null;
    rlIn6Clickable.setOnClickListener(null);
    rlIn6Clickable = null;
    rlCircle1Clickable.setOnClickListener(null);
    rlCircle1Clickable = null;
    rlCircle2Clickable.setOnClickListener(null);
    rlCircle2Clickable = null;
    rlCircle3Clickable.setOnClickListener(null);
    rlCircle3Clickable = null;
    rlCircle4Clickable.setOnClickListener(null);
    rlCircle4Clickable = null;
    rlCircle5Clickable.setOnClickListener(null);
    rlCircle5Clickable = null;
  }
}
