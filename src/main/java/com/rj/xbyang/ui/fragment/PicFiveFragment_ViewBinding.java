/*
 * Fills PicFiveFragment's four view fields from an inflated layout in the constructor and empties
 * them again in unbind, which can succeed once.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class PicFiveFragment_ViewBinding implements Unbinder {
  private PicFiveFragment target;

  @UiThread
  public PicFiveFragment_ViewBinding(PicFiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name appears in the message.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mSeekBar, "field 'mSeekBar'", SeekBar.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.radioBtn_1 = Utils.findRequiredViewAsType(source, R.id.radioBtn_1, "field 'radioBtn_1'", RadioButton.class);
    target.radioBtn_2 = Utils.findRequiredViewAsType(source, R.id.radioBtn_2, "field 'radioBtn_2'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicFiveFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail with this exception
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekBar = null;
    target.mRadioGroup = null;
    target.radioBtn_1 = null;
    target.radioBtn_2 = null;
  }
}
