/*
 * Connects ScrawlActivity to its views. The constructor looks up each required id under a source
 * view, casts the view to the field's type and assigns the activity's field. For the fourteen
 * clickable views it also installs a listener that forwards to ScrawlActivity.onClick and keeps
 * the view in a private field. unbind uses those fields to detach the listeners, clears the
 * activity fields and may run only once.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;
import com.rj.xbyang.widget.GraffitiView;
import com.rj.xbyang.widget.bubbleseekbar.BubbleSeekBar;
import com.rj.xbyang.widget.scrawl.DrawingBoardView2;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * While target is non-null the bindings are live; unbind sets it to null to mark them cleared.
 */
public class ScrawlActivity_ViewBinding implements Unbinder {
  private ScrawlActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the circle dots and the four
   * typed views get no such field because nothing is attached to them.
   */
  private View pen1View;
  private View pen2View;
  private View pen3View;
  private View pen4View;
  private View pen5View;
  private View pen6View;
  private View rlCircle1View;
  private View rlCircle2View;
  private View rlCircle3View;
  private View rlCircle4View;
  private View rlCircle5View;
  private View ivBackView;
  private View ivNextView;
  private View ivEraserView;

  @UiThread
  public ScrawlActivity_ViewBinding(ScrawlActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set;
    // lookups then search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScrawlActivity_ViewBinding(final ScrawlActivity target, View source) {
    // Each lookup throws when its id is missing and each cast throws when the view has another
    // type, so a mismatched layout stops binding at that view and leaves later fields unset.
    this.target = target;

    View view;
    // The description names both the field and onClick because one view feeds both.
    view = Utils.findRequiredView(source, R.id.pen_1, "field 'pen_1' and method 'onClick'");
    target.pen_1 = Utils.castView(view, R.id.pen_1, "field 'pen_1'", AppCompatImageView.class);
    pen1View = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable has run on the
    // main thread, so a fast double tap reaches onClick once. The clicked view is passed on, and
    // its id is what onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pen_2, "field 'pen_2' and method 'onClick'");
    target.pen_2 = Utils.castView(view, R.id.pen_2, "field 'pen_2'", AppCompatImageView.class);
    pen2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pen_3, "field 'pen_3' and method 'onClick'");
    target.pen_3 = Utils.castView(view, R.id.pen_3, "field 'pen_3'", AppCompatImageView.class);
    pen3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pen_4, "field 'pen_4' and method 'onClick'");
    target.pen_4 = Utils.castView(view, R.id.pen_4, "field 'pen_4'", AppCompatImageView.class);
    pen4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pen_5, "field 'pen_5' and method 'onClick'");
    target.pen_5 = Utils.castView(view, R.id.pen_5, "field 'pen_5'", AppCompatImageView.class);
    pen5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same pattern for every pen: all six are cast to AppCompatImageView, the type declared for
    // the pen fields.
    view = Utils.findRequiredView(source, R.id.pen_6, "field 'pen_6' and method 'onClick'");
    target.pen_6 = Utils.castView(view, R.id.pen_6, "field 'pen_6'", AppCompatImageView.class);
    pen6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The dots are plain View fields, so no cast is needed and no listener is set.
    target.circle_1 = Utils.findRequiredView(source, R.id.circle_1, "field 'circle_1'");
    target.circle_2 = Utils.findRequiredView(source, R.id.circle_2, "field 'circle_2'");
    target.circle_3 = Utils.findRequiredView(source, R.id.circle_3, "field 'circle_3'");
    target.circle_4 = Utils.findRequiredView(source, R.id.circle_4, "field 'circle_4'");
    target.circle_5 = Utils.findRequiredView(source, R.id.circle_5, "field 'circle_5'");
    view = Utils.findRequiredView(source, R.id.rlCircle_1, "field 'rlCircle_1' and method 'onClick'");
    // The width-circle containers are cast to RelativeLayout, and their clicks reach onClick as
    // width levels 1 to 5.
    target.rlCircle_1 = Utils.castView(view, R.id.rlCircle_1, "field 'rlCircle_1'", RelativeLayout.class);
    rlCircle1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCircle_2, "field 'rlCircle_2' and method 'onClick'");
    target.rlCircle_2 = Utils.castView(view, R.id.rlCircle_2, "field 'rlCircle_2'", RelativeLayout.class);
    rlCircle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCircle_3, "field 'rlCircle_3' and method 'onClick'");
    target.rlCircle_3 = Utils.castView(view, R.id.rlCircle_3, "field 'rlCircle_3'", RelativeLayout.class);
    rlCircle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCircle_4, "field 'rlCircle_4' and method 'onClick'");
    target.rlCircle_4 = Utils.castView(view, R.id.rlCircle_4, "field 'rlCircle_4'", RelativeLayout.class);
    rlCircle4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCircle_5, "field 'rlCircle_5' and method 'onClick'");
    target.rlCircle_5 = Utils.castView(view, R.id.rlCircle_5, "field 'rlCircle_5'", RelativeLayout.class);
    rlCircle5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    // ivBack, ivNext and ivEraser are cast to CircleImageView, matching their field type in the
    // activity.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", CircleImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", CircleImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEraser, "field 'ivEraser' and method 'onClick'");
    // The eraser image is also the view whose picture handlePenClick swaps, so it needs both the
    // field and the listener.
    target.ivEraser = Utils.castView(view, R.id.ivEraser, "field 'ivEraser'", CircleImageView.class);
    ivEraserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step for views with no click binding,
    // which need no stored reference.
    target.drawView = Utils.findRequiredViewAsType(source, R.id.drawView, "field 'drawView'", DrawingBoardView2.class);
    target.graffitiview = Utils.findRequiredViewAsType(source, R.id.graffitiview, "field 'graffitiview'", GraffitiView.class);
    target.mSrcImage = Utils.findRequiredViewAsType(source, R.id.mSrcImage, "field 'mSrcImage'", ImageView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mSeekBar, "field 'mSeekBar'", BubbleSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrawlActivity target = this.target;
    // target is read and nulled first, so a second call finds it null and throws
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any code in ScrawlActivity that touches a bound view sees null.
    target.pen_1 = null;
    target.pen_2 = null;
    target.pen_3 = null;
    target.pen_4 = null;
    target.pen_5 = null;
    target.pen_6 = null;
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
    target.ivBack = null;
    target.ivNext = null;
    target.ivEraser = null;
    target.drawView = null;
    target.graffitiview = null;
    target.mSrcImage = null;
    target.mSeekBar = null;

    // Listeners are removed through the stored views, not through target's fields, because those
    // fields were just set to null; each reference is dropped once its listener is cleared.
    pen1View.setOnClickListener(null);
    pen1View = null;
    pen2View.setOnClickListener(null);
    pen2View = null;
    pen3View.setOnClickListener(null);
    pen3View = null;
    pen4View.setOnClickListener(null);
    pen4View = null;
    pen5View.setOnClickListener(null);
    pen5View = null;
    pen6View.setOnClickListener(null);
    pen6View = null;
    rlCircle1View.setOnClickListener(null);
    rlCircle1View = null;
    rlCircle2View.setOnClickListener(null);
    rlCircle2View = null;
    rlCircle3View.setOnClickListener(null);
    rlCircle3View = null;
    rlCircle4View.setOnClickListener(null);
    rlCircle4View = null;
    rlCircle5View.setOnClickListener(null);
    rlCircle5View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivEraserView.setOnClickListener(null);
    ivEraserView = null;
  }
}
