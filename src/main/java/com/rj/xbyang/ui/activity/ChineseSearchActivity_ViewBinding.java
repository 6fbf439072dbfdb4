/*
 * Binds the Chinese search screen's views to fields of a ChineseSearchActivity and routes taps on
 * its search text and clear-history icon to the activity's single onClick. The constructor looks
 * up every view by id under a source view and keeps the two clickable views in fields. unbind
 * later detaches their listeners and clears every field. unbind can succeed only once, because it
 * nulls the target before anything else.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.rj.xbyang.R;

public class ChineseSearchActivity_ViewBinding implements Unbinder {
  private ChineseSearchActivity target;

  /**
   * Kept only so unbind can remove the search view's click listener; the field below does the same
   * for the clear-history icon.
   */
  private View view2131297163;

  private View view2131296544;

  @UiThread
  public ChineseSearchActivity_ViewBinding(ChineseSearchActivity target) {
    // Using the window's decor view as the source lets every lookup search the activity's whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChineseSearchActivity_ViewBinding(final ChineseSearchActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw with the quoted field name if the layout has no view with that
    // id, so a renamed id fails here rather than later.
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.mFlexboxLayout, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view2131297163 = view;
    // Both clickable views forward to the same onClick, so that method has to tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTagsHistory = Utils.findRequiredViewAsType(source, R.id.llTagsHistory, "field 'llTagsHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClearHistory, "field 'ivClearHistory' and method 'onClick'");
    target.ivClearHistory = Utils.castView(view, R.id.ivClearHistory, "field 'ivClearHistory'", ImageView.class);
    view2131296544 = view;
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
    ChineseSearchActivity target = this.target;
    // Because target is nulled on the next line, a second unbind call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlexboxLayout = null;
    target.mRootView = null;
    target.etContent = null;
    target.tvSearch = null;
    target.llTagsHistory = null;
    target.ivClearHistory = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity, from the views.
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
  }
}
