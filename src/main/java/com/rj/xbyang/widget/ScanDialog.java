/*
 * Shows a centered prompt dialog, 80% of the screen wide, with two buttons. The cancel button
 * dismisses it; the scan button only notifies the listener and leaves the dialog open.
 */
package com.rj.xbyang.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.rj.xbyang.R;
import com.softgarden.baselibrary.utils.ScreenUtil;

/**
 * Tells the user to scan the QR code on the printer. "扫一扫" reports to the listener, which opens
 * the scanner; "取消" closes the dialog.
 */
public class ScanDialog extends Dialog implements View.OnClickListener {

	public ScanDialog(Activity activity) {
		super(activity, R.style.CustomDialog);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_scan);

		getWindow().setGravity(Gravity.CENTER);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		// Window size is set after setContentView in onCreate; the height wraps the layout's
		// content.
		attributes.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8D);
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(attributes);

		findViewById(R.id.tvCancel).setOnClickListener(this);
		findViewById(R.id.tvScan).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvCancel:
				dismiss();
				break;
			case R.id.tvScan:
				if (listener != null) {
					// The dialog itself is passed on, so the listener decides whether to dismiss
					// it.
					listener.onButtonClick(this);
				}
				break;
		}
	}

	public interface OnButtonClickListener {
		void onButtonClick(ScanDialog dialog);
	}

	private OnButtonClickListener listener;

	/**
	 * Returns this so the call can be chained onto the constructor.
	 */
	public ScanDialog setOnButtonClickListener(OnButtonClickListener listener) {
		this.listener = listener;
		return this;
	}
}
