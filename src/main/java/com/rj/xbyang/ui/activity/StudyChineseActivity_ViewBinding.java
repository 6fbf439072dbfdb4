/*
 * Finds both required LinearLayouts in the root view and stores them in the activity's fields.
 * Each gets a debouncing listener that calls the activity's onClick with the tapped view, so the
 * switch there tells the rows apart by id. unbind reverses this once: fields to null, listeners
 * removed, and a second call throws.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

/**
 * Binds StudyChineseActivity's two rows and routes their taps to its onClick.
 */
public class StudyChineseActivity_ViewBinding implements Unbinder {
  private StudyChineseActivity target;

  private View llSearchView;
  private View llStrokesView;

  @UiThread
  public StudyChineseActivity_ViewBinding(StudyChineseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyChineseActivity_ViewBinding(final StudyChineseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    // Each row's view is held in its own field so unbind can detach the listener without going
    // through the activity.
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStrokes, "field 'llStrokes' and method 'onClick'");
    target.llStrokes = Utils.castView(view, R.id.llStrokes, "field 'llStrokes'", LinearLayout.class);
    llStrokesView = view;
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
    StudyChineseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.llStrokes = null;

    // Removing the listeners stops a late tap from calling onClick on an activity whose views were
    // already cleared.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llStrokesView.setOnClickListener(null);
    llStrokesView = null;
  }
}
