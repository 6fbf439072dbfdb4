/*
 * Connects TextThreeFragment's view fields to the views inside a given root view and sends clicks
 * on the five icon views to the fragment's onClick; unbind undoes all of it. In the constructor
 * each view is looked up by id and checked for type, failing with an exception that names the
 * field if it is missing or of the wrong type. The clickable views are also kept in fields of this
 * class, so their listeners can still be removed after the fragment's fields are nulled. unbind
 * may run only once per binding.
 */
package com.rj.xbyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;
import com.rj.xbyang.widget.bubbleseekbar.BubbleSeekBar;
import com.softgarden.baselibrary.widget.ClickImageView;

public class TextThreeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; once it is null the bindings count as cleared.
   */
  private TextThreeFragment target;

  /**
   * Kept apart from the fragment's fields so that unbind can detach these click listeners after
   * clearing those fields.
   */
  private View ivSubView;
  private View ivAddView;
  private View ivBoldView;
  private View ivItalicView;
  private View ivUnderlineView;

  @UiThread
  public TextThreeFragment_ViewBinding(final TextThreeFragment target, View source) {
    this.target = target;

    View view;
    // The same four steps repeat for each clickable icon: find the view, cast it to
    // ClickImageView, keep it, then attach a DebouncingOnClickListener that forwards to
    // target.onClick. The debouncing listener drops repeat clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.ivSub, "field 'ivSub' and method 'onClick'");
    target.ivSub = Utils.castView(view, R.id.ivSub, "field 'ivSub'", ClickImageView.class);
    ivSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ClickImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have no click handler are found and type-checked in a single call.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mSeekBar, "field 'mSeekBar'", BubbleSeekBar.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rbLeft, "field 'rbLeft'", RadioButton.class);
    target.rbCenter = Utils.findRequiredViewAsType(source, R.id.rbCenter, "field 'rbCenter'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rbRight, "field 'rbRight'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ivBold, "field 'ivBold' and method 'onClick'");
    target.ivBold = Utils.castView(view, R.id.ivBold, "field 'ivBold'", ClickImageView.class);
    ivBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivItalic, "field 'ivItalic' and method 'onClick'");
    target.ivItalic = Utils.castView(view, R.id.ivItalic, "field 'ivItalic'", ClickImageView.class);
    ivItalicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUnderline, "field 'ivUnderline' and method 'onClick'");
    target.ivUnderline = Utils.castView(view, R.id.ivUnderline, "field 'ivUnderline'", ClickImageView.class);
    ivUnderlineView = view;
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
    TextThreeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the fragment keeps no references to views from a layout that is
    // being torn down.
    target.ivSub = null;
    target.ivAdd = null;
    target.mSeekBar = null;
    target.mRadioGroup = null;
    target.rbLeft = null;
    target.rbCenter = null;
    target.rbRight = null;
    target.ivBold = null;
    target.ivItalic = null;
    target.ivUnderline = null;

    // Removes the listeners so these views can no longer call back into the fragment.
    ivSubView.setOnClickListener(null);
    ivSubView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivBoldView.setOnClickListener(null);
    ivBoldView = null;
    ivItalicView.setOnClickListener(null);
    ivItalicView = null;
    ivUnderlineView.setOnClickListener(null);
    ivUnderlineView = null;
  }
}
