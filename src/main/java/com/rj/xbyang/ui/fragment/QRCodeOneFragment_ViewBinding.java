/*
 * ButterKnife binding that finds the edit field and the counter by id, casts them and assigns them
 * to the fragment; unbind nulls both and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class QRCodeOneFragment_ViewBinding implements Unbinder {
  private QRCodeOneFragment target;

  @UiThread
  public QRCodeOneFragment_ViewBinding(QRCodeOneFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", AppCompatEditText.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tvTextCount, "field 'tvTextCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.tvTextCount = null;
  }
}
