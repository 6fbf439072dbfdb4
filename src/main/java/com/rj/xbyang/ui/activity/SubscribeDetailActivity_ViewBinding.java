/*
 * Connects SubscribeDetailActivity's view fields to views found by id under a root view, and
 * forwards clicks on six of them to its onClick. The one-argument constructor uses the window's
 * decor view as that root. Each clickable view is also kept here so unbind can remove its
 * listener. unbind then nulls every bound field and the target, and a second call throws
 * IllegalStateException.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubscribeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private SubscribeDetailActivity target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View civHeadView;
  private View tvSubscribeView;
  private View ivImageView;
  private View tvPrintNumView;
  private View tvZanView;
  private View tvSendView;

  @UiThread
  public SubscribeDetailActivity_ViewBinding(SubscribeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeDetailActivity_ViewBinding(final SubscribeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the message names the
    // field and the method so the failure points at this binding.
    view = Utils.findRequiredView(source, R.id.civHead, "field 'civHead' and method 'onClick'");
    target.civHead = Utils.castView(view, R.id.civHead, "field 'civHead'", CircleImageView.class);
    civHeadView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubscribe, "field 'tvSubscribe' and method 'onClick'");
    target.tvSubscribe = Utils.castView(view, R.id.tvSubscribe, "field 'tvSubscribe'", TextView.class);
    tvSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tvHead, "field 'tvHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    // The layout id tvPrintNum is bound to the field tvReport, and its clicks also go to onClick.
    view = Utils.findRequiredView(source, R.id.tvPrintNum, "field 'tvReport' and method 'onClick'");
    target.tvReport = Utils.castView(view, R.id.tvPrintNum, "field 'tvReport'", TextView.class);
    tvPrintNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZan, "field 'tvZan' and method 'onClick'");
    target.tvZan = Utils.castView(view, R.id.tvZan, "field 'tvZan'", TextView.class);
    tvZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTag, tvHead, tvAuthor, tvReply and etContent are bound without listeners, so unbind only
    // nulls their fields.
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tvReply, "field 'tvReply'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    tvSendView = view;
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
    SubscribeDetailActivity target = this.target;
    // Catches a second unbind call on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvTag = null;
    target.tvSubscribe = null;
    target.tvHead = null;
    target.ivImage = null;
    target.tvAuthor = null;
    target.tvReport = null;
    target.tvZan = null;
    target.tvReply = null;
    target.etContent = null;
    target.tvSend = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which hold the
    // activity.
    civHeadView.setOnClickListener(null);
    civHeadView = null;
    tvSubscribeView.setOnClickListener(null);
    tvSubscribeView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    tvPrintNumView.setOnClickListener(null);
    tvPrintNumView = null;
    tvZanView.setOnClickListener(null);
    tvZanView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
