/*
 * The search field and the search row are both stored in the activity, and both send their taps to
 * its onViewClicked. unbind nulls the fields, detaches both listeners, and throws if repeated.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class OtherFansActivity_ViewBinding implements Unbinder {
  private OtherFansActivity target;

  private View etSearchView;

  private View llSearchView;

  @UiThread
  public OtherFansActivity_ViewBinding(OtherFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherFansActivity_ViewBinding(final OtherFansActivity target, View source) {
    this.target = target;

    View view;
    // The edit text gets a click listener too; its field is cast to AppCompatEditText, and
    // castView throws if the view is of another class.
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
    etSearchView = view;
    // Debounced, so taps that arrive before clicks are re-enabled on the main thread are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.llSearch = null;

    // Detached through the stored views because the activity's fields were nulled just above.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
