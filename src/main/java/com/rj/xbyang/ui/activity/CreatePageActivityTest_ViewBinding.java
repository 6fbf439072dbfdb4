/*
 * Connects the views of a CreatePageActivityTest layout to that activity's fields and routes
 * clicks on many of them to its single onClick method. The constructor finds each view by id under
 * a root view, checks or casts it to the field's declared type, and stores it on the target. For
 * each clickable view it also keeps the view in a private field of its own and attaches a listener
 * that forwards the click. unbind reverses this: it clears every target field, detaches every
 * listener it attached and drops its own references. It may run only once per binding object, and
 * only after the constructor has finished.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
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
import com.rj.xbyang.widget.custom.imaging.view.IMGView;
import com.softgarden.baselibrary.widget.ClickImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the bound activity plus one reference per clickable view, so that unbind can detach
 * exactly the listeners the constructor attached without looking the views up again.
 */
public class CreatePageActivityTest_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where it is set to null; unbind reads it to detect a
   * second call.
   */
  private CreatePageActivityTest target;

  /**
   * Each field ending in ClickedView keeps the untyped View that received a listener; the activity
   * fields cannot serve this purpose because unbind nulls them first.
   */
  private View viewOneClickedView;

  private View viewTwoClickedView;

  private View viewThreeClickedView;

  private View viewFourClickedView;

  private View viewFiveClickedView;

  private View ivYesClickedView;

  private View rlIn_1ClickedView;

  private View rlIn_2ClickedView;

  private View rlIn_3ClickedView;

  private View rlOut_1ClickedView;

  private View rlOut_2ClickedView;

  private View rlOut_3ClickedView;

  private View ivSub_1ClickedView;

  private View ivAdd_1ClickedView;

  private View ivSub_2ClickedView;

  private View ivAdd_2ClickedView;

  private View llInLineSelectClickedView;

  private View llOutLineSelectClickedView;

  private View ivAddTableClickedView;

  private View ivYes2ClickedView;

  private View ivYes3ClickedView;

  private View llFaceClickedView;

  private View llThemeClickedView;

  private View ivYes5ClickedView;

  private View rlSaveClickedView;

  private View ivBackClickedView;

  private View civToUpClickedView;

  private View civToDownClickedView;

  private View civPrinterClickedView;

  /**
   * Convenience form that binds against the activity's whole window instead of a given root view.
   */
  @UiThread
  public CreatePageActivityTest_ViewBinding(CreatePageActivityTest target) {
    // Using the decor view as the root lets every id in the window's hierarchy be found; it must
    // run after the activity has set its content, otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in declaration order; if any lookup or cast throws, the fields and listeners bound
   * before it stay set and the rest stay unset.
   */
  @UiThread
  public CreatePageActivityTest_ViewBinding(final CreatePageActivityTest target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the raw lookup result until the field, the kept
    // reference and the listener have all been set from it.
    View view;
    // findRequiredViewAsType throws when the id is not under source or the view has another type;
    // the quoted text only names the field in that error message.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.rbText = Utils.findRequiredViewAsType(source, R.id.rbText, "field 'rbText'", RadioButton.class);
    target.rbTable = Utils.findRequiredViewAsType(source, R.id.rbTable, "field 'rbTable'", RadioButton.class);
    target.rbPicture = Utils.findRequiredViewAsType(source, R.id.rbPicture, "field 'rbPicture'", RadioButton.class);
    target.rbPaster = Utils.findRequiredViewAsType(source, R.id.rbPaster, "field 'rbPaster'", RadioButton.class);
    target.rbQrCode = Utils.findRequiredViewAsType(source, R.id.rbQrCode, "field 'rbQrCode'", RadioButton.class);
    target.rbScrawl = Utils.findRequiredViewAsType(source, R.id.rbScrawl, "field 'rbScrawl'", RadioButton.class);
    // The field is a plain View, so the raw lookup result is stored without a cast.
    view = Utils.findRequiredView(source, R.id.viewOne, "field 'viewOne' and method 'onClick'");
    target.viewOne = view;
    viewOneClickedView = view;
    // The listener forwards to target.onClick through doClick; ButterKnife's debouncing base drops
    // a further click that arrives before the main thread has re-enabled clicks after the previous
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls this same method with the clicked view, so
        // target.onClick must tell the sources apart, for example by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewTwo, "field 'viewTwo' and method 'onClick'");
    target.viewTwo = view;
    viewTwoClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewThree, "field 'viewThree' and method 'onClick'");
    target.viewThree = view;
    viewThreeClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewFour, "field 'viewFour' and method 'onClick'");
    // The view is looked up untyped first so the listener can go on the plain View; the separate
    // cast then fails with an error naming viewFour if the layout holds something other than a
    // LinearLayout.
    target.viewFour = Utils.castView(view, R.id.viewFour, "field 'viewFour'", LinearLayout.class);
    viewFourClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewFive, "field 'viewFive' and method 'onClick'");
    target.viewFive = view;
    viewFiveClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookup-only bindings: the tab layout and its fragment container get fields but no listener
    // from this class.
    target.textTabLayout = Utils.findRequiredViewAsType(source, R.id.textTabLayout, "field 'textTabLayout'", CommonTabLayout.class);
    target.flTextFragments = Utils.findRequiredViewAsType(source, R.id.flTextFragments, "field 'flTextFragments'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivYes, "field 'ivYes' and method 'onClick'");
    target.ivYes = Utils.castView(view, R.id.ivYes, "field 'ivYes'", AppCompatImageView.class);
    ivYesClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six circular images are fields only; the clickable targets around them are the
    // RelativeLayouts bound next.
    target.ivIn_1 = Utils.findRequiredViewAsType(source, R.id.ivIn_1, "field 'ivIn_1'", CircleImageView.class);
    target.ivIn_2 = Utils.findRequiredViewAsType(source, R.id.ivIn_2, "field 'ivIn_2'", CircleImageView.class);
    target.ivIn_3 = Utils.findRequiredViewAsType(source, R.id.ivIn_3, "field 'ivIn_3'", CircleImageView.class);
    target.ivOut_1 = Utils.findRequiredViewAsType(source, R.id.ivOut_1, "field 'ivOut_1'", CircleImageView.class);
    target.ivOut_2 = Utils.findRequiredViewAsType(source, R.id.ivOut_2, "field 'ivOut_2'", CircleImageView.class);
    target.ivOut_3 = Utils.findRequiredViewAsType(source, R.id.ivOut_3, "field 'ivOut_3'", CircleImageView.class);
    // rlIn_1 to rlIn_3 and rlOut_1 to rlOut_3 follow the same pattern: raw lookup, cast to
    // RelativeLayout, keep the raw view, attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.rlIn_1, "field 'rlIn_1' and method 'onClick'");
    target.rlIn_1 = Utils.castView(view, R.id.rlIn_1, "field 'rlIn_1'", RelativeLayout.class);
    rlIn_1ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIn_2, "field 'rlIn_2' and method 'onClick'");
    target.rlIn_2 = Utils.castView(view, R.id.rlIn_2, "field 'rlIn_2'", RelativeLayout.class);
    rlIn_2ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIn_3, "field 'rlIn_3' and method 'onClick'");
    target.rlIn_3 = Utils.castView(view, R.id.rlIn_3, "field 'rlIn_3'", RelativeLayout.class);
    rlIn_3ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOut_1, "field 'rlOut_1' and method 'onClick'");
    target.rlOut_1 = Utils.castView(view, R.id.rlOut_1, "field 'rlOut_1'", RelativeLayout.class);
    rlOut_1ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOut_2, "field 'rlOut_2' and method 'onClick'");
    target.rlOut_2 = Utils.castView(view, R.id.rlOut_2, "field 'rlOut_2'", RelativeLayout.class);
    rlOut_2ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOut_3, "field 'rlOut_3' and method 'onClick'");
    target.rlOut_3 = Utils.castView(view, R.id.rlOut_3, "field 'rlOut_3'", RelativeLayout.class);
    rlOut_3ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two sub and add pairs are ClickImageView instances; like the rest, their clicks reach
    // the shared onClick, so any increment or decrement logic is decided there.
    view = Utils.findRequiredView(source, R.id.ivSub_1, "field 'ivSub_1' and method 'onClick'");
    target.ivSub_1 = Utils.castView(view, R.id.ivSub_1, "field 'ivSub_1'", ClickImageView.class);
    ivSub_1ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd_1, "field 'ivAdd_1' and method 'onClick'");
    target.ivAdd_1 = Utils.castView(view, R.id.ivAdd_1, "field 'ivAdd_1'", ClickImageView.class);
    ivAdd_1ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSub_2, "field 'ivSub_2' and method 'onClick'");
    target.ivSub_2 = Utils.castView(view, R.id.ivSub_2, "field 'ivSub_2'", ClickImageView.class);
    ivSub_2ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd_2, "field 'ivAdd_2' and method 'onClick'");
    target.ivAdd_2 = Utils.castView(view, R.id.ivAdd_2, "field 'ivAdd_2'", ClickImageView.class);
    ivAdd_2ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two line-select containers are clickable LinearLayouts, while inLine and outLine below
    // are plain views with no listener.
    view = Utils.findRequiredView(source, R.id.llInLineSelect, "field 'llInLineSelect' and method 'onClick'");
    target.llInLineSelect = Utils.castView(view, R.id.llInLineSelect, "field 'llInLineSelect'", LinearLayout.class);
    llInLineSelectClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOutLineSelect, "field 'llOutLineSelect' and method 'onClick'");
    target.llOutLineSelect = Utils.castView(view, R.id.llOutLineSelect, "field 'llOutLineSelect'", LinearLayout.class);
    llOutLineSelectClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No type is requested here, so any view class with this id is accepted.
    target.inLine = Utils.findRequiredView(source, R.id.inLine, "field 'inLine'");
    target.outLine = Utils.findRequiredView(source, R.id.outLine, "field 'outLine'");
    view = Utils.findRequiredView(source, R.id.ivAddTable, "field 'ivAddTable' and method 'onClick'");
    target.ivAddTable = Utils.castView(view, R.id.ivAddTable, "field 'ivAddTable'", AppCompatImageView.class);
    ivAddTableClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivYes2, "field 'ivYes2' and method 'onClick'");
    target.ivYes2 = Utils.castView(view, R.id.ivYes2, "field 'ivYes2'", AppCompatImageView.class);
    ivYes2ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The picture and QR-code tab layouts and containers are bound like the text ones above,
    // without listeners.
    target.picTabLayout = Utils.findRequiredViewAsType(source, R.id.picTabLayout, "field 'picTabLayout'", CommonTabLayout.class);
    target.flPicFragments = Utils.findRequiredViewAsType(source, R.id.flPicFragments, "field 'flPicFragments'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivYes3, "field 'ivYes3' and method 'onClick'");
    target.ivYes3 = Utils.castView(view, R.id.ivYes3, "field 'ivYes3'", AppCompatImageView.class);
    ivYes3ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFace, "field 'llFace' and method 'onClick'");
    target.llFace = Utils.castView(view, R.id.llFace, "field 'llFace'", LinearLayout.class);
    llFaceClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTheme, "field 'llTheme' and method 'onClick'");
    target.llTheme = Utils.castView(view, R.id.llTheme, "field 'llTheme'", LinearLayout.class);
    llThemeClickedView = view;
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
    ivYes5ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSave, "field 'rlSave' and method 'onClick'");
    target.rlSave = Utils.castView(view, R.id.rlSave, "field 'rlSave'", RelativeLayout.class);
    rlSaveClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image view, scroll view and background frame are looked up typed and get no listener.
    target.mIMGView = Utils.findRequiredViewAsType(source, R.id.mIMGView, "field 'mIMGView'", IMGView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.flBackgroud = Utils.findRequiredViewAsType(source, R.id.flBackgroud, "field 'flBackgroud'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layer-change container has no listener; only civToUp, civToDown and civPrinter inside
    // this group forward clicks.
    target.llLayerChange = Utils.findRequiredViewAsType(source, R.id.llLayerChange, "field 'llLayerChange'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.civToUp, "field 'civToUp' and method 'onClick'");
    target.civToUp = Utils.castView(view, R.id.civToUp, "field 'civToUp'", ClickImageView.class);
    civToUpClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civToDown, "field 'civToDown' and method 'onClick'");
    target.civToDown = Utils.castView(view, R.id.civToDown, "field 'civToDown'", ClickImageView.class);
    civToDownClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civPrinter, "field 'civPrinter' and method 'onClick'");
    target.civPrinter = Utils.castView(view, R.id.civPrinter, "field 'civPrinter'", ClickImageView.class);
    civPrinterClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSend and mRootView end the bindings; neither receives a listener from this class.
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
  }

  /**
   * The CallSuper annotation requires any subclass override to call this method, so the clearing
   * and detaching below still happen.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the rest of the method can still reach the
    // activity.
    CreatePageActivityTest target = this.target;
    // Guards against a second unbind, or one after a failed constructor run; the target field is
    // null in both cases, so the call throws instead of touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a later unbind call reaches the guard above even if this
    // run stops partway.
    this.target = null;

    // After this point every bound field on the activity is null, so activity code that touches
    // these views after unbind must check for null or it will throw.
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
    target.ivSub_2 = null;
    target.ivAdd_2 = null;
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
    target.mIMGView = null;
    target.mScrollView = null;
    target.flBackgroud = null;
    target.ivBack = null;
    target.llLayerChange = null;
    target.civToUp = null;
    target.civToDown = null;
    target.civPrinter = null;
    target.tvSend = null;
    target.mRootView = null;

    // Each listener is an anonymous class that captures the target; removing it stops the view
    // from calling onClick on the unbound activity and drops that reference. These calls assume
    // the constructor set every kept view; if it stopped early, unbind throws here.
    viewOneClickedView.setOnClickListener(null);
    viewOneClickedView = null;
    viewTwoClickedView.setOnClickListener(null);
    viewTwoClickedView = null;
    viewThreeClickedView.setOnClickListener(null);
    viewThreeClickedView = null;
    viewFourClickedView.setOnClickListener(null);
    viewFourClickedView = null;
    viewFiveClickedView.setOnClickListener(null);
    viewFiveClickedView = null;
    ivYesClickedView.setOnClickListener(null);
    ivYesClickedView = null;
    rlIn_1ClickedView.setOnClickListener(null);
    rlIn_1ClickedView = null;
    rlIn_2ClickedView.setOnClickListener(null);
    rlIn_2ClickedView = null;
    rlIn_3ClickedView.setOnClickListener(null);
    rlIn_3ClickedView = null;
    rlOut_1ClickedView.setOnClickListener(null);
    rlOut_1ClickedView = null;
    rlOut_2ClickedView.setOnClickListener(null);
    rlOut_2ClickedView = null;
    rlOut_3ClickedView.setOnClickListener(null);
    rlOut_3ClickedView = null;
    ivSub_1ClickedView.setOnClickListener(null);
    ivSub_1ClickedView = null;
    ivAdd_1ClickedView.setOnClickListener(null);
    ivAdd_1ClickedView = null;
    ivSub_2ClickedView.setOnClickListener(null);
    ivSub_2ClickedView = null;
    ivAdd_2ClickedView.setOnClickListener(null);
    ivAdd_2ClickedView = null;
    llInLineSelectClickedView.setOnClickListener(null);
    llInLineSelectClickedView = null;
    llOutLineSelectClickedView.setOnClickListener(null);
    llOutLineSelectClickedView = null;
    ivAddTableClickedView.setOnClickListener(null);
    ivAddTableClickedView = null;
    ivYes2ClickedView.setOnClickListener(null);
    ivYes2ClickedView = null;
    ivYes3ClickedView.setOnClickListener(null);
    ivYes3ClickedView = null;
    llFaceClickedView.setOnClickListener(null);
    llFaceClickedView = null;
    llThemeClickedView.setOnClickListener(null);
    llThemeClickedView = null;
    ivYes5ClickedView.setOnClickListener(null);
    ivYes5ClickedView = null;
    // rlSave, ivBack and the three circular buttons are detached last, in the same order they were
    // bound.
    rlSaveClickedView.setOnClickListener(null);
    rlSaveClickedView = null;
    ivBackClickedView.setOnClickListener(null);
    ivBackClickedView = null;
    civToUpClickedView.setOnClickListener(null);
    civToUpClickedView = null;
    civToDownClickedView.setOnClickListener(null);
    civToDownClickedView = null;
    civPrinterClickedView.setOnClickListener(null);
    // Once this runs, this object holds no references to the activity or its views.
    civPrinterClickedView = null;
  }
}
