/*
 * Each required view is looked up once under a single root and written into the activity's fields.
 * unbind then nulls those fields and detaches the listener, so a binding serves one activity and
 * can be unbound only once.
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
 * Binds E2CActivity's views and routes taps on tvTranslate to its onClick.
 */
public class E2CActivity_ViewBinding implements Unbinder {
  private E2CActivity target;

  private View tvTranslateView;

  @UiThread
  public E2CActivity_ViewBinding(E2CActivity target) {
    // Uses the window's decor view as the root, so lookups see the whole layout. It must come
    // after the content view is set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E2CActivity_ViewBinding(final E2CActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvTranslate, "field 'tvTranslate' and method 'onClick'");
    target.tvTranslate = Utils.castView(view, R.id.tvTranslate, "field 'tvTranslate'", TextView.class);
    // Kept here because unbind nulls the activity's field before it detaches the listener.
    tvTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    E2CActivity target = this.target;
    // target is cleared first, so a second call fails here instead of touching emptied fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.etContent = null;
    target.tvTranslate = null;
    target.tvResult = null;

    tvTranslateView.setOnClickListener(null);
    tvTranslateView = null;
  }
}
