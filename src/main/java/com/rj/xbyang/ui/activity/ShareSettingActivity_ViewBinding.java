/*
 * Binds ShareSettingActivity's seven view fields from a root view by id, checking each view's
 * type, and clears them again in unbind(). It holds no listeners, so unbinding only nulls the
 * fields. A second unbind() call throws because target is already null.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.xbyang.R;
import com.suke.widget.SwitchButton;

public class ShareSettingActivity_ViewBinding implements Unbinder {
  private ShareSettingActivity target;

  /**
   * Searches the activity's decor view, so the layout must already be set when this runs.
   */
  @UiThread
  public ShareSettingActivity_ViewBinding(ShareSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareSettingActivity_ViewBinding(ShareSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout mismatch surfaces at bind time.
    target.mSwitchBtn_1 = Utils.findRequiredViewAsType(source, R.id.mSwitchBtn_1, "field 'mSwitchBtn_1'", SwitchButton.class);
    target.mSwitchBtn_2 = Utils.findRequiredViewAsType(source, R.id.mSwitchBtn_2, "field 'mSwitchBtn_2'", SwitchButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", AppCompatEditText.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tvTextCount, "field 'tvTextCount'", TextView.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tvPreview, "field 'tvPreview'", TextView.class);
    target.llCustomer = Utils.findRequiredViewAsType(source, R.id.llCustomer, "field 'llCustomer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchBtn_1 = null;
    target.mSwitchBtn_2 = null;
    target.mRecyclerView = null;
    target.etContent = null;
    target.tvTextCount = null;
    target.tvPreview = null;
    target.llCustomer = null;
  }
}
