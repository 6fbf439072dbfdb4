/*
 * Connects MistakesActivity's six view fields to views found by id, and routes clicks on four of
 * them (subject button, select-all, delete, edit) to the activity's single onClick, which switches
 * on the view id. The clickable views are also kept in this object's own fields so that unbind()
 * can detach their listeners after nulling the activity fields. unbind() may run only once: it
 * clears target and throws on a second call.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class MistakesActivity_ViewBinding implements Unbinder {
  private MistakesActivity target;

  private View tvSelectSubjectView;

  private View tvAllSelectView;

  private View tvDeleteView;

  private View tvEditView;

  @UiThread
  public MistakesActivity_ViewBinding(MistakesActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MistakesActivity_ViewBinding(final MistakesActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once, cast for the activity field and kept for later listener removal,
    // so the field and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.tvSelectSubject, "field 'tvSelectSubject' and method 'onClick'");
    target.tvSelectSubject = Utils.castView(view, R.id.tvSelectSubject, "field 'tvSelectSubject'", TextView.class);
    tvSelectSubjectView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing the clicked view to
    // onClick, so a quick double tap on delete or edit is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.llIcons = Utils.findRequiredViewAsType(source, R.id.llIcons, "field 'llIcons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAllSelect, "field 'tvAllSelect' and method 'onClick'");
    target.tvAllSelect = Utils.castView(view, R.id.tvAllSelect, "field 'tvAllSelect'", TextView.class);
    tvAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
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
    MistakesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectSubject = null;
    target.tvName = null;
    target.llIcons = null;
    target.tvAllSelect = null;
    target.tvDelete = null;
    target.tvEdit = null;

    // Listeners are detached so these views no longer hold callbacks into the activity after
    // unbinding.
    tvSelectSubjectView.setOnClickListener(null);
    tvSelectSubjectView = null;
    tvAllSelectView.setOnClickListener(null);
    tvAllSelectView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
