/*
 * Connects DraftActivity's annotated fields to the views in its layout and routes clicks on the
 * five tappable views to the activity's onClick; unbind undoes all of it. The constructor looks up
 * each view by id under the source view and throws if one is missing or has the wrong type. For
 * clickable views it also keeps the view in a private field so unbind can detach the listener
 * later. unbind nulls the target first, so a second call throws, and it then clears every field
 * and listener.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.rj.xbyang.R;
import com.softgarden.baselibrary.widget.NoScrollViewPager;

public class DraftActivity_ViewBinding implements Unbinder {
  private DraftActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field is nulled
   * separately.
   */
  private View ivBackClickedView;

  private View tvDeleteClickedView;

  private View tvAllSelectClickedView;

  private View tvCancleAllSelectClickedView;

  private View tvEditClickedView;

  @UiThread
  public DraftActivity_ViewBinding(DraftActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftActivity_ViewBinding(final DraftActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a LinearLayout, naming the field in the
    // message.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    // Clickable views are found once as a plain View and then cast for the field, so the same
    // instance fills ivBack and receives the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackClickedView = view;
    // The debouncing listener drops a tap that arrives before the previous click has been
    // re-enabled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stTypeSelect = Utils.findRequiredViewAsType(source, R.id.stTypeSelect, "field 'stTypeSelect'", SegmentTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAllSelect, "field 'tvAllSelect' and method 'onClick'");
    target.tvAllSelect = Utils.castView(view, R.id.tvAllSelect, "field 'tvAllSelect'", TextView.class);
    tvAllSelectClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancleAllSelect, "field 'tvCancleAllSelect' and method 'onClick'");
    target.tvCancleAllSelect = Utils.castView(view, R.id.tvCancleAllSelect, "field 'tvCancleAllSelect'", TextView.class);
    tvCancleAllSelectClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    tvEditClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager is bound last and has no listener, so unbind only nulls it.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.ivBack = null;
    target.stTypeSelect = null;
    target.tvDelete = null;
    target.tvAllSelect = null;
    target.tvCancleAllSelect = null;
    target.tvEdit = null;
    target.mViewPager = null;

    // Listeners are removed through the stored views, because the activity fields were nulled just
    // above.
    ivBackClickedView.setOnClickListener(null);
    ivBackClickedView = null;
    tvDeleteClickedView.setOnClickListener(null);
    tvDeleteClickedView = null;
    tvAllSelectClickedView.setOnClickListener(null);
    tvAllSelectClickedView = null;
    tvCancleAllSelectClickedView.setOnClickListener(null);
    tvCancleAllSelectClickedView = null;
    tvEditClickedView.setOnClickListener(null);
    tvEditClickedView = null;
  }
}
