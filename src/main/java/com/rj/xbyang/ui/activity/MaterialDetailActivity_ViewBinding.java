/*
 * Connects MaterialDetailActivity's eight annotated fields to their views in the layout and sends
 * clicks on tvAttention, tvZan and tvCollect to its onClick. The three clickable views are also
 * kept in fields so unbind can remove their listeners after clearing the activity's fields.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MaterialDetailActivity_ViewBinding implements Unbinder {
    private MaterialDetailActivity target;

    private View view2131297069;
    private View view2131297198;
    private View view2131297088;

    @UiThread
    public MaterialDetailActivity_ViewBinding(MaterialDetailActivity target) {
        // With no root view given, it binds from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialDetailActivity_ViewBinding(final MaterialDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // only names the field in that error.
        target.civHead = Utils.findRequiredViewAsType(source, R.id.civHead, "field 'civHead'", CircleImageView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvAttention, "field 'tvAttention' and method 'onClick'");
        target.tvAttention = Utils.castView(view, R.id.tvAttention, "field 'tvAttention'", TextView.class);
        view2131297069 = view;
        // A DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPrintNum = Utils.findRequiredViewAsType(source, R.id.tvPrintNum, "field 'tvPrintNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvZan, "field 'tvZan' and method 'onClick'");
        target.tvZan = Utils.castView(view, R.id.tvZan, "field 'tvZan'", TextView.class);
        view2131297198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onClick'");
        target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
        view2131297088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialDetailActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so that later calls hit the check above.
        this.target = null;

        target.civHead = null;
        target.tvIntro = null;
        target.tvTag = null;
        target.tvAttention = null;
        target.tvPrintNum = null;
        target.tvZan = null;
        target.tvCollect = null;
        target.tvContent = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // click callbacks.
        view2131297069.setOnClickListener(null);
        view2131297069 = null;
        view2131297198.setOnClickListener(null);
        view2131297198 = null;
        view2131297088.setOnClickListener(null);
        view2131297088 = null;
    }
}
