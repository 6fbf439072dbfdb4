/*
 * Connects the image edit activity's fields to its layout and routes clicks from the cancel,
 * rotate and crop views to the activity's onClick. The constructor finds each view by id, casts
 * and assigns it, and attaches a debounced listener to each clickable one. unbind clears the
 * fields and detaches the listeners, and it throws if called again.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;
import com.rj.xbyang.widget.CropOverlayView;

public class SubjectImaeEditActivity_ViewBinding implements Unbinder {
  private SubjectImaeEditActivity target;

  /**
   * Each holds one clickable view so that unbind can remove its listener.
   */
  private View view2131297074;

  private View view2131297160;

  private View view2131297099;

  @UiThread
  public SubjectImaeEditActivity_ViewBinding(SubjectImaeEditActivity target) {
    // The decor view is the search root, so the activity's layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectImaeEditActivity_ViewBinding(final SubjectImaeEditActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing from the layout or the view is not of the
    // given class.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", AppCompatImageView.class);
    target.mCropView = Utils.findRequiredViewAsType(source, R.id.mCropView, "field 'mCropView'", CropOverlayView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view2131297074 = view;
    // Repeated clicks arriving before the next frame are ignored; every listener forwards to
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRotate, "field 'tvRotate' and method 'onClick'");
    target.tvRotate = Utils.castView(view, R.id.tvRotate, "field 'tvRotate'", TextView.class);
    view2131297160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCrop, "field 'tvCrop' and method 'onClick'");
    target.tvCrop = Utils.castView(view, R.id.tvCrop, "field 'tvCrop'", TextView.class);
    view2131297099 = view;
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
    SubjectImaeEditActivity target = this.target;
    // target is cleared first, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.mCropView = null;
    target.tvCancel = null;
    target.tvRotate = null;
    target.tvCrop = null;

    // Listeners capture target, so they are detached before the stored views are dropped.
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
    view2131297099.setOnClickListener(null);
    view2131297099 = null;
  }
}
