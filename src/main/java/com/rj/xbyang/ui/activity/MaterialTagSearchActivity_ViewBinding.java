/*
 * Binds the activity's view fields to layout views by id and routes clicks on the search button
 * and the create row to the activity's onClick. Every lookup is required and fails if a view is
 * missing or has the wrong type. unbind nulls the fields, detaches both click listeners and may
 * run only once.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.rj.xbyang.R;

public class MaterialTagSearchActivity_ViewBinding implements Unbinder {
  private MaterialTagSearchActivity target;

  private View tvSearchClickView;
  private View llTagCreateClickView;

  @UiThread
  public MaterialTagSearchActivity_ViewBinding(MaterialTagSearchActivity target) {
    // With no source view given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialTagSearchActivity_ViewBinding(final MaterialTagSearchActivity target, View source) {
    this.target = target;

    View view;
    // The string is used only in the exception thrown when the id is absent or the view's type
    // differs.
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.mFlexboxLayout, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    // Kept so unbind can detach this listener later.
    tvSearchClickView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap cannot run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTagsHistory = Utils.findRequiredViewAsType(source, R.id.llTagsHistory, "field 'llTagsHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llTagCreate, "field 'llTagCreate' and method 'onClick'");
    target.llTagCreate = Utils.castView(view, R.id.llTagCreate, "field 'llTagCreate'", LinearLayout.class);
    llTagCreateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvClearHistory = Utils.findRequiredViewAsType(source, R.id.tvClearHistory, "field 'tvClearHistory'", TextView.class);
    target.tvClearHistory1 = Utils.findRequiredViewAsType(source, R.id.tvClearHistory1, "field 'tvClearHistory1'", TextView.class);
    target.mFlexboxLayout1 = Utils.findRequiredViewAsType(source, R.id.mFlexboxLayout1, "field 'mFlexboxLayout1'", FlexboxLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialTagSearchActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlexboxLayout = null;
    target.mRootView = null;
    target.etContent = null;
    target.tvSearch = null;
    target.llTagsHistory = null;
    target.llTagCreate = null;
    target.tvClearHistory = null;
    target.tvClearHistory1 = null;
    target.mFlexboxLayout1 = null;
    target.tvTag = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    llTagCreateClickView.setOnClickListener(null);
    llTagCreateClickView = null;
  }
}
