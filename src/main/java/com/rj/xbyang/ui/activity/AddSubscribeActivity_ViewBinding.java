/*
 * Assigns AddSubscribeActivity's seven view fields from a source view and routes clicks on
 * civHead, ivSelectTag and tvSubmit to the activity's onClick(View). The one-argument constructor
 * searches the window's decor view, so it needs the content layout already set. unbind reverses
 * this: it nulls the activity's view fields, detaches the three click listeners and drops the
 * stored view references. A second unbind throws.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;
import com.softgarden.baselibrary.widget.ClickImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddSubscribeActivity_ViewBinding implements Unbinder {
  private AddSubscribeActivity target;

  /**
   * The three clickable views are stored so unbind can remove their listeners; the plain fields
   * need no such reference.
   */
  private View view2131296368;

  private View view2131296598;

  private View view2131297176;

  @UiThread
  public AddSubscribeActivity_ViewBinding(AddSubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSubscribeActivity_ViewBinding(final AddSubscribeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from source, so a layout
    // without civHead stops binding here.
    view = Utils.findRequiredView(source, R.id.civHead, "field 'civHead' and method 'onClick'");
    target.civHead = Utils.castView(view, R.id.civHead, "field 'civHead'", CircleImageView.class);
    view2131296368 = view;
    // DebouncingOnClickListener ignores further clicks on these views until the main thread has
    // run again after the first one, so a quick double tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields are found and type-checked in one call, since they have no listener to attach.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", AppCompatEditText.class);
    target.etTag = Utils.findRequiredViewAsType(source, R.id.etTag, "field 'etTag'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ivSelectTag, "field 'ivSelectTag' and method 'onClick'");
    target.ivSelectTag = Utils.castView(view, R.id.ivSelectTag, "field 'ivSelectTag'", ClickImageView.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.etIntro, "field 'etIntro'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view2131297176 = view;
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
    AddSubscribeActivity target = this.target;
    // The first unbind clears target, so a repeated call fails here instead of writing nulls into
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.etName = null;
    target.etContent = null;
    target.etTag = null;
    target.ivSelectTag = null;
    target.etIntro = null;
    target.tvSubmit = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
  }
}
