/*
 * A centered confirm dialog that shows a name and an address chosen by the caller. The setters
 * only store the values, and onCreate copies them into the TextViews. Both buttons go to one
 * listener with a confirm flag, and the dialog does not close itself.
 */
package com.rj.xbyang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.rj.xbyang.R;
import com.softgarden.baselibrary.utils.ScreenUtil;

/**
 * Shows the page's name and address and asks whether to add it to the bookmarks. Both buttons
 * report to the listener, which closes the dialog.
 */
public class BookMarkDialog extends Dialog implements View.OnClickListener {

	/**
	 * The cast is unchecked. The target type at the call site picks T, and a mismatch throws
	 * ClassCastException.
	 */
	public <T extends View> T $(@IdRes int id) {
		return (T) findViewById(id);
	}

	public BookMarkDialog(Context context) {
		super(context, R.style.CustomDialog);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_book_mark);

		getWindow().setGravity(Gravity.CENTER);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		// The window is 80% of the screen width, with the height wrapping the content.
		attributes.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8D);
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(attributes);

		((TextView) $(R.id.tvWebName)).setText(webName);
		((TextView) $(R.id.tvWebAddress)).setText(webAddress);
		$(R.id.tvCancel).setOnClickListener(this);
		$(R.id.tvOk).setOnClickListener(this);
	}

	/**
	 * This is read only in onCreate, which runs on the first show. setWebName must come before
	 * show(); later calls do not change the shown text.
	 */
	private String webName;

	public void setWebName(String webName) {
		this.webName = webName;
	}

	/**
	 * The same order rule as for webName applies: set this before show().
	 */
	private String webAddress;

	public void setWebAddress(String webAddress) {
		this.webAddress = webAddress;
	}

	@Override
	public void onClick(View v) {
		// If no listener is set, the buttons have no effect and the dialog cannot be closed by
		// them.
		if (listener != null) {
			// Only tvOk yields true. Every other click reports false.
			listener.onButtonClick(this, v.getId() == R.id.tvOk);
		}
	}

	public interface OnButtonClickListener {
		void onButtonClick(BookMarkDialog dialog, boolean confirm);
	}

	private OnButtonClickListener listener;

	public BookMarkDialog setOnButtonClickListener(OnButtonClickListener listener) {
		this.listener = listener;
		return this;
	}
}
