/*
 * Binds PersonalRenameActivity's input field and clear icon, and forwards icon clicks to onClick.
 * The constructor looks both up under the source view and keeps the icon in view7f090239, so
 * unbind can remove its listener after nulling the fields; unbind works once only.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class PersonalRenameActivity_ViewBinding implements Unbinder {
    private PersonalRenameActivity target;

    private View view7f090239;

    @UiThread
    public PersonalRenameActivity_ViewBinding(PersonalRenameActivity target) {
        // Uses the decor view as the search root, so call only after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalRenameActivity_ViewBinding(final PersonalRenameActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws IllegalStateException naming etName.
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", AppCompatImageView.class);
        view7f090239 = view;
        // Debounced so that repeated taps in quick succession trigger onClick once.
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
        PersonalRenameActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.ivClose = null;

        // Removing the listener frees the activity it captures.
        view7f090239.setOnClickListener(null);
        view7f090239 = null;
    }
}
