/*
 * Connects the detail activity's fields to the views of its layout and routes clicks from its
 * clickable views to its single onClick method. The constructor looks up each view by id, casts it
 * to the field's type and stores it on the target. For each clickable view it also keeps the raw
 * View in its own field and attaches a debounced listener. unbind reverses this: it clears every
 * target field and every listener, and it may run only once.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;
import com.rj.xbyang.widget.chinese.view.HanzipinyinAnimateView;
import com.softgarden.baselibrary.widget.ClickImageView;

public class StudyChineseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private StudyChineseDetailActivity target;

  /**
   * Each of these fields holds one clickable view so that unbind can remove its listener; views
   * bound without a click handler get no such field.
   */
  private View view2131296541;

  private View view2131297079;

  private View view2131297080;

  private View view2131297081;

  private View view2131297082;

  private View view2131297083;

  private View view2131296378;

  private View view2131296375;

  private View view2131296384;

  private View view2131296358;

  private View view2131296383;

  @UiThread
  public StudyChineseDetailActivity_ViewBinding(StudyChineseDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyChineseDetailActivity_ViewBinding(final StudyChineseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // from the layout or the view is not of the given class, so the layout and the activity's
    // field types must agree.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    // Clickable views are found and cast in two steps because the uncast View is also kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296541 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released on the next frame; every listener forwards to target.onClick, which has to tell the
    // views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five tvChinese views are bound the same way and share the same onClick target.
    view = Utils.findRequiredView(source, R.id.tvChinese1, "field 'tvChinese1' and method 'onClick'");
    target.tvChinese1 = Utils.castView(view, R.id.tvChinese1, "field 'tvChinese1'", TextView.class);
    view2131297079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChinese2, "field 'tvChinese2' and method 'onClick'");
    target.tvChinese2 = Utils.castView(view, R.id.tvChinese2, "field 'tvChinese2'", TextView.class);
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChinese3, "field 'tvChinese3' and method 'onClick'");
    target.tvChinese3 = Utils.castView(view, R.id.tvChinese3, "field 'tvChinese3'", TextView.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChinese4, "field 'tvChinese4' and method 'onClick'");
    target.tvChinese4 = Utils.castView(view, R.id.tvChinese4, "field 'tvChinese4'", TextView.class);
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChinese5, "field 'tvChinese5' and method 'onClick'");
    target.tvChinese5 = Utils.castView(view, R.id.tvChinese5, "field 'tvChinese5'", TextView.class);
    view2131297083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civSearch, "field 'civSearch' and method 'onClick'");
    target.civSearch = Utils.castView(view, R.id.civSearch, "field 'civSearch'", ClickImageView.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civPrinter, "field 'civPrinter' and method 'onClick'");
    target.civPrinter = Utils.castView(view, R.id.civPrinter, "field 'civPrinter'", ClickImageView.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are simply assigned, with no stored View and no listener to
    // undo later.
    target.mAnimateView = Utils.findRequiredViewAsType(source, R.id.mAnimateView, "field 'mAnimateView'", HanzipinyinAnimateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvChineseCount = Utils.findRequiredViewAsType(source, R.id.tvChineseCount, "field 'tvChineseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civTalk, "field 'civTalk' and method 'onClick'");
    target.civTalk = Utils.castView(view, R.id.civTalk, "field 'civTalk'", ClickImageView.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPinYin = Utils.findRequiredViewAsType(source, R.id.tvPinYin, "field 'tvPinYin'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.llLayout, "field 'llLayout'", LinearLayout.class);
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.llBottomLayout, "field 'llBottomLayout'", LinearLayout.class);
    target.llTopLayout = Utils.findRequiredViewAsType(source, R.id.llTopLayout, "field 'llTopLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.civAdd, "field 'civAdd' and method 'onClick'");
    target.civAdd = Utils.castView(view, R.id.civAdd, "field 'civAdd'", ClickImageView.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCount = Utils.findRequiredViewAsType(source, R.id.etCount, "field 'etCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civSub, "field 'civSub' and method 'onClick'");
    target.civSub = Utils.castView(view, R.id.civSub, "field 'civSub'", ClickImageView.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLayout_1 = Utils.findRequiredViewAsType(source, R.id.llLayout_1, "field 'llLayout_1'", LinearLayout.class);
    // Lookups run one after another, so if a later one throws, the fields assigned before it stay
    // set on the target.
    target.rlLayout_2 = Utils.findRequiredViewAsType(source, R.id.rlLayout_2, "field 'rlLayout_2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyChineseDetailActivity target = this.target;
    // target is read and then cleared before any other work, so a repeated call fails here instead
    // of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to views from the layout
    // after unbinding.
    target.mRootView = null;
    target.ivBack = null;
    target.tvChinese1 = null;
    target.tvChinese2 = null;
    target.tvChinese3 = null;
    target.tvChinese4 = null;
    target.tvChinese5 = null;
    target.civSearch = null;
    target.civPrinter = null;
    target.mAnimateView = null;
    target.mRecyclerView = null;
    target.tvChineseCount = null;
    target.civTalk = null;
    target.tvPinYin = null;
    target.llLayout = null;
    target.llBottomLayout = null;
    target.llTopLayout = null;
    target.civAdd = null;
    target.etCount = null;
    target.civSub = null;
    target.llLayout_1 = null;
    target.rlLayout_2 = null;

    // The anonymous listeners capture target, so detaching them breaks the link from the views
    // back to the activity; the stored View is then dropped.
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
  }
}
