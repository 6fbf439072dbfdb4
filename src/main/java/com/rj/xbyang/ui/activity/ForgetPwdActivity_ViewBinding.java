/*
 * Connects ForgetPwdActivity's eight view fields to the layout. It routes taps on the code button,
 * both eye icons and the submit button to the activity's onClick. Each listener is a
 * DebouncingOnClickListener, so clicks that arrive in quick succession are dropped rather than
 * handled twice. The four clickable views are kept in fields so unbind can detach their listeners.
 * unbind may run only once, and after it all of the activity's bound fields are null.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;
import com.rj.xbyang.widget.TimerTextView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Held only for unbind, which removes their listeners so the views stop calling into the
   * activity.
   */
  private View mTtvTimeView;
  private View ivEyeView;
  private View ivEye2View;
  private View tvSubmitView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Views are looked up under the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", AppCompatEditText.class);
    // Lookup and cast are split so the same View can also get a listener. The lookup throws if the
    // id is absent, and the cast throws if the type differs.
    view = Utils.findRequiredView(source, R.id.mTtvTime, "field 'mTtvTime' and method 'onClick'");
    target.mTtvTime = Utils.castView(view, R.id.mTtvTime, "field 'mTtvTime'", TimerTextView.class);
    mTtvTimeView = view;
    // The listener forwards the tapped view, and onClick tells the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", AppCompatEditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.etPassword2, "field 'etPassword2'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ivEye, "field 'ivEye' and method 'onClick'");
    target.ivEye = Utils.castView(view, R.id.ivEye, "field 'ivEye'", AppCompatImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEye2, "field 'ivEye2' and method 'onClick'");
    target.ivEye2 = Utils.castView(view, R.id.ivEye2, "field 'ivEye2'", AppCompatImageView.class);
    ivEye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    ForgetPwdActivity target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.mTtvTime = null;
    target.etCode = null;
    target.etPassword = null;
    target.etPassword2 = null;
    target.ivEye = null;
    target.ivEye2 = null;
    target.tvSubmit = null;

    // Detaching each listener drops the anonymous class's hold on the activity through the
    // captured target.
    mTtvTimeView.setOnClickListener(null);
    mTtvTimeView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    ivEye2View.setOnClickListener(null);
    ivEye2View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
