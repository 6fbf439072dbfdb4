/*
 * Binds the views of a PersonalActivity to its fields and sends clicks on seven LinearLayout rows
 * to the activity's single onClick method. The constructor looks up every view under the source
 * view. It stores each clickable row both in the activity and in a private field here, then
 * attaches a debouncing listener to it. unbind undoes this once: it nulls the activity fields,
 * then removes the listeners through the private references, so it must follow the constructor and
 * run at most once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private PersonalActivity target;
    /**
     * Each clickable row is kept here as well as in the activity, so unbind can still reach it to
     * remove its listener after the activity's fields have been nulled.
     */
    private View view7f090219;
    private View view7f09041f;
    private View view7f090249;
    private View view7f09024d;
    private View view7f09026b;
    private View view7f09027f;
    private View view7f090420;

    /**
     * Searches from the window's decor view, so every id must exist somewhere in the activity's
     * whole view tree. Call this only after the content view is set, or the required lookups below
     * fail.
     */
    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable row takes the same four steps: find the view, cast it into the activity
        // field, keep the raw view for unbind, and attach a listener.
        view = Utils.findRequiredView(source, R.id.llHead, "field 'llHead' and method 'onClick'");
        target.llHead = Utils.castView(view, R.id.llHead, "field 'llHead'", LinearLayout.class);
        view7f09041f = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has handled the current one, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven rows share this handler; the activity tells them apart by the id of
                // p0.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llName, "field 'llName' and method 'onClick'");
        target.llName = Utils.castView(view, R.id.llName, "field 'llName'", LinearLayout.class);
        view7f090249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llDeviceNumber, "field 'llDeviceNumber' and method 'onClick'");
        target.llDeviceNumber = Utils.castView(view, R.id.llDeviceNumber, "field 'llDeviceNumber'", LinearLayout.class);
        view7f09024d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Binds R.id.llSex into the activity field llSax. Renaming either side means changing this
        // line and its message string together.
        view = Utils.findRequiredView(source, R.id.llSex, "field 'llSax' and method 'onClick'");
        target.llSax = Utils.castView(view, R.id.llSex, "field 'llSax'", LinearLayout.class);
        view7f09026b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBirthday, "field 'llBirthday' and method 'onClick'");
        target.llBirthday = Utils.castView(view, R.id.llBirthday, "field 'llBirthday'", LinearLayout.class);
        view7f090219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llArea, "field 'llArea' and method 'onClick'");
        target.llArea = Utils.castView(view, R.id.llArea, "field 'llArea'", LinearLayout.class);
        view7f09027f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSign, "field 'llSign' and method 'onClick'");
        target.llSign = Utils.castView(view, R.id.llSign, "field 'llSign'", LinearLayout.class);
        view7f090420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The image and text views get no listeners, so unbind only has to null them.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDeviceNumber = Utils.findRequiredViewAsType(source, R.id.tvDeviceNumber, "field 'tvDeviceNumber'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and nulls the field before anything else, so a repeated call
        // hits the null check and throws instead of touching the views again.
        PersonalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops them from pointing at views after unbinding.
        target.llHead = null;
        target.llName = null;
        target.llDeviceNumber = null;
        target.llSax = null;
        target.llBirthday = null;
        target.llArea = null;
        target.llSign = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvDeviceNumber = null;
        target.tvSign = null;
        target.tvSex = null;
        target.tvBirthday = null;
        target.tvArea = null;

        // Each anonymous listener holds the final target. Removing it keeps a view that outlives
        // the activity from keeping the activity reachable.
        view7f09041f.setOnClickListener(null);
        view7f09041f = null;
        view7f090249.setOnClickListener(null);
        view7f090249 = null;
        view7f09024d.setOnClickListener(null);
        view7f09024d = null;
        view7f09026b.setOnClickListener(null);
        view7f09026b = null;
        view7f090219.setOnClickListener(null);
        view7f090219 = null;
        view7f09027f.setOnClickListener(null);
        view7f09027f = null;
        view7f090420.setOnClickListener(null);
        view7f090420 = null;
    }
}
