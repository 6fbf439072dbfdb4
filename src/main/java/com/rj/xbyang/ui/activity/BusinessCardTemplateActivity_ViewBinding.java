/*
 * Connects BusinessCardTemplateActivity to its layout: it finds each required view by id, stores
 * it in the matching activity field, and routes clicks on the twenty card rows to the activity's
 * onClick. The click views are also kept in this object's own fields, so unbind can detach their
 * listeners after clearing the activity's fields. Binding must happen after the activity's content
 * view is set, and unbind may run only once.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class BusinessCardTemplateActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind; a null value afterwards marks the binding as released.
	 */
	private BusinessCardTemplateActivity target;

	/**
	 * Each of these fields keeps the view that received a click listener, separate from the
	 * activity field, so the listener can still be removed after that field is nulled.
	 */
	private View llCard1Click;
	private View llCard2Click;
	private View llCard3Click;
	private View llCard4Click;
	private View llCard5Click;
	private View llCard6Click;
	private View llCard7Click;
	private View llCard8Click;
	private View llCard9Click;
	private View llCard10Click;
	private View llCard11Click;
	private View llCard12Click;
	private View llCard13Click;
	private View llCard14Click;
	private View llCard15Click;
	private View llCard16Click;
	private View llCard17Click;
	private View llCard18Click;
	private View llCard19Click;
	private View llCard20Click;

	/**
	 * Runs on the main thread, as view lookups and listener setup require.
	 */
	@UiThread
	public BusinessCardTemplateActivity_ViewBinding(BusinessCardTemplateActivity target) {
		// Searches the window's decor view, so the layout must already be installed, or the
		// required lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BusinessCardTemplateActivity_ViewBinding(final BusinessCardTemplateActivity target,
			View source) {
		this.target = target;

		// Reused for each click view: fetched untyped, cast into the activity field, saved here,
		// then given a listener.
		View view;
		// findRequiredViewAsType throws IllegalStateException naming the field if the id is
		// missing from the layout or the view is not a LinearLayout.
		target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
		// The description names both the field and onClick, so a missing llCard_1 reports which
		// binding failed.
		view = Utils.findRequiredView(source, R.id.llCard_1, "field 'llCard1' and method 'onClick'");
		// castView fails the same way if llCard_1 is not a LinearLayout, before any listener is
		// attached.
		target.llCard1 = Utils.castView(view, R.id.llCard_1, "field 'llCard1'", LinearLayout.class);
		llCard1Click = view;
		// DebouncingOnClickListener drops clicks that arrive before a re-enable posted to the main
		// thread has run, and that flag is shared by all such listeners, so a fast double tap on
		// two cards yields one onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Passing v rather than a fixed id lets all twenty listeners share one handler
				// that switches on the view id.
				target.onClick(v);
			}
		});
		// Same find, cast, store and listen steps as llCard_1; only the id and the field differ.
		view = Utils.findRequiredView(source, R.id.llCard_2, "field 'llCard2' and method 'onClick'");
		target.llCard2 = Utils.castView(view, R.id.llCard_2, "field 'llCard2'", LinearLayout.class);
		llCard2Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llCard_3, "field 'llCard3' and method 'onClick'");
		target.llCard3 = Utils.castView(view, R.id.llCard_3, "field 'llCard3'", LinearLayout.class);
		llCard3Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llCard_4, "field 'llCard4' and method 'onClick'");
		target.llCard4 = Utils.castView(view, R.id.llCard_4, "field 'llCard4'", LinearLayout.class);
		llCard4Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llCard_5, "field 'llCard5' and method 'onClick'");
		target.llCard5 = Utils.castView(view, R.id.llCard_5, "field 'llCard5'", LinearLayout.class);
		llCard5Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llCard_6, "field 'llCard6' and method 'onClick'");
		target.llCard6 = Utils.castView(view, R.id.llCard_6, "field 'llCard6'", LinearLayout.class);
		llCard6Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llCard_7, "field 'llCard7' and method 'onClick'");
		target.llCard7 = Utils.castView(view, R.id.llCard_7, "field 'llCard7'", LinearLayout.class);
		llCard7Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llCard_8, "field 'llCard8' and method 'onClick'");
		target.llCard8 = Utils.castView(view, R.id.llCard_8, "field 'llCard8'", LinearLayout.class);
		llCard8Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llCard_9, "field 'llCard9' and method 'onClick'");
		target.llCard9 = Utils.castView(view, R.id.llCard_9, "field 'llCard9'", LinearLayout.class);
		llCard9Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// llCard_10 follows the same steps; the order of these lookups does not change which
		// number onClick assigns, since that depends only on the id.
		view = Utils.findRequiredView(source, R.id.llCard_10, "field 'llCard10' and method 'onClick'");
		target.llCard10 = Utils.castView(view, R.id.llCard_10, "field 'llCard10'", LinearLayout.class);
		llCard10Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// tvTitle is bound from the id lll with no listener, so unbind only nulls it.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", TextView.class);
		view = Utils.findRequiredView(source, R.id.llCard_11, "field 'llCard11' and method 'onClick'");
		target.llCard11 = Utils.castView(view, R.id.llCard_11, "field 'llCard11'", LinearLayout.class);
		llCard11Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// ivPreview comes from the id aaa and must be an AppCompatImageView; like tvTitle, it gets
		// no click listener.
		target.ivPreview = Utils.findRequiredViewAsType(source, R.id.aaa, "field 'aaa'", AppCompatImageView.class);
		view = Utils.findRequiredView(source, R.id.llCard_12, "field 'llCard12' and method 'onClick'");
		target.llCard12 = Utils.castView(view, R.id.llCard_12, "field 'llCard12'", LinearLayout.class);
		llCard12Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llCard_13, "field 'llCard13' and method 'onClick'");
		target.llCard13 = Utils.castView(view, R.id.llCard_13, "field 'llCard13'", LinearLayout.class);
		llCard13Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llCard_14, "field 'llCard14' and method 'onClick'");
		target.llCard14 = Utils.castView(view, R.id.llCard_14, "field 'llCard14'", LinearLayout.class);
		llCard14Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llCard_15, "field 'llCard15' and method 'onClick'");
		target.llCard15 = Utils.castView(view, R.id.llCard_15, "field 'llCard15'", LinearLayout.class);
		llCard15Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llCard_16, "field 'llCard16' and method 'onClick'");
		target.llCard16 = Utils.castView(view, R.id.llCard_16, "field 'llCard16'", LinearLayout.class);
		llCard16Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llCard_17, "field 'llCard17' and method 'onClick'");
		target.llCard17 = Utils.castView(view, R.id.llCard_17, "field 'llCard17'", LinearLayout.class);
		llCard17Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llCard_18, "field 'llCard18' and method 'onClick'");
		target.llCard18 = Utils.castView(view, R.id.llCard_18, "field 'llCard18'", LinearLayout.class);
		llCard18Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llCard_19, "field 'llCard19' and method 'onClick'");
		target.llCard19 = Utils.castView(view, R.id.llCard_19, "field 'llCard19'", LinearLayout.class);
		llCard19Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Last click row; after it, every id in the activity's @OnClick list has a listener.
		view = Utils.findRequiredView(source, R.id.llCard_20, "field 'llCard20' and method 'onClick'");
		target.llCard20 = Utils.castView(view, R.id.llCard_20, "field 'llCard20'", LinearLayout.class);
		llCard20Click = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Overrides must call super so these fields and listeners are still released.
	 */
	@Override
	@CallSuper
	public void unbind() {
		// Copies target to a local before nulling the field, so the activity fields can still be
		// cleared below.
		BusinessCardTemplateActivity target = this.target;
		// A second call finds the field null and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every bound field lets the activity's views be collected, and any later use of
		// them fails with NullPointerException.
		target.llAll = null;
		target.llCard1 = null;
		target.llCard2 = null;
		target.llCard3 = null;
		target.llCard4 = null;
		target.llCard5 = null;
		target.llCard6 = null;
		target.llCard7 = null;
		target.llCard8 = null;
		target.llCard9 = null;
		target.llCard10 = null;
		// tvTitle and ivPreview are nulled here too, in the same order they were bound.
		target.tvTitle = null;
		target.llCard11 = null;
		target.ivPreview = null;
		target.llCard12 = null;
		target.llCard13 = null;
		target.llCard14 = null;
		target.llCard15 = null;
		target.llCard16 = null;
		target.llCard17 = null;
		target.llCard18 = null;
		target.llCard19 = null;
		target.llCard20 = null;

		// Removing each listener drops the anonymous listener's reference to the activity; then
		// the saved view itself is released.
		llCard1Click.setOnClickListener(null);
		llCard1Click = null;
		llCard2Click.setOnClickListener(null);
		llCard2Click = null;
		llCard3Click.setOnClickListener(null);
		llCard3Click = null;
		llCard4Click.setOnClickListener(null);
		llCard4Click = null;
		llCard5Click.setOnClickListener(null);
		llCard5Click = null;
		llCard6Click.setOnClickListener(null);
		llCard6Click = null;
		llCard7Click.setOnClickListener(null);
		llCard7Click = null;
		llCard8Click.setOnClickListener(null);
		llCard8Click = null;
		llCard9Click.setOnClickListener(null);
		llCard9Click = null;
		llCard10Click.setOnClickListener(null);
		llCard10Click = null;
		llCard11Click.setOnClickListener(null);
		llCard11Click = null;
		llCard12Click.setOnClickListener(null);
		llCard12Click = null;
		llCard13Click.setOnClickListener(null);
		llCard13Click = null;
		llCard14Click.setOnClickListener(null);
		llCard14Click = null;
		llCard15Click.setOnClickListener(null);
		llCard15Click = null;
		llCard16Click.setOnClickListener(null);
		llCard16Click = null;
		llCard17Click.setOnClickListener(null);
		llCard17Click = null;
		llCard18Click.setOnClickListener(null);
		llCard18Click = null;
		llCard19Click.setOnClickListener(null);
		llCard19Click = null;
		// Last of the twenty pairs; every view that got a listener in the constructor is cleared
		// here.
		llCard20Click.setOnClickListener(null);
		llCard20Click = null;
	}
}
