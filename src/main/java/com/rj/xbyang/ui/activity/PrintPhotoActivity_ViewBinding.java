/*
 * Connects PrintPhotoActivity's annotated fields to views found by ID and routes clicks on five of
 * them to its onClick. The constructor fills the fields and attaches a debouncing listener to each
 * clickable view, keeping those views so unbind can detach the listeners. unbind then clears every
 * field and the stored target, and a second call throws. Views are looked up as required, so a
 * layout lacking one of these IDs fails at bind time with the quoted description in the message.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;
import com.softgarden.baselibrary.widget.ClickImageView;

public class PrintPhotoActivity_ViewBinding implements Unbinder {
  private PrintPhotoActivity target;

  private View tvImproveClick;
  private View tvRotateClick;
  private View ivSubClick;
  private View ivAddClick;
  private View rlContentClick;

  @UiThread
  public PrintPhotoActivity_ViewBinding(PrintPhotoActivity target) {
    // Searches the whole window through the decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintPhotoActivity_ViewBinding(final PrintPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", AppCompatImageView.class);
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.mTableLayout, "field 'mTableLayout'", TableLayout.class);
    view = Utils.findRequiredView(source, R.id.tvImprove, "field 'tvImprove' and method 'onClick'");
    target.tvImprove = Utils.castView(view, R.id.tvImprove, "field 'tvImprove'", TextView.class);
    tvImproveClick = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs again, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRotate, "field 'tvRotate' and method 'onClick'");
    target.tvRotate = Utils.castView(view, R.id.tvRotate, "field 'tvRotate'", TextView.class);
    tvRotateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSub, "field 'ivSub' and method 'onClick'");
    target.ivSub = Utils.castView(view, R.id.ivSub, "field 'ivSub'", ClickImageView.class);
    ivSubClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ClickImageView.class);
    ivAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etCount = Utils.findRequiredViewAsType(source, R.id.etCount, "field 'etCount'", AppCompatEditText.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.llImages, "field 'llImages'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlContent, "field 'rlContent' and method 'onClick'");
    target.rlContent = Utils.castView(view, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    rlContentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintPhotoActivity target = this.target;
    // target serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.mTableLayout = null;
    target.tvImprove = null;
    target.tvRotate = null;
    target.ivSub = null;
    target.ivAdd = null;
    target.etCount = null;
    target.llImages = null;
    target.rlContent = null;

    // Listeners are removed through the stored view references, because the target's matching
    // fields were nulled above.
    tvImproveClick.setOnClickListener(null);
    tvImproveClick = null;
    tvRotateClick.setOnClickListener(null);
    tvRotateClick = null;
    ivSubClick.setOnClickListener(null);
    ivSubClick = null;
    ivAddClick.setOnClickListener(null);
    ivAddClick = null;
    rlContentClick.setOnClickListener(null);
    rlContentClick = null;
  }
}
