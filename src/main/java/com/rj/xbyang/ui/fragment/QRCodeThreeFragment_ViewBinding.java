/*
 * Fills QRCodeThreeFragment's six view fields from its layout and sends clicks on civRecord and
 * tvReRecord to the fragment's onClick. The constructor looks up each required view by id and
 * casts it to the field's type. unbind() undoes all of this once: it clears the fields and
 * detaches both listeners, and it throws if called again.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;
import com.rj.xbyang.widget.circleProgress.DonutProgress;
import com.softgarden.baselibrary.widget.ClickImageView;

public class QRCodeThreeFragment_ViewBinding implements Unbinder {
  private QRCodeThreeFragment target;

  /**
   * Holds the civRecord view so unbind can detach its click listener.
   */
  private View view2131296376;

  /**
   * Holds the tvReRecord view for the same purpose.
   */
  private View view2131297155;

  @UiThread
  public QRCodeThreeFragment_ViewBinding(final QRCodeThreeFragment target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civRecord, "field 'civRecord' and method 'onClick'");
    target.civRecord = Utils.castView(view, R.id.civRecord, "field 'civRecord'", ClickImageView.class);
    view2131296376 = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives within the same
    // burst, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReRecord, "field 'tvReRecord' and method 'onClick'");
    target.tvReRecord = Utils.castView(view, R.id.tvReRecord, "field 'tvReRecord'", TextView.class);
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dpProgress = Utils.findRequiredViewAsType(source, R.id.dpProgress, "field 'dpProgress'", DonutProgress.class);
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.ivPlayIcon, "field 'ivPlayIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeThreeFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.civRecord = null;
    target.tvStatus = null;
    target.tvReRecord = null;
    target.dpProgress = null;
    target.ivPlayIcon = null;

    // Listeners are removed so the views no longer refer back to the fragment.
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
  }
}
