/*
 * Connects ReportActivity's view fields to the views in its layout and forwards clicks on the
 * submit view to the activity's onClick. unbind later reverses every assignment, so the activity
 * keeps no view references and receives no clicks after unbinding.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    private View tvReportView;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", AppCompatEditText.class);
        // One view fills the tvReport field and also receives the click listener. It is kept in
        // tvReportView so that unbind can detach that listener.
        view = Utils.findRequiredView(source, R.id.tvPrintNum, "field 'tvReport' and method 'onClick'");
        target.tvReport = Utils.castView(view, R.id.tvPrintNum, "field 'tvReport'", TextView.class);
        tvReportView = view;
        // The debouncing listener filters rapid repeat taps before calling onClick, which helps
        // keep one report from being submitted twice.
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
        ReportActivity target = this.target;
        // unbind works only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.etRemark = null;
        target.tvReport = null;

        tvReportView.setOnClickListener(null);
        tvReportView = null;
    }
}
