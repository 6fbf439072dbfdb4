/*
 * Connects the widgets of the EditSubscribeActivity layout to the activity's fields and sends
 * clicks from thirty of them to the single target.onClick method, then undoes both on request. The
 * constructor looks up each view by resource id under a source view, which is the window's decor
 * view by default. It stores each view in the activity and, for clickable ones, also in a private
 * field of this binder. unbind must come after the constructor and only once: it clears the
 * activity's fields, then uses the private copies to detach the listeners. All of it is meant to
 * run on the main thread.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.rj.xbyang.R;
import com.softgarden.baselibrary.widget.ClickImageView;
import com.xiaopo.flying.sticker.StickerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binder can hold it and call unbind
 * when the activity's views should no longer be referenced.
 */
public class EditSubscribeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind sets it to null, and a second unbind
   * fails because of that.
   */
  private EditSubscribeActivity target;

  /**
   * Private copies of every view that got a click listener. unbind nulls the activity's own fields
   * before it detaches listeners, so these copies are what it uses to reach the views afterwards.
   */
  private View viewOneClickView;
  private View viewTwoClickView;
  private View viewThreeClickView;
  private View viewFourClickView;
  private View viewFiveClickView;
  private View ivYesClickView;
  private View rlIn_1ClickView;
  private View rlIn_2ClickView;
  private View rlIn_3ClickView;
  private View rlOut_1ClickView;
  private View rlOut_2ClickView;
  private View rlOut_3ClickView;
  private View ivSub_1ClickView;
  private View ivAdd_1ClickView;
  private View ivSub_2ClickView;
  private View ivAdd_2ClickView;
  private View llInLineSelectClickView;
  private View llOutLineSelectClickView;
  private View ivAddTableClickView;
  private View ivYes2ClickView;
  private View ivYes3ClickView;
  private View llFaceClickView;
  private View llThemeClickView;
  private View ivYes5ClickView;
  private View rlSaveClickView;
  private View ivBackClickView;
  private View civToUpClickView;
  private View civToDownClickView;
  private View civPrinterClickView;
  private View tvSendClickView;

  /**
   * Binds against the activity's whole window. The layout must already be set before this call, or
   * the required lookups below find nothing and throw.
   */
  @UiThread
  public EditSubscribeActivity_ViewBinding(EditSubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the same lookups can run against any view tree that contains these
   * ids. The target is final because each click listener below captures it.
   */
  @UiThread
  public EditSubscribeActivity_ViewBinding(final EditSubscribeActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view: it holds the looked-up view until
    // both the target field and the matching private copy have been assigned.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted string only names the field in that error message. A layout change
    // that drops or retypes a view therefore breaks binding here, at creation, not later at use.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.rbText = Utils.findRequiredViewAsType(source, R.id.rbText, "field 'rbText'", RadioButton.class);
    target.rbTable = Utils.findRequiredViewAsType(source, R.id.rbTable, "field 'rbTable'", RadioButton.class);
    target.rbPicture = Utils.findRequiredViewAsType(source, R.id.rbPicture, "field 'rbPicture'", RadioButton.class);
    target.rbPaster = Utils.findRequiredViewAsType(source, R.id.rbPaster, "field 'rbPaster'", RadioButton.class);
    target.rbQrCode = Utils.findRequiredViewAsType(source, R.id.rbQrCode, "field 'rbQrCode'", RadioButton.class);
    target.rbScrawl = Utils.findRequiredViewAsType(source, R.id.rbScrawl, "field 'rbScrawl'", RadioButton.class);
    // The looked-up view goes straight into target.viewOne without a cast, so that field is typed
    // as a plain View; the same holds for viewTwo, viewThree and viewFive.
    view = Utils.findRequiredView(source, R.id.viewOne, "field 'viewOne' and method 'onClick'");
    target.viewOne = view;
    viewOneClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled, until the main thread re-enables clicks. This keeps a double
    // tap from running onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same target.onClick, so the activity
        // has to tell the thirty views apart, normally by p0's id. A new clickable view needs both
        // a listener here and a branch there.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewTwo, "field 'viewTwo' and method 'onClick'");
    target.viewTwo = view;
    viewTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewThree, "field 'viewThree' and method 'onClick'");
    target.viewThree = view;
    viewThreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewFour, "field 'viewFour' and method 'onClick'");
    // Unlike the first three, viewFour is cast to LinearLayout. castView throws if the layout
    // declares a different widget type under this id, even though findRequiredView already
    // succeeded.
    target.viewFour = Utils.castView(view, R.id.viewFour, "field 'viewFour'", LinearLayout.class);
    viewFourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewFive, "field 'viewFive' and method 'onClick'");
    // Bound like viewOne: kept as a plain View and routed to the shared onClick.
    target.viewFive = view;
    viewFiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text panel's tab strip and the frame it switches between. Neither is clickable, so
    // neither gets a private copy or a listener.
    target.textTabLayout = Utils.findRequiredViewAsType(source, R.id.textTabLayout, "field 'textTabLayout'", CommonTabLayout.class);
    target.flTextFragments = Utils.findRequiredViewAsType(source, R.id.flTextFragments, "field 'flTextFragments'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivYes, "field 'ivYes' and method 'onClick'");
    // ivYes, and later ivYes2, ivYes3 and ivYes5, are four separate AppCompatImageViews. They all
    // land in the same onClick, so the activity must use their distinct ids to decide which panel
    // is being confirmed.
    target.ivYes = Utils.castView(view, R.id.ivYes, "field 'ivYes'", AppCompatImageView.class);
    ivYesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Six circular image views, three for the "In" group and three for the "Out" group. They are
    // only looked up; the taps land on the RelativeLayouts bound next.
    target.ivIn_1 = Utils.findRequiredViewAsType(source, R.id.ivIn_1, "field 'ivIn_1'", CircleImageView.class);
    target.ivIn_2 = Utils.findRequiredViewAsType(source, R.id.ivIn_2, "field 'ivIn_2'", CircleImageView.class);
    target.ivIn_3 = Utils.findRequiredViewAsType(source, R.id.ivIn_3, "field 'ivIn_3'", CircleImageView.class);
    target.ivOut_1 = Utils.findRequiredViewAsType(source, R.id.ivOut_1, "field 'ivOut_1'", CircleImageView.class);
    target.ivOut_2 = Utils.findRequiredViewAsType(source, R.id.ivOut_2, "field 'ivOut_2'", CircleImageView.class);
    target.ivOut_3 = Utils.findRequiredViewAsType(source, R.id.ivOut_3, "field 'ivOut_3'", CircleImageView.class);
    // Each rlIn_n and rlOut_n container is clickable on its own. rlIn_1 through rlIn_3 and rlOut_1
    // through rlOut_3 give six ids that onClick must handle.
    view = Utils.findRequiredView(source, R.id.rlIn_1, "field 'rlIn_1' and method 'onClick'");
    target.rlIn_1 = Utils.castView(view, R.id.rlIn_1, "field 'rlIn_1'", RelativeLayout.class);
    rlIn_1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIn_2, "field 'rlIn_2' and method 'onClick'");
    target.rlIn_2 = Utils.castView(view, R.id.rlIn_2, "field 'rlIn_2'", RelativeLayout.class);
    rlIn_2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIn_3, "field 'rlIn_3' and method 'onClick'");
    target.rlIn_3 = Utils.castView(view, R.id.rlIn_3, "field 'rlIn_3'", RelativeLayout.class);
    rlIn_3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOut_1, "field 'rlOut_1' and method 'onClick'");
    target.rlOut_1 = Utils.castView(view, R.id.rlOut_1, "field 'rlOut_1'", RelativeLayout.class);
    rlOut_1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOut_2, "field 'rlOut_2' and method 'onClick'");
    target.rlOut_2 = Utils.castView(view, R.id.rlOut_2, "field 'rlOut_2'", RelativeLayout.class);
    rlOut_2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOut_3, "field 'rlOut_3' and method 'onClick'");
    target.rlOut_3 = Utils.castView(view, R.id.rlOut_3, "field 'rlOut_3'", RelativeLayout.class);
    rlOut_3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The first subtract/add pair, cast to the base library's ClickImageView. Both buttons sit
    // beside etCount_1. Any change to the count is made in onClick, since nothing here links the
    // buttons to the field.
    view = Utils.findRequiredView(source, R.id.ivSub_1, "field 'ivSub_1' and method 'onClick'");
    target.ivSub_1 = Utils.castView(view, R.id.ivSub_1, "field 'ivSub_1'", ClickImageView.class);
    ivSub_1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd_1, "field 'ivAdd_1' and method 'onClick'");
    target.ivAdd_1 = Utils.castView(view, R.id.ivAdd_1, "field 'ivAdd_1'", ClickImageView.class);
    ivAdd_1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain edit field with no listener attached here; the activity reads or writes it itself.
    target.etCount_1 = Utils.findRequiredViewAsType(source, R.id.etCount_1, "field 'etCount_1'", AppCompatEditText.class);
    // The second subtract/add pair, bound exactly like the first and paired with etCount_2 below.
    view = Utils.findRequiredView(source, R.id.ivSub_2, "field 'ivSub_2' and method 'onClick'");
    target.ivSub_2 = Utils.castView(view, R.id.ivSub_2, "field 'ivSub_2'", ClickImageView.class);
    ivSub_2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd_2, "field 'ivAdd_2' and method 'onClick'");
    target.ivAdd_2 = Utils.castView(view, R.id.ivAdd_2, "field 'ivAdd_2'", ClickImageView.class);
    ivAdd_2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCount_2 = Utils.findRequiredViewAsType(source, R.id.etCount_2, "field 'etCount_2'", AppCompatEditText.class);
    // Two clickable selector rows. inLine and outLine, bound just after them, are separate
    // non-clickable views looked up as plain Views.
    view = Utils.findRequiredView(source, R.id.llInLineSelect, "field 'llInLineSelect' and method 'onClick'");
    target.llInLineSelect = Utils.castView(view, R.id.llInLineSelect, "field 'llInLineSelect'", LinearLayout.class);
    llInLineSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOutLineSelect, "field 'llOutLineSelect' and method 'onClick'");
    target.llOutLineSelect = Utils.castView(view, R.id.llOutLineSelect, "field 'llOutLineSelect'", LinearLayout.class);
    llOutLineSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain findRequiredView with no cast, so any View subclass with this id satisfies the
    // binding.
    target.inLine = Utils.findRequiredView(source, R.id.inLine, "field 'inLine'");
    target.outLine = Utils.findRequiredView(source, R.id.outLine, "field 'outLine'");
    // The table panel's controls: an add button followed by its own confirm button, both routed to
    // onClick.
    view = Utils.findRequiredView(source, R.id.ivAddTable, "field 'ivAddTable' and method 'onClick'");
    target.ivAddTable = Utils.castView(view, R.id.ivAddTable, "field 'ivAddTable'", AppCompatImageView.class);
    ivAddTableClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivYes2, "field 'ivYes2' and method 'onClick'");
    target.ivYes2 = Utils.castView(view, R.id.ivYes2, "field 'ivYes2'", AppCompatImageView.class);
    ivYes2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The picture panel repeats the text panel's pattern of a tab layout plus a fragment frame,
    // followed by its own confirm button.
    target.picTabLayout = Utils.findRequiredViewAsType(source, R.id.picTabLayout, "field 'picTabLayout'", CommonTabLayout.class);
    target.flPicFragments = Utils.findRequiredViewAsType(source, R.id.flPicFragments, "field 'flPicFragments'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivYes3, "field 'ivYes3' and method 'onClick'");
    target.ivYes3 = Utils.castView(view, R.id.ivYes3, "field 'ivYes3'", AppCompatImageView.class);
    ivYes3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two clickable LinearLayout rows, llFace and llTheme, each with its own id for onClick to
    // branch on.
    view = Utils.findRequiredView(source, R.id.llFace, "field 'llFace' and method 'onClick'");
    target.llFace = Utils.castView(view, R.id.llFace, "field 'llFace'", LinearLayout.class);
    llFaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTheme, "field 'llTheme' and method 'onClick'");
    target.llTheme = Utils.castView(view, R.id.llTheme, "field 'llTheme'", LinearLayout.class);
    llThemeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The QR code panel's tab layout and fragment frame, bound without listeners, followed by the
    // confirm button ivYes5.
    target.qrCodeTabLayout = Utils.findRequiredViewAsType(source, R.id.qrCodeTabLayout, "field 'qrCodeTabLayout'", CommonTabLayout.class);
    target.flQrCodeFragments = Utils.findRequiredViewAsType(source, R.id.flQrCodeFragments, "field 'flQrCodeFragments'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivYes5, "field 'ivYes5' and method 'onClick'");
    target.ivYes5 = Utils.castView(view, R.id.ivYes5, "field 'ivYes5'", AppCompatImageView.class);
    ivYes5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlSave, the back button and the send text view are also routed to the shared onClick; none
    // of them has a dedicated handler.
    view = Utils.findRequiredView(source, R.id.rlSave, "field 'rlSave' and method 'onClick'");
    target.rlSave = Utils.castView(view, R.id.rlSave, "field 'rlSave'", RelativeLayout.class);
    rlSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener so the activity can control scrolling itself.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container of the layer controls is bound for the activity's own use; only the buttons
    // inside it get listeners.
    target.llLayerChange = Utils.findRequiredViewAsType(source, R.id.llLayerChange, "field 'llLayerChange'", LinearLayout.class);
    // civToUp, civToDown and civPrinter are three ClickImageViews, each debounced and routed to
    // onClick like the rest.
    view = Utils.findRequiredView(source, R.id.civToUp, "field 'civToUp' and method 'onClick'");
    target.civToUp = Utils.castView(view, R.id.civToUp, "field 'civToUp'", ClickImageView.class);
    civToUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civToDown, "field 'civToDown' and method 'onClick'");
    target.civToDown = Utils.castView(view, R.id.civToDown, "field 'civToDown'", ClickImageView.class);
    civToDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civPrinter, "field 'civPrinter' and method 'onClick'");
    target.civPrinter = Utils.castView(view, R.id.civPrinter, "field 'civPrinter'", ClickImageView.class);
    civPrinterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sticker canvas, the background image and the root layout are bound only as fields;
    // clicks on them are not handled by this binder.
    target.mStickerView = Utils.findRequiredViewAsType(source, R.id.mStickerView, "field 'mStickerView'", StickerView.class);
    target.ivBackGround = Utils.findRequiredViewAsType(source, R.id.ivBackGround, "field 'ivBackGround'", ImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onClick'");
    // tvSend must really be a TextView, or the cast fails even though the id exists.
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    tvSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookups; if either frame is missing, the constructor throws after every earlier
    // listener has already been attached.
    target.mFrameLayout2 = Utils.findRequiredViewAsType(source, R.id.mFrameLayout2, "field 'mFrameLayout2'", FrameLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSubscribeActivity target = this.target;
    // Guards against a second call: after the first, this.target is null and the call throws
    // instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work below, so even if that work is interrupted a repeat call is
    // still refused.
    this.target = null;

    // Nulling each activity field drops the activity's references to these widgets. Every field
    // assigned in the constructor appears here once, so a newly bound field needs a matching line.
    target.mRadioGroup = null;
    target.rbText = null;
    target.rbTable = null;
    target.rbPicture = null;
    target.rbPaster = null;
    target.rbQrCode = null;
    target.rbScrawl = null;
    target.viewOne = null;
    target.viewTwo = null;
    target.viewThree = null;
    target.viewFour = null;
    target.viewFive = null;
    target.textTabLayout = null;
    target.flTextFragments = null;
    target.ivYes = null;
    target.ivIn_1 = null;
    target.ivIn_2 = null;
    target.ivIn_3 = null;
    target.ivOut_1 = null;
    target.ivOut_2 = null;
    target.ivOut_3 = null;
    target.rlIn_1 = null;
    target.rlIn_2 = null;
    target.rlIn_3 = null;
    target.rlOut_1 = null;
    target.rlOut_2 = null;
    target.rlOut_3 = null;
    target.ivSub_1 = null;
    target.ivAdd_1 = null;
    target.etCount_1 = null;
    target.ivSub_2 = null;
    target.ivAdd_2 = null;
    target.etCount_2 = null;
    target.llInLineSelect = null;
    target.llOutLineSelect = null;
    target.inLine = null;
    target.outLine = null;
    target.ivAddTable = null;
    target.ivYes2 = null;
    target.picTabLayout = null;
    target.flPicFragments = null;
    target.ivYes3 = null;
    target.llFace = null;
    target.llTheme = null;
    target.qrCodeTabLayout = null;
    target.flQrCodeFragments = null;
    target.ivYes5 = null;
    target.rlSave = null;
    target.mScrollView = null;
    target.ivBack = null;
    target.llLayerChange = null;
    target.civToUp = null;
    target.civToDown = null;
    target.civPrinter = null;
    target.mStickerView = null;
    target.ivBackGround = null;
    target.mRootView = null;
    target.tvSend = null;
    target.mFrameLayout2 = null;
    target.mFrameLayout = null;

    // Removing each listener breaks the view-to-listener-to-activity chain, because every
    // anonymous listener captured target. The private copy is then nulled so this binder no longer
    // holds the view either.
    viewOneClickView.setOnClickListener(null);
    viewOneClickView = null;
    viewTwoClickView.setOnClickListener(null);
    viewTwoClickView = null;
    viewThreeClickView.setOnClickListener(null);
    viewThreeClickView = null;
    viewFourClickView.setOnClickListener(null);
    viewFourClickView = null;
    viewFiveClickView.setOnClickListener(null);
    viewFiveClickView = null;
    ivYesClickView.setOnClickListener(null);
    ivYesClickView = null;
    rlIn_1ClickView.setOnClickListener(null);
    rlIn_1ClickView = null;
    rlIn_2ClickView.setOnClickListener(null);
    rlIn_2ClickView = null;
    rlIn_3ClickView.setOnClickListener(null);
    rlIn_3ClickView = null;
    rlOut_1ClickView.setOnClickListener(null);
    rlOut_1ClickView = null;
    rlOut_2ClickView.setOnClickListener(null);
    rlOut_2ClickView = null;
    rlOut_3ClickView.setOnClickListener(null);
    rlOut_3ClickView = null;
    ivSub_1ClickView.setOnClickListener(null);
    ivSub_1ClickView = null;
    ivAdd_1ClickView.setOnClickListener(null);
    ivAdd_1ClickView = null;
    ivSub_2ClickView.setOnClickListener(null);
    ivSub_2ClickView = null;
    ivAdd_2ClickView.setOnClickListener(null);
    ivAdd_2ClickView = null;
    llInLineSelectClickView.setOnClickListener(null);
    llInLineSelectClickView = null;
    llOutLineSelectClickView.setOnClickListener(null);
    llOutLineSelectClickView = null;
    ivAddTableClickView.setOnClickListener(null);
    ivAddTableClickView = null;
    ivYes2ClickView.setOnClickListener(null);
    ivYes2ClickView = null;
    ivYes3ClickView.setOnClickListener(null);
    ivYes3ClickView = null;
    llFaceClickView.setOnClickListener(null);
    llFaceClickView = null;
    llThemeClickView.setOnClickListener(null);
    llThemeClickView = null;
    ivYes5ClickView.setOnClickListener(null);
    ivYes5ClickView = null;
    rlSaveClickView.setOnClickListener(null);
    rlSaveClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    civToUpClickView.setOnClickListener(null);
    civToUpClickView = null;
    civToDownClickView.setOnClickListener(null);
    civToDownClickView = null;
    civPrinterClickView.setOnClickListener(null);
    civPrinterClickView = null;
    // The last of the thirty pairs. A clickable view added to the constructor needs its own
    // setOnClickListener(null) and null assignment here, or its listener keeps the activity
    // reachable.
    tvSendClickView.setOnClickListener(null);
    tvSendClickView = null;
  }
}
