/*
 * Connects the activity's radio group and eight radio buttons to their views in the layout, and
 * later clears them. The one-argument constructor looks the views up under the activity window's
 * decor view. unbind releases every field and may run only once.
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

public class DeviceCloseTimeSetActivity_ViewBinding implements Unbinder {
    private DeviceCloseTimeSetActivity target;

    @UiThread
    public DeviceCloseTimeSetActivity_ViewBinding(DeviceCloseTimeSetActivity target) {
        // The decor view must already hold the inflated layout, or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceCloseTimeSetActivity_ViewBinding(DeviceCloseTimeSetActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, naming the
        // field in the message.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
        target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
        target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb_3'", RadioButton.class);
        target.rb_4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb_4'", RadioButton.class);
        target.rb_5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'rb_5'", RadioButton.class);
        target.rb_6 = Utils.findRequiredViewAsType(source, R.id.rb_6, "field 'rb_6'", RadioButton.class);
        target.rb_7 = Utils.findRequiredViewAsType(source, R.id.rb_7, "field 'rb_7'", RadioButton.class);
        target.rb_8 = Utils.findRequiredViewAsType(source, R.id.rb_8, "field 'rb_8'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceCloseTimeSetActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mRadioGroup = null;
        target.rb_1 = null;
        target.rb_2 = null;
        target.rb_3 = null;
        target.rb_4 = null;
        target.rb_5 = null;
        target.rb_6 = null;
        target.rb_7 = null;
        target.rb_8 = null;
    }
}
