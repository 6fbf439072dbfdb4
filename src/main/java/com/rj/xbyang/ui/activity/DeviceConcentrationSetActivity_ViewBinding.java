/*
 * Connects the activity's radio group and three density buttons to their layout views, using the
 * window's decor view when no source is given, and clears them again in unbind.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class DeviceConcentrationSetActivity_ViewBinding implements Unbinder {
    private DeviceConcentrationSetActivity target;

    @UiThread
    public DeviceConcentrationSetActivity_ViewBinding(DeviceConcentrationSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceConcentrationSetActivity_ViewBinding(DeviceConcentrationSetActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent or belongs to a view of another type.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
        target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
        target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb_3'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceConcentrationSetActivity target = this.target;
        // Calling unbind twice throws, since the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the view references so the activity no longer holds them.
        target.mRadioGroup = null;
        target.rb_1 = null;
        target.rb_2 = null;
        target.rb_3 = null;
    }
}
