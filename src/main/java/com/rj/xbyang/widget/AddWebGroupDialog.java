/*
 * A centered input dialog for one name. onCreate inflates the layout, sizes the window and wires
 * both buttons to onClick. onClick passes the trimmed text and a confirm flag to the registered
 * listener and leaves closing the dialog to it.
 */
package com.rj.xbyang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.AppCompatEditText;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.rj.xbyang.R;
import com.softgarden.baselibrary.utils.ScreenUtil;

/**
 * Asks for the name of a new site group. Both buttons report to the listener with the trimmed
 * name; the listener closes the dialog.
 */
public class AddWebGroupDialog extends Dialog implements View.OnClickListener {
	AppCompatEditText etName;

	/**
	 * T is inferred from the variable being assigned. A view of another type throws
	 * ClassCastException at that assignment.
	 */
	public <T extends View> T $(@IdRes int id) {
		return (T) findViewById(id);
	}

	public AddWebGroupDialog(Context context) {
		super(context, R.style.CustomDialog);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_add_web_group);

		getWindow().setGravity(Gravity.CENTER);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		// The width is 80% of the screen; for example, a 1080 px screen gives 864 px. The height
		// follows the content.
		attributes.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8D);
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(attributes);

		// etName is only set here, and onCreate runs on the first show, so onClick can work only
		// after the dialog has been shown.
		etName = $(R.id.etName);
		$(R.id.tvCancel).setOnClickListener(this);
		$(R.id.tvOk).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// With no listener, both buttons do nothing and the dialog stays open.
		if (listener != null) {
			// confirm is true only for tvOk. Cancel also passes the typed name, even when it is
			// empty.
			listener.onButtonClick(this, v.getId() == R.id.tvOk, etName.getText().toString().trim());
		}
	}

	public interface OnButtonClickListener {
		void onButtonClick(AddWebGroupDialog dialog, boolean confirm, String catName);
	}

	private OnButtonClickListener listener;

	public AddWebGroupDialog setOnButtonClickListener(OnButtonClickListener listener) {
		this.listener = listener;
		return this;
	}
}
