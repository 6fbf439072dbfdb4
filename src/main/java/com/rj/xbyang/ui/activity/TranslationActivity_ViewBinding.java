/*
 * Binds the views of a TranslationActivity. The two-argument constructor looks up each required
 * view under a source view, casts it and stores it in the activity's fields. For the nine
 * clickable views it also installs a DebouncingOnClickListener that forwards to the activity's
 * single onClick, and it keeps those nine views in its own fields. unbind uses them to detach the
 * listeners and null every binding. unbind may run once per instance, after construction; a second
 * call throws.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.rj.xbyang.R;
import com.softgarden.baselibrary.widget.ClickImageView;

/**
 * Holds the only link between the activity and its bound views until unbind releases them.
 */
public class TranslationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that bindings were
   * already cleared.
   */
  private TranslationActivity target;

  /**
   * This field and the eight view fields below each keep one clickable view, so unbind can remove
   * the listener that refers back to target.
   */
  private View view2131296541;

  private View view2131296363;

  private View view2131296592;

  private View view2131296718;

  private View view2131296544;

  private View view2131297182;

  private View view2131297183;

  private View view2131296367;

  private View view2131296388;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs, or the required lookups fail.
   */
  @UiThread
  public TranslationActivity_ViewBinding(TranslationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Butter Knife's Utils throws IllegalStateException naming the field
   * when an id is absent. Any field after the missing one then stays unbound.
   */
  @UiThread
  public TranslationActivity_ViewBinding(final TranslationActivity target, View source) {
    this.target = target;

    View view;
    // Two steps are needed because the untyped view is kept for its listener and the cast one goes
    // to the field; the description string is used only in the error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    view2131296541 = view;
    // The debouncing listener drops a click that arrives before Butter Knife re-enables clicks on
    // the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same target.onClick, so that method has to tell the buttons
        // apart by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civChange, "field 'civChange' and method 'onClick'");
    target.civChange = Utils.castView(view, R.id.civChange, "field 'civChange'", ImageView.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPrint, "field 'ivPrint' and method 'onClick'");
    target.ivPrint = Utils.castView(view, R.id.ivPrint, "field 'ivPrint'", AppCompatImageView.class);
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOpenImage, "field 'llOpenImage' and method 'onClick'");
    target.llOpenImage = Utils.castView(view, R.id.llOpenImage, "field 'llOpenImage'", LinearLayout.class);
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain display or input views get a single typed lookup and no listener, so no view field is
    // kept for them.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ivClearHistory, "field 'ivClearHistory' and method 'onClick'");
    target.ivClearHistory = Utils.castView(view, R.id.ivClearHistory, "field 'ivClearHistory'", AppCompatImageView.class);
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.mFlexboxLayout, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.llTagsHistory = Utils.findRequiredViewAsType(source, R.id.llTagsHistory, "field 'llTagsHistory'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvText1, "field 'tvText1' and method 'onClick'");
    target.tvText1 = Utils.castView(view, R.id.tvText1, "field 'tvText1'", TextView.class);
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvText2, "field 'tvText2' and method 'onClick'");
    target.tvText2 = Utils.castView(view, R.id.tvText2, "field 'tvText2'", TextView.class);
    view2131297183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llResultLayout = Utils.findRequiredViewAsType(source, R.id.llResultLayout, "field 'llResultLayout'", LinearLayout.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
    target.tvEnglishFY = Utils.findRequiredViewAsType(source, R.id.tvEnglishFY, "field 'tvEnglishFY'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civEnglishTalk, "field 'civEnglishTalk' and method 'onClick'");
    target.civEnglishTalk = Utils.castView(view, R.id.civEnglishTalk, "field 'civEnglishTalk'", ClickImageView.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llEnglishFY = Utils.findRequiredViewAsType(source, R.id.llEnglishFY, "field 'llEnglishFY'", LinearLayout.class);
    target.tvUSAFY = Utils.findRequiredViewAsType(source, R.id.tvUSAFY, "field 'tvUSAFY'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civUSATalk, "field 'civUSATalk' and method 'onClick'");
    target.civUSATalk = Utils.castView(view, R.id.civUSATalk, "field 'civUSATalk'", ClickImageView.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llUSAFY = Utils.findRequiredViewAsType(source, R.id.llUSAFY, "field 'llUSAFY'", LinearLayout.class);
    target.llDMC = Utils.findRequiredViewAsType(source, R.id.llDMC, "field 'llDMC'", LinearLayout.class);
    target.llPlural = Utils.findRequiredViewAsType(source, R.id.llPlural, "field 'llPlural'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llLJLayout = Utils.findRequiredViewAsType(source, R.id.llLJLayout, "field 'llLJLayout'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.llCropView = Utils.findRequiredViewAsType(source, R.id.llCropView, "field 'llCropView'", LinearLayout.class);
    target.lxRecycler = Utils.findRequiredViewAsType(source, R.id.lxRecycler, "field 'lxRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslationActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second call throws even if this one
    // fails partway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.civChange = null;
    target.ivPrint = null;
    target.llOpenImage = null;
    target.etContent = null;
    target.ivClearHistory = null;
    target.mFlexboxLayout = null;
    target.llTagsHistory = null;
    target.mRootView = null;
    target.tvText1 = null;
    target.tvText2 = null;
    target.llResultLayout = null;
    target.tvWord = null;
    target.tvEnglishFY = null;
    target.civEnglishTalk = null;
    target.llEnglishFY = null;
    target.tvUSAFY = null;
    target.civUSATalk = null;
    target.llUSAFY = null;
    target.llDMC = null;
    target.llPlural = null;
    target.mRecyclerView = null;
    target.llLJLayout = null;
    target.mScrollView = null;
    target.llCropView = null;
    target.lxRecycler = null;

    // Removing each listener drops the anonymous class that captured target, so the view no longer
    // keeps the activity reachable through it.
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
  }
}
