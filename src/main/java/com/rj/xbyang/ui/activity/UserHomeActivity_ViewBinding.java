/*
 * Looks up the views of a UserHomeActivity layout by resource id, stores them in the activity's
 * fields, and sends clicks on seven of them to the activity's single onClick method. The
 * constructor does all the binding in one pass, and the one-argument form uses the window's decor
 * view as the search root. Views that get a click listener are also kept in this object's own
 * fields, so unbind can detach those listeners after the activity's fields are cleared. unbind may
 * run only once, and a second call throws.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserHomeActivity_ViewBinding implements Unbinder {
  private UserHomeActivity target;

  /**
   * These hold the raw clickable views apart from the activity's typed fields, because unbind
   * nulls those fields before it removes the listeners.
   */
  private View tvRemarkView;
  private View ivHeadView;
  private View tvAttentionView;
  private View tvAddFriendView;
  private View tvAttentionNumView;
  private View tvFansNumView;
  private View ivBackView;

  @UiThread
  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set; otherwise a required id is not found and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted text only names the field in
    // the error thrown when the id is absent or the view has another type.
    target.llTopLayout = Utils.findRequiredViewAsType(source, R.id.llTopLayout, "field 'llTopLayout'", LinearLayout.class);
    target.mPaddingView = Utils.findRequiredView(source, R.id.mPaddingView, "field 'mPaddingView'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // Each click-bound view follows the same four steps: it is found once, cast for the typed
    // field, kept raw for unbind, and given a listener. Its description names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.tvRemark, "field 'tvRemark' and method 'onClick'");
    target.tvRemark = Utils.castView(view, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    tvRemarkView = view;
    // The debouncing listener lets one click through and ignores further clicks until it resets on
    // the main thread, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to the same target.onClick with the clicked view, so the
        // activity must tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAttention, "field 'tvAttention' and method 'onClick'");
    target.tvAttention = Utils.castView(view, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAddFriend, "field 'tvAddFriend' and method 'onClick'");
    target.tvAddFriend = Utils.castView(view, R.id.tvAddFriend, "field 'tvAddFriend'", TextView.class);
    tvAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAttentionNum, "field 'tvAttentionNum' and method 'onClick'");
    target.tvAttentionNum = Utils.castView(view, R.id.tvAttentionNum, "field 'tvAttentionNum'", TextView.class);
    tvAttentionNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFansNum, "field 'tvFansNum' and method 'onClick'");
    target.tvFansNum = Utils.castView(view, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
    tvFansNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", BaseToolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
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
    UserHomeActivity target = this.target;
    // Copying target to a local and nulling the field before any other work makes a repeated
    // unbind fail at once instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the bound views, so code that runs
    // after unbind sees null instead of stale views.
    target.llTopLayout = null;
    target.mPaddingView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvRemark = null;
    target.ivHead = null;
    target.tvNickName = null;
    target.tvAttention = null;
    target.tvSign = null;
    target.tvAddFriend = null;
    target.llHeader = null;
    target.tvAttentionNum = null;
    target.tvFansNum = null;
    target.mToolBar = null;
    target.mAppBarLayout = null;
    target.ivBack = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which it
    // captured as the final target parameter.
    tvRemarkView.setOnClickListener(null);
    tvRemarkView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    tvAddFriendView.setOnClickListener(null);
    tvAddFriendView = null;
    tvAttentionNumView.setOnClickListener(null);
    tvAttentionNumView = null;
    tvFansNumView.setOnClickListener(null);
    tvFansNumView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
