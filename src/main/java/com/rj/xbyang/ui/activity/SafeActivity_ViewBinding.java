/*
 * Binds SafeActivity's row and label fields to their layout views and installs a click listener on
 * each of the three rows. Each listener forwards to the activity's onClick, which chooses an
 * action from the view id. The clickable views are also kept here, so unbind can clear the
 * activity's fields, remove every listener and then drop its own references.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

/**
 * Links SafeActivity's fields to its views and sends clicks on the phone, email and password rows to onClick.
 */
public class SafeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null value to detect a second call.
     */
    private SafeActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View llChangePhoneView;
    private View llChangePwdView;
    private View llChangeEmailView;

    @UiThread
    public SafeActivity_ViewBinding(SafeActivity target) {
        // Lookups start from the window's decor view, so every required id must be in the
        // activity's layout, or findRequiredView throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SafeActivity_ViewBinding(final SafeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.llChangePhone, "field 'llChangePhone' and method 'onClick'");
        target.llChangePhone = Utils.castView(view, R.id.llChangePhone, "field 'llChangePhone'", LinearLayout.class);
        llChangePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llChangePwd, "field 'llChangePwd' and method 'onClick'");
        target.llChangePwd = Utils.castView(view, R.id.llChangePwd, "field 'llChangePwd'", LinearLayout.class);
        llChangePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPhoneStr = Utils.findRequiredViewAsType(source, R.id.tvPhoneStr, "field 'tvPhoneStr'", TextView.class);
        target.tvEmailStr = Utils.findRequiredViewAsType(source, R.id.tvEmailStr, "field 'tvEmailStr'", TextView.class);
        // The email row has no matching field in SafeActivity, so it gets only a listener and is
        // stored just for unbinding.
        view = Utils.findRequiredView(source, R.id.llChangeEmail, "method 'onClick'");
        llChangeEmailView = view;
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
        SafeActivity target = this.target;
        // A second unbind call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llChangePhone = null;
        target.llChangePwd = null;
        target.tvPhoneStr = null;
        target.tvEmailStr = null;

        // Removing the listeners stops these views from calling the activity's onClick after
        // unbinding, even if the views outlive the binding.
        llChangePhoneView.setOnClickListener(null);
        llChangePhoneView = null;
        llChangePwdView.setOnClickListener(null);
        llChangePwdView = null;
        llChangeEmailView.setOnClickListener(null);
        llChangeEmailView = null;
    }
}
