/*
 * Wires the views of a CreatePageActivity layout into that activity's fields and sends clicks on
 * fourteen of them to its onClick method. The constructor finds each view by id under a source
 * view and casts it to the field's type. For each clickable view it also keeps the view in a
 * private field and attaches a debouncing listener. unbind undoes this by clearing each activity
 * field the constructor set and detaching each stored listener, and it may run only once per
 * binding.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.rj.xbyang.R;
import com.rj.xbyang.widget.custom.imaging.view.IMGView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance serves one activity. It is built on the UI thread after the activity's content view
 * exists, and unbind is called when the activity is torn down.
 */
public class CreatePageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. Null afterwards, which is how unbind detects a second
   * call.
   */
  private CreatePageActivity target;

  /**
   * Each of these fourteen private fields keeps one clickable view that got a listener in the
   * constructor. unbind can then detach the listener without looking the view up again.
   */
  private View view2131296612;

  private View view2131296943;

  private View view2131296944;

  private View view2131296945;

  private View view2131296954;

  private View view2131296955;

  private View view2131296956;

  private View view2131296693;

  private View view2131296719;

  private View view2131296536;

  private View view2131296614;

  private View view2131296683;

  private View view2131296753;

  private View view2131296617;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window.
   * getWindow() has a decor view only once the activity has set or attached its content, so this
   * must run after setContentView.
   */
  @UiThread
  public CreatePageActivity_ViewBinding(CreatePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups search only the subtree under source. A required id that is missing, or a view of the
   * wrong class, throws IllegalStateException naming the field in the quoted description. Binding
   * then stops part way, leaving earlier fields set and later ones untouched.
   */
  @UiThread
  public CreatePageActivity_ViewBinding(final CreatePageActivity target, View source) {
    this.target = target;

    // Reused scratch variable for the views that need both a field assignment and a click
    // listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. A null result or a class mismatch
    // fails here instead of surfacing later as a NullPointerException or ClassCastException in the
    // activity.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.rbText = Utils.findRequiredViewAsType(source, R.id.rbText, "field 'rbText'", RadioButton.class);
    target.rbTable = Utils.findRequiredViewAsType(source, R.id.rbTable, "field 'rbTable'", RadioButton.class);
    target.rbPicture = Utils.findRequiredViewAsType(source, R.id.rbPicture, "field 'rbPicture'", RadioButton.class);
    target.rbPaster = Utils.findRequiredViewAsType(source, R.id.rbPaster, "field 'rbPaster'", RadioButton.class);
    target.rbQrCode = Utils.findRequiredViewAsType(source, R.id.rbQrCode, "field 'rbQrCode'", RadioButton.class);
    target.rbScrawl = Utils.findRequiredViewAsType(source, R.id.rbScrawl, "field 'rbScrawl'", RadioButton.class);
    // These four fields are bound as plain View with no cast, except viewFour, which must be a
    // LinearLayout.
    target.viewOne = Utils.findRequiredView(source, R.id.viewOne, "field 'viewOne'");
    target.viewTwo = Utils.findRequiredView(source, R.id.viewTwo, "field 'viewTwo'");
    target.viewFour = Utils.findRequiredViewAsType(source, R.id.viewFour, "field 'viewFour'", LinearLayout.class);
    target.viewFive = Utils.findRequiredView(source, R.id.viewFive, "field 'viewFive'");
    target.textTabLayout = Utils.findRequiredViewAsType(source, R.id.textTabLayout, "field 'textTabLayout'", CommonTabLayout.class);
    target.flTextFragments = Utils.findRequiredViewAsType(source, R.id.flTextFragments, "field 'flTextFragments'", FrameLayout.class);
    // Clickable views are found as plain View first, so the same reference can be cast for the
    // field, kept for unbind and given a listener. The description names both the field and the
    // method, so a failure message shows both uses.
    view = Utils.findRequiredView(source, R.id.ivYes, "field 'ivYes' and method 'onClick'");
    target.ivYes = Utils.castView(view, R.id.ivYes, "field 'ivYes'", AppCompatImageView.class);
    // Kept so unbind can clear this listener. Without it the view would keep a listener that
    // captures the activity.
    view2131296612 = view;
    // The debouncing listener runs doClick only if no other debounced click is pending. It then
    // blocks further clicks until a re-enable posted to the main thread runs, so two taps in the
    // same frame, even on two different bound views, reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same onClick. The activity must tell them apart by
        // the passed view, for example by its id.
        target.onClick(p0);
      }
    });
    // These six circle images and the inLine and outLine views further down get fields but no
    // listeners, so unbind only nulls them.
    target.ivIn_1 = Utils.findRequiredViewAsType(source, R.id.ivIn_1, "field 'ivIn_1'", CircleImageView.class);
    target.ivIn_2 = Utils.findRequiredViewAsType(source, R.id.ivIn_2, "field 'ivIn_2'", CircleImageView.class);
    target.ivIn_3 = Utils.findRequiredViewAsType(source, R.id.ivIn_3, "field 'ivIn_3'", CircleImageView.class);
    target.ivOut_1 = Utils.findRequiredViewAsType(source, R.id.ivOut_1, "field 'ivOut_1'", CircleImageView.class);
    target.ivOut_2 = Utils.findRequiredViewAsType(source, R.id.ivOut_2, "field 'ivOut_2'", CircleImageView.class);
    target.ivOut_3 = Utils.findRequiredViewAsType(source, R.id.ivOut_3, "field 'ivOut_3'", CircleImageView.class);
    // The six rlIn and rlOut layouts repeat the same pattern: cast to RelativeLayout, store the
    // view, attach a listener calling onClick.
    view = Utils.findRequiredView(source, R.id.rlIn_1, "field 'rlIn_1' and method 'onClick'");
    target.rlIn_1 = Utils.castView(view, R.id.rlIn_1, "field 'rlIn_1'", RelativeLayout.class);
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIn_2, "field 'rlIn_2' and method 'onClick'");
    target.rlIn_2 = Utils.castView(view, R.id.rlIn_2, "field 'rlIn_2'", RelativeLayout.class);
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIn_3, "field 'rlIn_3' and method 'onClick'");
    target.rlIn_3 = Utils.castView(view, R.id.rlIn_3, "field 'rlIn_3'", RelativeLayout.class);
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOut_1, "field 'rlOut_1' and method 'onClick'");
    target.rlOut_1 = Utils.castView(view, R.id.rlOut_1, "field 'rlOut_1'", RelativeLayout.class);
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOut_2, "field 'rlOut_2' and method 'onClick'");
    target.rlOut_2 = Utils.castView(view, R.id.rlOut_2, "field 'rlOut_2'", RelativeLayout.class);
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOut_3, "field 'rlOut_3' and method 'onClick'");
    target.rlOut_3 = Utils.castView(view, R.id.rlOut_3, "field 'rlOut_3'", RelativeLayout.class);
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two line-select layouts must be LinearLayouts. Their clicks also go to onClick.
    view = Utils.findRequiredView(source, R.id.llInLineSelect, "field 'llInLineSelect' and method 'onClick'");
    target.llInLineSelect = Utils.castView(view, R.id.llInLineSelect, "field 'llInLineSelect'", LinearLayout.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOutLineSelect, "field 'llOutLineSelect' and method 'onClick'");
    target.llOutLineSelect = Utils.castView(view, R.id.llOutLineSelect, "field 'llOutLineSelect'", LinearLayout.class);
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inLine = Utils.findRequiredView(source, R.id.inLine, "field 'inLine'");
    target.outLine = Utils.findRequiredView(source, R.id.outLine, "field 'outLine'");
    // Table, face and theme controls follow the same find, cast, store and listen steps as the
    // views above.
    view = Utils.findRequiredView(source, R.id.ivAddTable, "field 'ivAddTable' and method 'onClick'");
    target.ivAddTable = Utils.castView(view, R.id.ivAddTable, "field 'ivAddTable'", AppCompatImageView.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivYes2, "field 'ivYes2' and method 'onClick'");
    target.ivYes2 = Utils.castView(view, R.id.ivYes2, "field 'ivYes2'", AppCompatImageView.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFace, "field 'llFace' and method 'onClick'");
    target.llFace = Utils.castView(view, R.id.llFace, "field 'llFace'", LinearLayout.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTheme, "field 'llTheme' and method 'onClick'");
    target.llTheme = Utils.castView(view, R.id.llTheme, "field 'llTheme'", LinearLayout.class);
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for the activity's use only, with no listener.
    target.qrCodeTabLayout = Utils.findRequiredViewAsType(source, R.id.qrCodeTabLayout, "field 'qrCodeTabLayout'", CommonTabLayout.class);
    target.flQrCodeFragments = Utils.findRequiredViewAsType(source, R.id.flQrCodeFragments, "field 'flQrCodeFragments'", FrameLayout.class);
    // The description passed to the lookup names field ivYes3. Any failure message for this view
    // will therefore say ivYes3.
    view = Utils.findRequiredView(source, R.id.ivYes5, "field 'ivYes3' and method 'onClick'");
    target.ivYes3 = Utils.castView(view, R.id.ivYes5, "field 'ivYes3'", AppCompatImageView.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three views are field-only and need no cleanup beyond being nulled in unbind.
    target.mIMGView = Utils.findRequiredViewAsType(source, R.id.mIMGView, "field 'mIMGView'", IMGView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.flBackgroud = Utils.findRequiredViewAsType(source, R.id.flBackgroud, "field 'flBackgroud'", FrameLayout.class);
  }

  /**
   * Callers must call this before their own cleanup. It clears the activity's references and
   * listeners so the views no longer refer to the activity and the activity no longer holds the
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreatePageActivity target = this.target;
    // A second unbind on the same binding fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so any later call sees null and throws even if this one
    // fails part way.
    this.target = null;

    // Uses the local copy because this.target is already null. The nulled fields follow the same
    // order in which the constructor assigned them.
    target.mRadioGroup = null;
    target.rbText = null;
    target.rbTable = null;
    target.rbPicture = null;
    target.rbPaster = null;
    target.rbQrCode = null;
    target.rbScrawl = null;
    target.viewOne = null;
    target.viewTwo = null;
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
    target.llInLineSelect = null;
    target.llOutLineSelect = null;
    target.inLine = null;
    target.outLine = null;
    target.ivAddTable = null;
    target.ivYes2 = null;
    target.llFace = null;
    target.llTheme = null;
    target.qrCodeTabLayout = null;
    target.flQrCodeFragments = null;
    target.ivYes3 = null;
    target.mIMGView = null;
    target.mScrollView = null;
    target.flBackgroud = null;

    // Each listener is an anonymous class that captured the activity, so it is removed before the
    // stored view reference is dropped. Otherwise the view would keep the activity reachable.
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
