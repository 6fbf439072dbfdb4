/*
 * Assigns three CreateSubjectActivity fields from the layout and makes taps on tvSave call the
 * activity's onClick through a debouncing listener. tvSave's View is also kept here, so unbind can
 * remove that listener after clearing the activity's fields; unbind throws if called twice.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

/**
 * Binds CreateSubjectActivity's name field, icon pager and save button (to its onClick).
 */
public class CreateSubjectActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the double-unbind check tests.
   */
  private CreateSubjectActivity target;

  /**
   * The same view as target.tvSave, kept so the listener can be removed after that field is
   * nulled.
   */
  private View tvSaveView;

  @UiThread
  public CreateSubjectActivity_ViewBinding(CreateSubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSubjectActivity_ViewBinding(final CreateSubjectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent or the type
    // differs.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // Repeat taps that come before the debouncer re-enables are dropped, which limits double
    // submissions from one quick double tap.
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
    CreateSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.mViewPager = null;
    target.tvSave = null;

    // Detaching the listener stops taps from reaching the activity after unbind.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
