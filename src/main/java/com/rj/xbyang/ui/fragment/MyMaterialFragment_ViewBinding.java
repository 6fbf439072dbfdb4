/*
 * Binds MyMaterialFragment's count TextView for Butter Knife. The constructor looks up tvTagNum in
 * the inflated layout and stores it in the fragment. unbind clears that field and throws if it is
 * called a second time.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class MyMaterialFragment_ViewBinding implements Unbinder {
  private MyMaterialFragment target;

  @UiThread
  public MyMaterialFragment_ViewBinding(MyMaterialFragment target, View source) {
    this.target = target;

    // This throws if the layout has no view with this id, or if the view is not a TextView.
    target.tvTagNum = Utils.findRequiredViewAsType(source, R.id.tvTagNum, "field 'tvTagNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMaterialFragment target = this.target;
    // The target is cleared before the field, so a repeated unbind fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTagNum = null;
  }
}
