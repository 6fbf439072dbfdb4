/*
 * Attaches the views of a PicSixFragment's layout to its fields and sends taps on eight of them to
 * the fragment's onClick, which posts CHANGE_MOSAIC events. unbind reverses this. It uses the same
 * lookup, type check and listener steps as the PicSeven binding, without the rlIn containers and
 * ivIn images. The fragment may use its fields only between this constructor and unbind, and
 * unbind may be called once.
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

public class PicSixFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first and treats a null value as a repeated call.
   */
  private PicSixFragment target;

  /**
   * These eight references let unbind reach each clickable view after the fragment's fields are
   * cleared.
   */
  private View rootViewClickable;
  private View ivBackClickable;
  private View ivNextClickable;
  private View rlCircle1Clickable;
  private View rlCircle2Clickable;
  private View rlCircle3Clickable;
  private View rlCircle4Clickable;
  private View rlCircle5Clickable;

  /**
   * Must run on the main thread with the root of fragment_pic_six's inflated tree, since a missing
   * id throws and stops binding partway.
   */
  @UiThread
  public PicSixFragment_ViewBinding(final PicSixFragment target, View source) {
    this.target = target;

    View view;
    // The message text is used only if the lookup or the cast fails, naming the field and handler
    // involved.
    view = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView' and method 'onClick'");
    target.mRootView = Utils.castView(view, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    rootViewClickable = view;
    // Clicks pass through a debouncing listener, so a second tap arriving before the first is
    // handled is dropped; the view is forwarded so onClick can switch on its id.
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
    // handleCircleClick sets backgrounds on these five views, so a missing one fails here instead
    // of on the first selection.
    target.circle_1 = Utils.findRequiredView(source, R.id.circle_1, "field 'circle_1'");
    target.circle_2 = Utils.findRequiredView(source, R.id.circle_2, "field 'circle_2'");
    target.circle_3 = Utils.findRequiredView(source, R.id.circle_3, "field 'circle_3'");
    target.circle_4 = Utils.findRequiredView(source, R.id.circle_4, "field 'circle_4'");
    target.circle_5 = Utils.findRequiredView(source, R.id.circle_5, "field 'circle_5'");
    // Each rlCircle container gets its own listener, but all five call the same onClick, which
    // picks the level from the view id.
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
    // The seek bar needs a type check because the fragment calls BubbleSeekBar methods on it, but
    // it gets no click listener here.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mSeekBar, "field 'mSeekBar'", BubbleSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicSixFragment target = this.target;
    // A repeated call throws rather than dereferencing the already-null clickable references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 14 bound fields are nulled, so any fragment code that runs after unbind and reads them,
    // such as an event handler, would see null.
    target.mRootView = null;
    target.ivBack = null;
    target.ivNext = null;
    target.circle_1 = null;
    target.circle_2 = null;
    target.circle_3 = null;
    target.circle_4 = null;
    target.circle_5 = null;
    target.rlCircle_1 = null;
    target.rlCircle_2 = null;
    target.rlCircle_3 = null;
    target.rlCircle_4 = null;
    target.rlCircle_5 = null;
    target.mSeekBar = null;

    // Each of the 8 listeners is removed, so the views no longer hold this binding or the
    // fragment.
    rootViewClickable.setOnClickListener(null);
    rootViewClickable = null;
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    ivNextClickable.setOnClickListener(null);
    ivNextClickable = null;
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
