/*
 * Binds the required LinearLayout with id llAll into BusinessCardActivity.llAll and clears it
 * again in unbind, which may run only once for each binding.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class BusinessCardActivity_ViewBinding implements Unbinder {
	private BusinessCardActivity target;

	@UiThread
	public BusinessCardActivity_ViewBinding(BusinessCardActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BusinessCardActivity_ViewBinding(BusinessCardActivity target, View source) {
		this.target = target;

		target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);

	}

	@Override
	@CallSuper
	public void unbind() {
		BusinessCardActivity target = this.target;
		// A second unbind finds target already null and throws, so each binding is released only
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llAll = null;
	}
}
