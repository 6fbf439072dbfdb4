/*
 * Connects SubjectSearchActivity to its layout. The image and remark views are looked up as typed
 * fields, while the search, save and add-subject views get debouncing listeners that pass the
 * tapped view to the activity's onClick. The listened-to views are also kept here so unbind can
 * detach them. unbind clears fields and listeners once and throws on a repeat.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

/**
 * Binds SubjectSearchActivity's views and routes taps on the search, save and add-subject views to
 * its onClick.
 */
public class SubjectSearchActivity_ViewBinding implements Unbinder {
  private SubjectSearchActivity target;

  private View tvSearchView;
  private View tvSaveView;

  private View tvAddSubjectView;

  @UiThread
  public SubjectSearchActivity_ViewBinding(SubjectSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectSearchActivity_ViewBinding(final SubjectSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if either id is missing from the layout or names a view of
    // another type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // All three listeners call the same onClick, which tells the taps apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvAddSubject has no field on the activity, only a click handler, so this binding's reference
    // is the only one kept.
    view = Utils.findRequiredView(source, R.id.tvAddSubject, "method 'onClick'");
    tvAddSubjectView = view;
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
    SubjectSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.etRemark = null;
    target.tvSearch = null;
    target.tvSave = null;

    // The listener views are cleared after the activity's fields, so tvAddSubject, which has no
    // field, is still detached here.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvAddSubjectView.setOnClickListener(null);
    tvAddSubjectView = null;
  }
}
