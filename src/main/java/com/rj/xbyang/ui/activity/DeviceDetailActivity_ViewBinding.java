/*
 * Connects DeviceDetailActivity's annotated fields to the views of its layout and routes clicks on
 * nine of them to the activity's onClick. The constructor looks up each view by id and casts it to
 * the field's type, failing at once if a view is missing or has the wrong type. It keeps the
 * clickable views so that unbind can remove their listeners and clear every field; unbind may run
 * only once.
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
 * Implements ButterKnife's Unbinder, so the holder of this binding can release the views through
 * unbind.
 */
public class DeviceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private DeviceDetailActivity target;

    /**
     * The clickable views are kept only so unbind can detach their listeners; display-only views
     * need no such field.
     */
    private View reNameView;
    private View closeTimeView;
    private View concentrationView;
    private View pageSelectView;
    private View electricView;
    private View versionView;
    private View deviceNumberView;
    private View macNumberView;
    private View deviceDelView;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's layout can be
     * found.
     */
    @UiThread
    public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description when the id is not
        // in the layout, so a renamed or removed view fails at bind time instead of later.
        view = Utils.findRequiredView(source, R.id.llReName, "field 'llReName' and method 'onClick'");
        // castView checks the found view against the field type and reports the field name if the
        // cast fails.
        target.llReName = Utils.castView(view, R.id.llReName, "field 'llReName'", LinearLayout.class);
        reNameView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener forwards the clicked view, so the activity's switch on
                // view.getId() tells the rows apart.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llClosetime, "field 'llClosetime' and method 'onClick'");
        target.llClosetime = Utils.castView(view, R.id.llClosetime, "field 'llClosetime'", LinearLayout.class);
        closeTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llConcentration, "field 'llConcentration' and method 'onClick'");
        target.llConcentration = Utils.castView(view, R.id.llConcentration, "field 'llConcentration'", LinearLayout.class);
        concentrationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llPageSelect, "field 'llPageSelect' and method 'onClick'");
        target.llPageSelect = Utils.castView(view, R.id.llPageSelect, "field 'llPageSelect'", LinearLayout.class);
        pageSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound and routed to onClick like the others; the switch there decides what, if anything,
        // happens for this id.
        view = Utils.findRequiredView(source, R.id.llElectric, "field 'llElectric' and method 'onClick'");
        target.llElectric = Utils.castView(view, R.id.llElectric, "field 'llElectric'", LinearLayout.class);
        electricView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llVersion, "field 'llVersion' and method 'onClick'");
        target.llVersion = Utils.castView(view, R.id.llVersion, "field 'llVersion'", LinearLayout.class);
        versionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llDeviceNumber, "field 'llDeviceNumber' and method 'onClick'");
        target.llDeviceNumber = Utils.castView(view, R.id.llDeviceNumber, "field 'llDeviceNumber'", LinearLayout.class);
        deviceNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llMacNumber, "field 'llMacNumber' and method 'onClick'");
        target.llMacNumber = Utils.castView(view, R.id.llMacNumber, "field 'llMacNumber'", LinearLayout.class);
        macNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Cast to TextView, matching the field's type; the same click routing applies.
        view = Utils.findRequiredView(source, R.id.tvDeviceDel, "field 'tvDeviceDel' and method 'onClick'");
        target.tvDeviceDel = Utils.castView(view, R.id.tvDeviceDel, "field 'tvDeviceDel'", TextView.class);
        deviceDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views are assigned with a type check and get no listener, so unbind only
        // nulls their fields.
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
        target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tvCloseTime, "field 'tvCloseTime'", TextView.class);
        target.tvConcentration = Utils.findRequiredViewAsType(source, R.id.tvConcentration, "field 'tvConcentration'", TextView.class);
        target.tvPageType = Utils.findRequiredViewAsType(source, R.id.tvPageType, "field 'tvPageType'", TextView.class);
        target.tvElectric = Utils.findRequiredViewAsType(source, R.id.tvElectric, "field 'tvElectric'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.tvDeviceNumber = Utils.findRequiredViewAsType(source, R.id.tvDeviceNumber, "field 'tvDeviceNumber'", TextView.class);
        target.tvMacNumber = Utils.findRequiredViewAsType(source, R.id.tvMacNumber, "field 'tvMacNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local before the check, so a second call to unbind throws
        // instead of touching null fields.
        DeviceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to views it no longer owns after
        // unbind.
        target.llReName = null;
        target.llClosetime = null;
        target.llConcentration = null;
        target.llPageSelect = null;
        target.llElectric = null;
        target.llVersion = null;
        target.llDeviceNumber = null;
        target.llMacNumber = null;
        target.tvDeviceDel = null;
        target.tvDeviceName = null;
        target.tvCloseTime = null;
        target.tvConcentration = null;
        target.tvPageType = null;
        target.tvElectric = null;
        target.tvVersion = null;
        target.tvDeviceNumber = null;
        target.tvMacNumber = null;

        // Removing each listener breaks the view-to-listener-to-activity reference chain before
        // the stored view is cleared.
        reNameView.setOnClickListener(null);
        reNameView = null;
        closeTimeView.setOnClickListener(null);
        closeTimeView = null;
        concentrationView.setOnClickListener(null);
        concentrationView = null;
        pageSelectView.setOnClickListener(null);
        pageSelectView = null;
        electricView.setOnClickListener(null);
        electricView = null;
        versionView.setOnClickListener(null);
        versionView = null;
        deviceNumberView.setOnClickListener(null);
        deviceNumberView = null;
        macNumberView.setOnClickListener(null);
        macNumberView = null;
        deviceDelView.setOnClickListener(null);
        deviceDelView = null;
    }
}
