/*
 * Binds EditCardActivity's fields to views in its layout by id and routes clicks on the logo, QR
 * code and OK views to onViewClicked. Creating the binding fills every field, and unbind sets them
 * to null and removes the click listeners. A second call to unbind throws.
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

public class EditCardActivity_ViewBinding implements Unbinder {
  private EditCardActivity target;

  private View ivLogoView;
  private View ivQrCodeView;
  private View tvOkView;

  @UiThread
  public EditCardActivity_ViewBinding(EditCardActivity target) {
    // With only the activity given, the window's decor view is the root, so the whole activity
    // layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCardActivity_ViewBinding(final EditCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and its
    // message names the field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
    target.etJobName = Utils.findRequiredViewAsType(source, R.id.etJobName, "field 'etJobName'", AppCompatEditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", AppCompatEditText.class);
    target.etWeb = Utils.findRequiredViewAsType(source, R.id.etWeb, "field 'etWeb'", AppCompatEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", AppCompatEditText.class);
    // The clickable views are also kept in their own fields so unbind can remove their listeners
    // later.
    view = Utils.findRequiredView(source, R.id.ivLogo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.ivLogo, "field 'ivLogo'", AppCompatImageView.class);
    ivLogoView = view;
    // The debouncing listener drops clicks that come too close together, then forwards the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQrCode, "field 'ivQrCode' and method 'onViewClicked'");
    target.ivQrCode = Utils.castView(view, R.id.ivQrCode, "field 'ivQrCode'", AppCompatImageView.class);
    ivQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etQq = Utils.findRequiredViewAsType(source, R.id.etQq, "field 'etQq'", AppCompatEditText.class);
    target.etCompanyEName = Utils.findRequiredViewAsType(source, R.id.etCompanyEName, "field 'etCompanyEName'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCardActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etJobName = null;
    target.etCompanyName = null;
    target.etWeb = null;
    target.etAddress = null;
    target.ivLogo = null;
    target.ivQrCode = null;
    target.tvOk = null;
    target.etQq = null;
    target.etCompanyEName = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    ivQrCodeView.setOnClickListener(null);
    ivQrCodeView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
