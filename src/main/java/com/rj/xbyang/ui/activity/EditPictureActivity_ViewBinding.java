/*
 * Connects EditPictureActivity to its layout. The image, scroll view, tab layout and two frame
 * layouts are only looked up, while ivYes3 also sends taps to the activity's onClick. unbind nulls
 * all six fields, detaches the one listener, and may run once.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.softgarden.baselibrary.widget.ClickImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class EditPictureActivity_ViewBinding implements Unbinder {
  private EditPictureActivity target;

  private View ivYes3View;

  @UiThread
  public EditPictureActivity_ViewBinding(EditPictureActivity target) {
    // The whole window is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPictureActivity_ViewBinding(final EditPictureActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with its quoted description if the id is missing or the view has a
    // different class, so a layout change fails at binding rather than later.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", AppCompatImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.picTabLayout = Utils.findRequiredViewAsType(source, R.id.picTabLayout, "field 'picTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ivYes3, "field 'ivYes3' and method 'onClick'");
    target.ivYes3 = Utils.castView(view, R.id.ivYes3, "field 'ivYes3'", ClickImageView.class);
    // Stored so unbind can detach the listener after target.ivYes3 is nulled.
    ivYes3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.flPicFragments = Utils.findRequiredViewAsType(source, R.id.flPicFragments, "field 'flPicFragments'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPictureActivity target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.mScrollView = null;
    target.picTabLayout = null;
    target.ivYes3 = null;
    target.flContent = null;
    target.flPicFragments = null;

    ivYes3View.setOnClickListener(null);
    ivYes3View = null;
  }
}
