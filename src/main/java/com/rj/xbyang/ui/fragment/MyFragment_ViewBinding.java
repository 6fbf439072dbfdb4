/*
 * Connects MyFragment's annotated fields and click handler to views found under the given root
 * view, and later disconnects them. The constructor looks up each id, checks its type and stores
 * it in the fragment's field. For the six clickable ids, it also attaches a debouncing listener
 * that forwards to MyFragment.onClick. unbind clears every field and detaches each listener, using
 * its own references to the clickable views. This reaches llAttention, llFans and llSubscribe,
 * which have no field in the fragment.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state marks the bindings as cleared.
   */
  private MyFragment target;

  /**
   * Kept only so that unbind can remove this view's listener.
   */
  private View boundIvHead;

  private View boundTvName;

  private View boundIvSetting;

  /**
   * The three row views have no field in MyFragment, so these references are the only way unbind
   * can reach them.
   */
  private View boundLlAttention;

  private View boundLlFans;

  private View boundLlSubscribe;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the string names
    // the field in that error message.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", BaseToolbar.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", RelativeLayout.class);
    // Stored as a plain View, so no type check is made.
    target.mPaddingView = Utils.findRequiredView(source, R.id.mPaddingView, "field 'mPaddingView'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The same view backs both the ivHead field and the onClick method, so it is found once, cast,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    boundIvHead = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the single onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    boundTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tvAttentionNum, "field 'tvAttentionNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
    target.tvSubscribeNum = Utils.findRequiredViewAsType(source, R.id.tvSubscribeNum, "field 'tvSubscribeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", AppCompatImageView.class);
    boundIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No field is bound for this id, so only the method is named in the lookup message.
    view = Utils.findRequiredView(source, R.id.llAttention, "method 'onClick'");
    boundLlAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFans, "method 'onClick'");
    boundLlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSubscribe, "method 'onClick'");
    boundLlSubscribe = view;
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
    MyFragment target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a failure later in this method still leaves the binding marked as cleared.
    this.target = null;

    target.mAppBarLayout = null;
    target.mToolBar = null;
    target.llHeader = null;
    target.mPaddingView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvSign = null;
    target.tvAttentionNum = null;
    target.tvFansNum = null;
    target.tvSubscribeNum = null;
    target.ivSetting = null;

    // Listeners are removed before the references are dropped, so the views no longer forward
    // clicks to the fragment.
    boundIvHead.setOnClickListener(null);
    boundIvHead = null;
    boundTvName.setOnClickListener(null);
    boundTvName = null;
    boundIvSetting.setOnClickListener(null);
    boundIvSetting = null;
    boundLlAttention.setOnClickListener(null);
    boundLlAttention = null;
    boundLlFans.setOnClickListener(null);
    boundLlFans = null;
    boundLlSubscribe.setOnClickListener(null);
    boundLlSubscribe = null;
  }
}
