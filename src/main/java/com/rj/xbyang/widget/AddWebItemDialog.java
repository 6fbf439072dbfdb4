/*
 * A centered input dialog for an address and a display name. onCreate inflates the layout, sizes
 * the window and wires both buttons to onClick. onClick reports which button was pressed, together
 * with both trimmed texts, to the single listener, which must validate them and close the dialog.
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
 * Asks for a site address and its name. Both buttons report to the listener with the trimmed
 * texts; the listener checks them and closes the dialog.
 */
public class AddWebItemDialog extends Dialog implements View.OnClickListener {
	/**
	 * Both fields are only set in onCreate, so they are null until the dialog's first show.
	 */
	AppCompatEditText etUrl;
	AppCompatEditText etWebName;

	public <T extends View> T $(@IdRes int id) {
		return (T) findViewById(id);
	}

	public AddWebItemDialog(Context context) {
		super(context, R.style.CustomDialog);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_add_web_item);

		getWindow().setGravity(Gravity.CENTER);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		// The dialog is 80% of the screen width; for example, a 720 px screen gives 576 px.
		attributes.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8D);
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(attributes);

		etUrl = $(R.id.etUrl);
		etWebName = $(R.id.etWebName);
		$(R.id.tvCancel).setOnClickListener(this);
		$(R.id.tvOk).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// With no listener, neither button reacts, and the dialog stays open.
		if (listener != null) {
			// Cancel passes the texts as well, with confirm false. Neither text is checked here,
			// so empty strings can arrive with confirm true.
			listener.onButtonClick(this, v.getId() == R.id.tvOk,
					etUrl.getText().toString().trim(), etWebName.getText().toString().trim());
		}
	}

	public interface OnButtonClickListener {
		void onButtonClick(AddWebItemDialog dialog, boolean confirm, String url, String webName);
	}

	private OnButtonClickListener listener;

	public AddWebItemDialog setOnButtonClickListener(OnButtonClickListener listener) {
		this.listener = listener;
		return this;
	}
}
