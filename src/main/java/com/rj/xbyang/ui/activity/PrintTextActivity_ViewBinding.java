/*
 * Binds the text-printing screen's views into fields of a PrintTextActivity, wires fourteen of
 * them to the activity's single onClick method, and reverses all of that in unbind. The
 * two-argument constructor does every lookup against a root view. The one-argument form passes the
 * activity's window decor view as that root. Each clickable view is also kept in a private field
 * of this class, so unbind can still detach its listener after the activity's own field has been
 * cleared. An instance is used once: bind in the constructor, then call unbind a single time.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;
import com.rj.xbyang.widget.bubbleseekbar.BubbleSeekBar;
import com.softgarden.baselibrary.widget.ClickImageView;

public class PrintTextActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is also how a
   * repeated unbind is detected.
   */
  private PrintTextActivity target;

  /**
   * Holds the same view as target.civ_1 so unbind can still reach it to remove the click listener
   * after the activity field is nulled. The other private View fields below follow the same
   * pattern for their clickable views.
   */
  private View civ1View;

  private View civ2View;

  private View civ3View;

  private View ivYesView;

  private View rlOutViewView;

  private View ivSubView;

  private View ivAddView;

  private View ivBoldView;

  private View ivItalicView;

  private View ivUnderlineView;

  private View rlAOneView;

  private View rlATwoView;

  private View tvOkView;

  private View tvPrintView;

  @UiThread
  public PrintTextActivity_ViewBinding(PrintTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintTextActivity_ViewBinding(final PrintTextActivity target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    // Reused for every clickable view: it is looked up once, cast into the activity field, stored
    // for unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.civ_1, "field 'civ_1' and method 'onClick'");
    target.civ_1 = Utils.castView(view, R.id.civ_1, "field 'civ_1'", ClickImageView.class);
    civ1View = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still
    // pending, so a rapid double tap reaches target.onClick once. It captures the final target,
    // which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen clickable views share this one handler, so PrintTextActivity.onClick has to
        // tell them apart by the view it is passed.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_2, "field 'civ_2' and method 'onClick'");
    target.civ_2 = Utils.castView(view, R.id.civ_2, "field 'civ_2'", ClickImageView.class);
    civ2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_3, "field 'civ_3' and method 'onClick'");
    target.civ_3 = Utils.castView(view, R.id.civ_3, "field 'civ_3'", ClickImageView.class);
    civ3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three containers are bound only as fields and get no listener; showing or hiding them
    // is left to the activity.
    target.viewOne = Utils.findRequiredViewAsType(source, R.id.viewOne, "field 'viewOne'", RecyclerView.class);
    target.viewTwo = Utils.findRequiredViewAsType(source, R.id.viewTwo, "field 'viewTwo'", LinearLayout.class);
    target.viewThree = Utils.findRequiredViewAsType(source, R.id.viewThree, "field 'viewThree'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivYes, "field 'ivYes' and method 'onClick'");
    target.ivYes = Utils.castView(view, R.id.ivYes, "field 'ivYes'", AppCompatImageView.class);
    ivYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOutView, "field 'rlOutView' and method 'onClick'");
    target.rlOutView = Utils.castView(view, R.id.rlOutView, "field 'rlOutView'", RelativeLayout.class);
    rlOutViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit field gets no click listener; only lookups described with "and method 'onClick'"
    // are given one.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ivSub, "field 'ivSub' and method 'onClick'");
    target.ivSub = Utils.castView(view, R.id.ivSub, "field 'ivSub'", ClickImageView.class);
    ivSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ClickImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seek bar, radio group and its three buttons are bound only as fields, so any change
    // listeners on them must be attached by the activity itself.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mSeekBar, "field 'mSeekBar'", BubbleSeekBar.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rbLeft, "field 'rbLeft'", RadioButton.class);
    target.rbCenter = Utils.findRequiredViewAsType(source, R.id.rbCenter, "field 'rbCenter'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rbRight, "field 'rbRight'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ivBold, "field 'ivBold' and method 'onClick'");
    target.ivBold = Utils.castView(view, R.id.ivBold, "field 'ivBold'", ClickImageView.class);
    ivBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivItalic, "field 'ivItalic' and method 'onClick'");
    target.ivItalic = Utils.castView(view, R.id.ivItalic, "field 'ivItalic'", ClickImageView.class);
    ivItalicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUnderline, "field 'ivUnderline' and method 'onClick'");
    target.ivUnderline = Utils.castView(view, R.id.ivUnderline, "field 'ivUnderline'", ClickImageView.class);
    ivUnderlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAOne, "field 'rlAOne' and method 'onClick'");
    target.rlAOne = Utils.castView(view, R.id.rlAOne, "field 'rlAOne'", RelativeLayout.class);
    rlAOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlATwo, "field 'rlATwo' and method 'onClick'");
    target.rlATwo = Utils.castView(view, R.id.rlATwo, "field 'rlATwo'", RelativeLayout.class);
    rlATwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlMiddleLayout = Utils.findRequiredViewAsType(source, R.id.rlMiddleLayout, "field 'rlMiddleLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView0 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView0, "field 'mRecyclerView0'", RecyclerView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrint, "field 'tvPrint' and method 'onClick'");
    target.tvPrint = Utils.castView(view, R.id.tvPrint, "field 'tvPrint'", TextView.class);
    tvPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivShowImage = Utils.findRequiredViewAsType(source, R.id.ivShowImage, "field 'ivShowImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout. Any activity code
    // that touches these fields after unbind sees null.
    target.mScrollView = null;
    target.civ_1 = null;
    target.civ_2 = null;
    target.civ_3 = null;
    target.viewOne = null;
    target.viewTwo = null;
    target.viewThree = null;
    target.ivYes = null;
    target.rlOutView = null;
    target.etContent = null;
    target.ivSub = null;
    target.ivAdd = null;
    target.mSeekBar = null;
    target.mRadioGroup = null;
    target.rbLeft = null;
    target.rbCenter = null;
    target.rbRight = null;
    target.ivBold = null;
    target.ivItalic = null;
    target.ivUnderline = null;
    target.rlAOne = null;
    target.rlATwo = null;
    target.rlMiddleLayout = null;
    target.mRecyclerView = null;
    target.mRecyclerView0 = null;
    target.ivImage = null;
    target.tvOk = null;
    target.tvPrint = null;
    target.ivShowImage = null;

    // Removing each listener breaks the view-to-activity reference the anonymous listener holds
    // through its captured target. Nulling the private field then drops this object's own
    // reference to the view.
    civ1View.setOnClickListener(null);
    civ1View = null;
    civ2View.setOnClickListener(null);
    civ2View = null;
    civ3View.setOnClickListener(null);
    civ3View = null;
    ivYesView.setOnClickListener(null);
    ivYesView = null;
    rlOutViewView.setOnClickListener(null);
    rlOutViewView = null;
    ivSubView.setOnClickListener(null);
    ivSubView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivBoldView.setOnClickListener(null);
    ivBoldView = null;
    ivItalicView.setOnClickListener(null);
    ivItalicView = null;
    ivUnderlineView.setOnClickListener(null);
    ivUnderlineView = null;
    rlAOneView.setOnClickListener(null);
    rlAOneView = null;
    rlATwoView.setOnClickListener(null);
    rlATwoView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvPrintView.setOnClickListener(null);
    tvPrintView = null;
  }
}
