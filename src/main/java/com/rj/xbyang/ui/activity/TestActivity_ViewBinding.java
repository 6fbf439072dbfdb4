/*
 * Connects TestActivity's view fields and its click handler to the views of its layout, and later
 * undoes those links. The constructor finds each required id under the source view, casts it and
 * stores it on the target. For the five clickable views it also installs a
 * DebouncingOnClickListener that forwards to target.onClick, and it keeps its own reference to
 * each of those views. unbind nulls the target's fields and removes the listeners from the saved
 * views, and it may succeed only once.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * These fields keep the clickable views so that unbind can detach their listeners after the
   * target's fields have been set to null.
   */
  private View view2131296606;

  private View view2131296534;

  private View view2131296607;

  private View view2131296537;

  private View view2131297078;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent under source or the
    // view has a different type.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.mTableLayout, "field 'mTableLayout'", TableLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSubOne, "field 'ivSubOne' and method 'onClick'");
    target.ivSubOne = Utils.castView(view, R.id.ivSubOne, "field 'ivSubOne'", AppCompatImageView.class);
    view2131296606 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after an earlier
    // one, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddOne, "field 'ivAddOne' and method 'onClick'");
    target.ivAddOne = Utils.castView(view, R.id.ivAddOne, "field 'ivAddOne'", AppCompatImageView.class);
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSubTwo, "field 'ivSubTwo' and method 'onClick'");
    target.ivSubTwo = Utils.castView(view, R.id.ivSubTwo, "field 'ivSubTwo'", AppCompatImageView.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddTwo, "field 'ivAddTwo' and method 'onClick'");
    target.ivAddTwo = Utils.castView(view, R.id.ivAddTwo, "field 'ivAddTwo'", AppCompatImageView.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChange, "field 'tvChange' and method 'onClick'");
    target.tvChange = Utils.castView(view, R.id.tvChange, "field 'tvChange'", TextView.class);
    view2131297078 = view;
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
    TestActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mTableLayout = null;
    target.ivSubOne = null;
    target.ivAddOne = null;
    target.tvOne = null;
    target.ivSubTwo = null;
    target.ivAddTwo = null;
    target.tvTwo = null;
    target.tvChange = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by the
    // view.
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
  }
}
