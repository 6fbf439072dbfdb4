/*
 * Wires AddMaterialActivity's layout views into its fields when constructed, and tears them down
 * in unbind. The one-argument constructor searches under the window's decor view; the two-argument
 * one accepts any root. The tvTag and tvSubmit views are also kept in fields of this class, so
 * unbind can still remove the click listeners after it has nulled the activity's own fields.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

/**
 * Binds AddMaterialActivity's views and routes taps on the tag and submit views to its onClick.
 */
public class AddMaterialActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, set to null by unbind; that null is how a second unbind is detected.
   */
  private AddMaterialActivity target;

  private View tvTagView;
  private View tvSubmitView;

  @UiThread
  public AddMaterialActivity_ViewBinding(AddMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMaterialActivity_ViewBinding(final AddMaterialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another type, so a renamed id fails here at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.etIntro, "field 'etIntro'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvTag, "field 'tvTag' and method 'onClick'");
    target.tvTag = Utils.castView(view, R.id.tvTag, "field 'tvTag'", TextView.class);
    tvTagView = view;
    // Both listeners call the same target.onClick, so onClick must tell tvTag and tvSubmit apart
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    AddMaterialActivity target = this.target;
    // target is cleared before the fields, so any later call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.etIntro = null;
    target.tvTag = null;
    target.tvSubmit = null;

    // The listener is removed through the kept view, because target.tvTag was already set to null
    // above.
    tvTagView.setOnClickListener(null);
    tvTagView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
