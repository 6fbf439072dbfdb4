/*
 * Wires PhoneRegistFragment to its inflated layout. The constructor finds each required view in
 * source, casts it to the field's type and assigns it to the fragment. For the six clickable views
 * it also keeps the view and sets a listener that forwards to target.onClick. unbind reverses this
 * once: it releases the target, nulls the fragment's view fields and detaches each listener. A
 * missing id or a wrong view type makes the lookup throw, and the quoted text names the field in
 * the message.
 */
package com.rj.xbyang.ui.fragment;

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

public class PhoneRegistFragment_ViewBinding implements Unbinder {
  private PhoneRegistFragment target;

  /**
   * The six clickable views are held here so unbind can detach their listeners later.
   */
  private View view2131296833;

  private View view2131296556;

  private View view2131296557;

  private View view2131297153;

  private View view2131297156;

  private View view2131297129;

  @UiThread
  public PhoneRegistFragment_ViewBinding(final PhoneRegistFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.mTtvTime, "field 'mTtvTime' and method 'onClick'");
    target.mTtvTime = Utils.castView(view, R.id.mTtvTime, "field 'mTtvTime'", TimerTextView.class);
    view2131296833 = view;
    // DebouncingOnClickListener drops a click while an earlier debounced click is still waiting to
    // be re-enabled on the main looper. A quick double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", AppCompatEditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.etPassword2, "field 'etPassword2'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ivEye, "field 'ivEye' and method 'onClick'");
    target.ivEye = Utils.castView(view, R.id.ivEye, "field 'ivEye'", AppCompatImageView.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEye2, "field 'ivEye2' and method 'onClick'");
    target.ivEye2 = Utils.castView(view, R.id.ivEye2, "field 'ivEye2'", AppCompatImageView.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = Utils.castView(view, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegist, "field 'tvRegist' and method 'onClick'");
    target.tvRegist = Utils.castView(view, R.id.tvRegist, "field 'tvRegist'", TextView.class);
    view2131297156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    view2131297129 = view;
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
    PhoneRegistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.mTtvTime = null;
    target.etPassword = null;
    target.etPassword2 = null;
    target.ivEye = null;
    target.ivEye2 = null;
    target.tvProtocol = null;
    target.tvRegist = null;
    target.tvLogin = null;

    // Clearing the listeners stops these views from forwarding clicks to a fragment whose fields
    // are now null.
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297156.setOnClickListener(null);
    view2131297156 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
  }
}
