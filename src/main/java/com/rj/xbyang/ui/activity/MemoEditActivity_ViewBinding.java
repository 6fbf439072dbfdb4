/*
 * Connects MemoEditActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the four round buttons to the activity's onClick through debouncing listeners. The
 * two-argument constructor does all the lookups, and unbind reverses them and may run only once.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;
import com.rj.xbyang.widget.PaintView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemoEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private MemoEditActivity target;

  /**
   * These click views are kept so that unbind can detach their listeners after the activity's
   * fields have been nulled.
   */
  private View civSpaceView;
  private View civAddRowView;
  private View civDeleteView;
  private View civChangeIconView;

  @UiThread
  public MemoEditActivity_ViewBinding(MemoEditActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemoEditActivity_ViewBinding(final MemoEditActivity target, View source) {
    this.target = target;

    View view;
    target.etTemp = Utils.findRequiredViewAsType(source, R.id.etTemp, "field 'etTemp'", AppCompatEditText.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.civSpace, "field 'civSpace' and method 'onClick'");
    target.civSpace = Utils.castView(view, R.id.civSpace, "field 'civSpace'", CircleImageView.class);
    civSpaceView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view to the
    // activity's shared onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civAddRow, "field 'civAddRow' and method 'onClick'");
    target.civAddRow = Utils.castView(view, R.id.civAddRow, "field 'civAddRow'", CircleImageView.class);
    civAddRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civDelete, "field 'civDelete' and method 'onClick'");
    target.civDelete = Utils.castView(view, R.id.civDelete, "field 'civDelete'", CircleImageView.class);
    civDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civChangeIcon, "field 'civChangeIcon' and method 'onClick'");
    target.civChangeIcon = Utils.castView(view, R.id.civChangeIcon, "field 'civChangeIcon'", CircleImageView.class);
    civChangeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPaintView = Utils.findRequiredViewAsType(source, R.id.mPaintView, "field 'mPaintView'", PaintView.class);
    target.llHandle = Utils.findRequiredViewAsType(source, R.id.llHandle, "field 'llHandle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoEditActivity target = this.target;
    // A second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTemp = null;
    target.rlBack = null;
    target.civSpace = null;
    target.civAddRow = null;
    target.civDelete = null;
    target.civChangeIcon = null;
    target.mPaintView = null;
    target.llHandle = null;

    // Removing the listeners means the views no longer reference the activity through this
    // binding.
    civSpaceView.setOnClickListener(null);
    civSpaceView = null;
    civAddRowView.setOnClickListener(null);
    civAddRowView = null;
    civDeleteView.setOnClickListener(null);
    civDeleteView = null;
    civChangeIconView.setOnClickListener(null);
    civChangeIconView = null;
  }
}
