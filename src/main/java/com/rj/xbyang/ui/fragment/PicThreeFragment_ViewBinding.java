/*
 * ButterKnife binding that looks up the fragment's two seek bars and root layout by id and assigns
 * them to its fields; unbind nulls those fields and the stored target, so it can run only once per
 * binding.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class PicThreeFragment_ViewBinding implements Unbinder {
  private PicThreeFragment target;

  @UiThread
  public PicThreeFragment_ViewBinding(PicThreeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the string names the field in that error.
    target.sbLightness = Utils.findRequiredViewAsType(source, R.id.sbLightness, "field 'sbLightness'", SeekBar.class);
    target.sbContrast = Utils.findRequiredViewAsType(source, R.id.sbContrast, "field 'sbContrast'", SeekBar.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbLightness = null;
    target.sbContrast = null;
    target.mRootView = null;
  }
}
