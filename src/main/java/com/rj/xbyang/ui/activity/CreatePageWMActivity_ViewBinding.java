/*
 * Binds the views of the activity's layout to the fields of a CreatePageWMActivity and routes
 * every click on 31 of those views to the activity's single onClick(View) method, then tears all
 * of that down in unbind. The constructor walks the view tree under a root view, resolving each id
 * with Butter Knife's Utils helpers, which fail rather than return null when an id is absent or
 * has the wrong type. For each clickable view it keeps a private reference alongside the activity
 * field and attaches a debounced listener. Call order matters: construct once, then call unbind at
 * most once; a second unbind throws. The target and the per-view click references are the only
 * state, shared between the constructor and unbind.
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

public class CreatePageWMActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set by the constructor and nulled by unbind, where a null value
   * marks that the bindings were already cleared.
   */
  private CreatePageWMActivity target;

  /**
   * Each *Click field keeps the exact View that received a listener. unbind needs these to detach
   * the listeners after it has already nulled the activity's own fields, and some activity fields
   * hold a cast type rather than the raw View.
   */
  private View viewOneClick;

  private View viewTwoClick;

  private View viewThreeClick;

  private View viewFourClick;

  private View viewFiveClick;

  private View ivYesClick;

  private View rlIn1Click;

  private View rlIn2Click;

  private View rlIn3Click;

  private View rlOut1Click;

  private View rlOut2Click;

  private View rlOut3Click;

  private View ivSub1Click;

  private View ivAdd1Click;

  private View ivSub2Click;

  private View ivAdd2Click;

  private View llInLineSelectClick;

  private View llOutLineSelectClick;

  private View ivAddTableClick;

  private View ivYes2Click;

  private View ivYes3Click;

  private View llFaceClick;

  private View llThemeClick;

  private View ivYes5Click;

  private View rlSaveClick;

  private View ivBackClick;

  private View civToUpClick;

  private View civToDownClick;

  private View civPrinterClick;

  private View tvSendClick;

  private View tvDraftClick;

  /**
   * Convenience form that uses the activity window's decor view as the search root, so every id is
   * looked up across the whole window content.
   */
  @UiThread
  public CreatePageWMActivity_ViewBinding(CreatePageWMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread because it touches views and installs listeners. Lookups run top to
   * bottom, so the first id missing from source aborts construction, leaving the earlier fields
   * already assigned.
   */
  @UiThread
  public CreatePageWMActivity_ViewBinding(final CreatePageWMActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view: it is first found as a plain View so the same
    // reference can go into the activity field, the matching *Click field and setOnClickListener.
    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted description only feeds the
    // error message, so if rbText were missing or not a RadioButton, the failure would name field
    // 'rbText'.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.rbText = Utils.findRequiredViewAsType(source, R.id.rbText, "field 'rbText'", RadioButton.class);
    target.rbTable = Utils.findRequiredViewAsType(source, R.id.rbTable, "field 'rbTable'", RadioButton.class);
    target.rbPicture = Utils.findRequiredViewAsType(source, R.id.rbPicture, "field 'rbPicture'", RadioButton.class);
    target.rbPaster = Utils.findRequiredViewAsType(source, R.id.rbPaster, "field 'rbPaster'", RadioButton.class);
    target.rbQrCode = Utils.findRequiredViewAsType(source, R.id.rbQrCode, "field 'rbQrCode'", RadioButton.class);
    target.rbScrawl = Utils.findRequiredViewAsType(source, R.id.rbScrawl, "field 'rbScrawl'", RadioButton.class);
    // viewOne, viewTwo, viewThree and viewFive are stored as plain View with no cast, so the
    // layout may use any view type for them. viewFour, below, is cast to LinearLayout instead.
    view = Utils.findRequiredView(source, R.id.viewOne, "field 'viewOne' and method 'onClick'");
    target.viewOne = view;
    viewOneClick = view;
    // Butter Knife's DebouncingOnClickListener calls doClick only when clicks are not arriving in
    // rapid succession, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same target.onClick, passing the
        // clicked view as p0, so that one method must tell the sources apart from the view it
        // receives. The anonymous class captures the final target parameter, which is why unbind
        // removes the listeners.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewTwo, "field 'viewTwo' and method 'onClick'");
    target.viewTwo = view;
    viewTwoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewThree, "field 'viewThree' and method 'onClick'");
    target.viewThree = view;
    viewThreeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewFour, "field 'viewFour' and method 'onClick'");
    // castView checks that the already found view is a LinearLayout before assigning it. The click
    // listener is still attached to the uncast view reference.
    target.viewFour = Utils.castView(view, R.id.viewFour, "field 'viewFour'", LinearLayout.class);
    viewFourClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewFive, "field 'viewFive' and method 'onClick'");
    target.viewFive = view;
    viewFiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text tab strip and its fragment container are bound as fields only, with no listener, so
    // any tab switching is handled by the activity itself.
    target.textTabLayout = Utils.findRequiredViewAsType(source, R.id.textTabLayout, "field 'textTabLayout'", CommonTabLayout.class);
    target.flTextFragments = Utils.findRequiredViewAsType(source, R.id.flTextFragments, "field 'flTextFragments'", FrameLayout.class);
    // ivYes, and later ivYes2, ivYes3 and ivYes5, are each bound to their own id but share the
    // same onClick entry point.
    view = Utils.findRequiredView(source, R.id.ivYes, "field 'ivYes' and method 'onClick'");
    target.ivYes = Utils.castView(view, R.id.ivYes, "field 'ivYes'", AppCompatImageView.class);
    ivYesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These six CircleImageView fields get no click listener here. Only the rlIn_* and rlOut_*
    // RelativeLayouts that follow are clickable.
    target.ivIn_1 = Utils.findRequiredViewAsType(source, R.id.ivIn_1, "field 'ivIn_1'", CircleImageView.class);
    target.ivIn_2 = Utils.findRequiredViewAsType(source, R.id.ivIn_2, "field 'ivIn_2'", CircleImageView.class);
    target.ivIn_3 = Utils.findRequiredViewAsType(source, R.id.ivIn_3, "field 'ivIn_3'", CircleImageView.class);
    target.ivOut_1 = Utils.findRequiredViewAsType(source, R.id.ivOut_1, "field 'ivOut_1'", CircleImageView.class);
    target.ivOut_2 = Utils.findRequiredViewAsType(source, R.id.ivOut_2, "field 'ivOut_2'", CircleImageView.class);
    target.ivOut_3 = Utils.findRequiredViewAsType(source, R.id.ivOut_3, "field 'ivOut_3'", CircleImageView.class);
    // rlIn_1 to rlIn_3 and rlOut_1 to rlOut_3 follow the same find, cast to RelativeLayout,
    // remember and listen pattern, each with its own *Click field.
    view = Utils.findRequiredView(source, R.id.rlIn_1, "field 'rlIn_1' and method 'onClick'");
    target.rlIn_1 = Utils.castView(view, R.id.rlIn_1, "field 'rlIn_1'", RelativeLayout.class);
    rlIn1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIn_2, "field 'rlIn_2' and method 'onClick'");
    target.rlIn_2 = Utils.castView(view, R.id.rlIn_2, "field 'rlIn_2'", RelativeLayout.class);
    rlIn2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIn_3, "field 'rlIn_3' and method 'onClick'");
    target.rlIn_3 = Utils.castView(view, R.id.rlIn_3, "field 'rlIn_3'", RelativeLayout.class);
    rlIn3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOut_1, "field 'rlOut_1' and method 'onClick'");
    target.rlOut_1 = Utils.castView(view, R.id.rlOut_1, "field 'rlOut_1'", RelativeLayout.class);
    rlOut1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOut_2, "field 'rlOut_2' and method 'onClick'");
    target.rlOut_2 = Utils.castView(view, R.id.rlOut_2, "field 'rlOut_2'", RelativeLayout.class);
    rlOut2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOut_3, "field 'rlOut_3' and method 'onClick'");
    target.rlOut_3 = Utils.castView(view, R.id.rlOut_3, "field 'rlOut_3'", RelativeLayout.class);
    rlOut3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSub_1, "field 'ivSub_1' and method 'onClick'");
    target.ivSub_1 = Utils.castView(view, R.id.ivSub_1, "field 'ivSub_1'", ClickImageView.class);
    ivSub1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd_1, "field 'ivAdd_1' and method 'onClick'");
    target.ivAdd_1 = Utils.castView(view, R.id.ivAdd_1, "field 'ivAdd_1'", ClickImageView.class);
    ivAdd1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etCount_1 and etCount_2 are bound without any listener, so this class never observes their
    // text and the activity must read or watch them itself.
    target.etCount_1 = Utils.findRequiredViewAsType(source, R.id.etCount_1, "field 'etCount_1'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ivSub_2, "field 'ivSub_2' and method 'onClick'");
    target.ivSub_2 = Utils.castView(view, R.id.ivSub_2, "field 'ivSub_2'", ClickImageView.class);
    ivSub2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd_2, "field 'ivAdd_2' and method 'onClick'");
    target.ivAdd_2 = Utils.castView(view, R.id.ivAdd_2, "field 'ivAdd_2'", ClickImageView.class);
    ivAdd2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCount_2 = Utils.findRequiredViewAsType(source, R.id.etCount_2, "field 'etCount_2'", AppCompatEditText.class);
    // The two line-select LinearLayouts are clickable, while the inLine and outLine views after
    // them are bound as uncast Views with no listener.
    view = Utils.findRequiredView(source, R.id.llInLineSelect, "field 'llInLineSelect' and method 'onClick'");
    target.llInLineSelect = Utils.castView(view, R.id.llInLineSelect, "field 'llInLineSelect'", LinearLayout.class);
    llInLineSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOutLineSelect, "field 'llOutLineSelect' and method 'onClick'");
    target.llOutLineSelect = Utils.castView(view, R.id.llOutLineSelect, "field 'llOutLineSelect'", LinearLayout.class);
    llOutLineSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView without a type check, so inLine and outLine may be any View subclass in the
    // layout.
    target.inLine = Utils.findRequiredView(source, R.id.inLine, "field 'inLine'");
    target.outLine = Utils.findRequiredView(source, R.id.outLine, "field 'outLine'");
    view = Utils.findRequiredView(source, R.id.ivAddTable, "field 'ivAddTable' and method 'onClick'");
    target.ivAddTable = Utils.castView(view, R.id.ivAddTable, "field 'ivAddTable'", AppCompatImageView.class);
    ivAddTableClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivYes2, "field 'ivYes2' and method 'onClick'");
    target.ivYes2 = Utils.castView(view, R.id.ivYes2, "field 'ivYes2'", AppCompatImageView.class);
    ivYes2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The picture tab strip, its fragment container and, further down, the QR-code pair repeat the
    // text tab pattern: fields only, no listeners.
    target.picTabLayout = Utils.findRequiredViewAsType(source, R.id.picTabLayout, "field 'picTabLayout'", CommonTabLayout.class);
    target.flPicFragments = Utils.findRequiredViewAsType(source, R.id.flPicFragments, "field 'flPicFragments'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivYes3, "field 'ivYes3' and method 'onClick'");
    target.ivYes3 = Utils.castView(view, R.id.ivYes3, "field 'ivYes3'", AppCompatImageView.class);
    ivYes3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFace, "field 'llFace' and method 'onClick'");
    target.llFace = Utils.castView(view, R.id.llFace, "field 'llFace'", LinearLayout.class);
    llFaceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTheme, "field 'llTheme' and method 'onClick'");
    target.llTheme = Utils.castView(view, R.id.llTheme, "field 'llTheme'", LinearLayout.class);
    llThemeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qrCodeTabLayout = Utils.findRequiredViewAsType(source, R.id.qrCodeTabLayout, "field 'qrCodeTabLayout'", CommonTabLayout.class);
    target.flQrCodeFragments = Utils.findRequiredViewAsType(source, R.id.flQrCodeFragments, "field 'flQrCodeFragments'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivYes5, "field 'ivYes5' and method 'onClick'");
    target.ivYes5 = Utils.castView(view, R.id.ivYes5, "field 'ivYes5'", AppCompatImageView.class);
    ivYes5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlSave, and later tvSend and tvDraft, are ordinary clickable views here. Whatever saving or
    // sending means is decided entirely in target.onClick.
    view = Utils.findRequiredView(source, R.id.rlSave, "field 'rlSave' and method 'onClick'");
    target.rlSave = Utils.castView(view, R.id.rlSave, "field 'rlSave'", RelativeLayout.class);
    rlSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scroll container is bound only so the activity can reach it. No listener is attached.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llLayerChange is bound as a field only, while the civToUp, civToDown and civPrinter controls
    // that follow each get a click listener.
    target.llLayerChange = Utils.findRequiredViewAsType(source, R.id.llLayerChange, "field 'llLayerChange'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.civToUp, "field 'civToUp' and method 'onClick'");
    target.civToUp = Utils.castView(view, R.id.civToUp, "field 'civToUp'", ClickImageView.class);
    civToUpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civToDown, "field 'civToDown' and method 'onClick'");
    target.civToDown = Utils.castView(view, R.id.civToDown, "field 'civToDown'", ClickImageView.class);
    civToDownClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civPrinter, "field 'civPrinter' and method 'onClick'");
    target.civPrinter = Utils.castView(view, R.id.civPrinter, "field 'civPrinter'", ClickImageView.class);
    civPrinterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mStickerView, etTemp and ivBackGround are non-clickable fields. The StickerView type check
    // fails if the layout element at mStickerView is not that library view.
    target.mStickerView = Utils.findRequiredViewAsType(source, R.id.mStickerView, "field 'mStickerView'", StickerView.class);
    target.etTemp = Utils.findRequiredViewAsType(source, R.id.etTemp, "field 'etTemp'", AppCompatEditText.class);
    target.ivBackGround = Utils.findRequiredViewAsType(source, R.id.ivBackGround, "field 'ivBackGround'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    tvSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is tv_draft while the field and the description text use tvDraft, so a lookup
    // failure names 'tvDraft' even though the id being searched is tv_draft.
    view = Utils.findRequiredView(source, R.id.tv_draft, "field 'tvDraft' and method 'onClick'");
    target.tvDraft = Utils.castView(view, R.id.tv_draft, "field 'tvDraft'", TextView.class);
    tvDraftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three containers are bound without listeners. Both mRootView and mFrameLayout are
    // cast to LinearLayout, so the layout must declare them as LinearLayout or a subclass.
    target.mFrameLayout2 = Utils.findRequiredViewAsType(source, R.id.mFrameLayout2, "field 'mFrameLayout2'", FrameLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a repeated
    // call hits the null check and throws IllegalStateException instead of clearing twice.
    CreatePageWMActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor assigned is set back to null, so the activity stops holding
    // its views. Any activity code that reads these fields after unbind will see null.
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
    target.etTemp = null;
    target.ivBackGround = null;
    target.tvSend = null;
    target.tvDraft = null;
    target.mFrameLayout2 = null;
    target.mRootView = null;
    target.mFrameLayout = null;

    // Listeners are removed through the saved *Click references because the activity fields are
    // already null at this point. Dropping each listener also releases the anonymous class's
    // captured reference to the activity.
    viewOneClick.setOnClickListener(null);
    viewOneClick = null;
    viewTwoClick.setOnClickListener(null);
    viewTwoClick = null;
    viewThreeClick.setOnClickListener(null);
    viewThreeClick = null;
    viewFourClick.setOnClickListener(null);
    viewFourClick = null;
    viewFiveClick.setOnClickListener(null);
    viewFiveClick = null;
    ivYesClick.setOnClickListener(null);
    ivYesClick = null;
    rlIn1Click.setOnClickListener(null);
    rlIn1Click = null;
    rlIn2Click.setOnClickListener(null);
    rlIn2Click = null;
    rlIn3Click.setOnClickListener(null);
    rlIn3Click = null;
    rlOut1Click.setOnClickListener(null);
    rlOut1Click = null;
    rlOut2Click.setOnClickListener(null);
    rlOut2Click = null;
    rlOut3Click.setOnClickListener(null);
    rlOut3Click = null;
    ivSub1Click.setOnClickListener(null);
    ivSub1Click = null;
    ivAdd1Click.setOnClickListener(null);
    ivAdd1Click = null;
    ivSub2Click.setOnClickListener(null);
    ivSub2Click = null;
    ivAdd2Click.setOnClickListener(null);
    ivAdd2Click = null;
    llInLineSelectClick.setOnClickListener(null);
    llInLineSelectClick = null;
    llOutLineSelectClick.setOnClickListener(null);
    llOutLineSelectClick = null;
    ivAddTableClick.setOnClickListener(null);
    ivAddTableClick = null;
    ivYes2Click.setOnClickListener(null);
    ivYes2Click = null;
    ivYes3Click.setOnClickListener(null);
    ivYes3Click = null;
    llFaceClick.setOnClickListener(null);
    llFaceClick = null;
    llThemeClick.setOnClickListener(null);
    llThemeClick = null;
    ivYes5Click.setOnClickListener(null);
    ivYes5Click = null;
    rlSaveClick.setOnClickListener(null);
    rlSaveClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    civToUpClick.setOnClickListener(null);
    civToUpClick = null;
    civToDownClick.setOnClickListener(null);
    civToDownClick = null;
    civPrinterClick.setOnClickListener(null);
    civPrinterClick = null;
    tvSendClick.setOnClickListener(null);
    tvSendClick = null;
    tvDraftClick.setOnClickListener(null);
    // tvDraftClick is the last of the 31 click references. Each one is detached and nulled in
    // pairs, so none of the views keeps a listener that points back into this binding.
    tvDraftClick = null;
  }
}
