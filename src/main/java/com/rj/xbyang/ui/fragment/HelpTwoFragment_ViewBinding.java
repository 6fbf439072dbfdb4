/*
 * Binds HelpTwoFragment's four view fields to views found in the inflated layout. It also routes
 * clicks on the submit button to the fragment's onClick through a debouncing listener. unbind
 * clears every field and the listener again and may be called only once.
 */
package com.rj.xbyang.ui.fragment;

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
 * @Package: com.rj.xbyang.ui.fragment
 * @ClassName: HelpTwoFragment_ViewBinding
 */
public class HelpTwoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the binding as already cleared.
   */
  private HelpTwoFragment target;

  private View tvSubmitView;

  @UiThread
  public HelpTwoFragment_ViewBinding(final HelpTwoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvTextCount, "field 'tvTextCount'");
    target.tvTextCount = Utils.castView(view, R.id.tvTextCount, "field 'tvTextCount'", TextView.class);
    // findRequiredView throws if the submit button's id is missing from the layout, and castView
    // throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a quick double
    // tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEditText, "field 'mEditText'");
    target.mEditText = Utils.castView(view, R.id.mEditText, "field 'mEditText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = Utils.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpTwoFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTextCount = null;
    target.tvSubmit = null;
    target.mEditText = null;
    target.mRecyclerView = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
