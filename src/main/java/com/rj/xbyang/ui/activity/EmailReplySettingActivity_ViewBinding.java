/*
 * Binds EmailReplySettingActivity's title, time and switch views by type, and binds the
 * clear-history row to a debounced click that calls the activity's onClick. unbind nulls these
 * fields, removes the row's listener, and throws if called a second time.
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
import com.suke.widget.SwitchButton;

public class EmailReplySettingActivity_ViewBinding implements Unbinder {
  private EmailReplySettingActivity target;

  /**
   * Kept so unbind can remove the listener after the target's field is nulled.
   */
  private View llClearHistoryView;

  @UiThread
  public EmailReplySettingActivity_ViewBinding(EmailReplySettingActivity target) {
    // Looks the views up under the window's decor view, i.e. the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailReplySettingActivity_ViewBinding(final EmailReplySettingActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.mSwitchBtn, "field 'mSwitchBtn'", SwitchButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llClearHistory, "field 'llClearHistory' and method 'onClick'");
    target.llClearHistory = Utils.castView(view, R.id.llClearHistory, "field 'llClearHistory'", LinearLayout.class);
    llClearHistoryView = view;
    // The anonymous listener captures the activity until unbind removes it.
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
    EmailReplySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind fails at the guard.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.mSwitchBtn = null;
    target.llClearHistory = null;

    // Dropping the listener breaks the view's reference to the captured activity.
    llClearHistoryView.setOnClickListener(null);
    llClearHistoryView = null;
  }
}
