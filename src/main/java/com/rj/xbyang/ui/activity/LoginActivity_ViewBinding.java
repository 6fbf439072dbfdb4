/*
 * Each of the six clickable views gets its own debouncing listener that calls
 * LoginActivity.onClick with the tapped view; the two text fields are only looked up. The stored
 * view fields exist only for unbind, which nulls the activity's fields, detaches all six
 * listeners, and throws if run twice.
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

/**
 * Binds LoginActivity's views and routes taps on the eye, login, register, forget-password and
 * third-party login views to its onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the listeners, since the activity's own fields are nulled first
   * and two of these views have no activity field at all.
   */
  private View ivEyeView;
  private View tvLoginView;
  private View tvRegistView;
  private View tvForgetView;
  private View tvQQView;
  private View tvWeChatView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Roots the lookup at the decor view, so it needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted text if the id is missing or the view class differs.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ivEye, "field 'ivEye' and method 'onClick'");
    target.ivEye = Utils.castView(view, R.id.ivEye, "field 'ivEye'", AppCompatImageView.class);
    ivEyeView = view;
    // DebouncingOnClickListener drops a tap that arrives before clicks are re-enabled on the main
    // thread, so a double tap on login sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegist, "field 'tvRegist' and method 'onClick'");
    target.tvRegist = Utils.castView(view, R.id.tvRegist, "field 'tvRegist'", TextView.class);
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no activity field, so the description names only the method, and the view is
    // kept only here.
    view = Utils.findRequiredView(source, R.id.tvQQ, "method 'onClick'");
    tvQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeChat, "method 'onClick'");
    tvWeChatView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail at the check above.
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.ivEye = null;
    target.tvLogin = null;
    target.tvRegist = null;
    target.tvForget = null;

    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    // The third-party views are reachable for clearing only through these stored references.
    tvQQView.setOnClickListener(null);
    tvQQView = null;
    tvWeChatView.setOnClickListener(null);
    tvWeChatView = null;
  }
}
