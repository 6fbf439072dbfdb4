/*
 * Centered dialog with an optional title, a text field and up to two labelled buttons, configured
 * through chained setters and reported through a single callback. The setters only store values in
 * fields. initView runs from onCreate on the first show() and copies those values into the views,
 * so values set after that point do not appear. Each button click passes the trimmed text to the
 * listener, along with whether the positive button was pressed; the listener is also responsible
 * for dismissing. A button with an empty or null label is hidden, and a text colour of 0 keeps the
 * layout's colour.
 */
package com.rj.xbyang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rj.xbyang.R;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ScreenUtil;

public class EditInputDialog extends Dialog implements View.OnClickListener {
	ImageView ivIcon;
	TextView tvTitle;
	AppCompatEditText etInput;
	TextView tvPositive;
	TextView tvNegative;

	public <T extends View> T $(@IdRes int id) {
		return (T) findViewById(id);
	}

	public EditInputDialog(Context context) {
		super(context, R.style.CustomDialog);
	}

	public EditInputDialog(Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_edit_input);

		getWindow().setGravity(Gravity.CENTER);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		// Width is 75% of the screen width, truncated; for example, 1080 px gives 810 px.
		attributes.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.75D);
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(attributes);

		initView();
	}

	private void initView() {
		tvTitle = $(R.id.tvTitle);
		etInput = $(R.id.etInput);
		tvPositive = $(R.id.tvPositive);
		tvNegative = $(R.id.tvNegative);

		tvPositive.setOnClickListener(this);
		tvNegative.setOnClickListener(this);

		tvTitle.setText(title);
		// A null or empty title hides the title view instead of leaving a blank line above the
		// input.
		tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		etInput.setText(content);
		// content must be set before show(). A null content leaves the input box empty.
		// The cursor is placed at the end of the text.
		etInput.setSelection(content == null ? 0 : content.length());

		tvPositive.setText(positiveLabel);
		tvNegative.setText(negativeLabel);

		// An empty label hides that button, so setting only one label gives a one-button dialog.
		tvPositive.setVisibility(TextUtils.isEmpty(positiveLabel) ? View.GONE : View.VISIBLE);
		tvNegative.setVisibility(TextUtils.isEmpty(negativeLabel) ? View.GONE : View.VISIBLE);

		// 0 is the field default and means no colour resource was given; the colour is resolved
		// through ContextUtil only when one was set.
		if (positiveTextColor != 0) {
			tvPositive.setTextColor(ContextUtil.getColor(positiveTextColor));
		}
		if (negativeTextColor != 0) {
			tvNegative.setTextColor(ContextUtil.getColor(negativeTextColor));
		}
	}

	@Override
	public void onClick(View v) {
		// With no listener set, clicks do nothing at all, not even dismiss the dialog.
		if (listener != null) {
			switch (v.getId()) {
				case R.id.tvPositive:
					// The text is trimmed, so "  ab " arrives as "ab" and whitespace-only input
					// arrives as an empty string.
					listener.onButtonClick(this, true, etInput.getText().toString().trim());
					break;
				case R.id.tvNegative:
					listener.onButtonClick(this, false, etInput.getText().toString().trim());
					break;
			}
		}
	}

	public interface OnButtonClickListener {
		void onButtonClick(EditInputDialog dialog, boolean positive, String content);
	}

	private int icon;

	public EditInputDialog setIcon(@DrawableRes int icon) {
		this.icon = icon;
		return this;
	}

	private String title;

	public EditInputDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	@Override @Deprecated public void setTitle(int titleId) {
	}

	private String content;

	public EditInputDialog setContent(String content) {
		this.content = content;
		return this;
	}

	private String negativeLabel;
	private int negativeTextColor;

	/**
	 * Resolves the string resource at call time and delegates to the String overload with the same
	 * colour.
	 */
	public EditInputDialog setNegativeButton(@StringRes int labelId, @ColorRes int textColor) {
		return setNegativeButton(ContextUtil.getString(labelId), textColor);
	}

	public EditInputDialog setNegativeButton(String label, @ColorRes int textColor) {
		this.negativeLabel = label;
		this.negativeTextColor = textColor;
		return this;
	}

	public EditInputDialog setNegativeButton(@StringRes int labelId) {
		return setNegativeButton(ContextUtil.getString(labelId));
	}

	/**
	 * Sets only the label; a colour stored by an earlier call with a colour stays in effect.
	 */
	public EditInputDialog setNegativeButton(String label) {
		this.negativeLabel = label;
		return this;
	}

	private String positiveLabel;
	private int positiveTextColor;

	public EditInputDialog setPositiveButton(@StringRes int labelId, @ColorRes int textColor) {
		return setPositiveButton(ContextUtil.getString(labelId), textColor);
	}

	public EditInputDialog setPositiveButton(String label, @ColorRes int textColor) {
		this.positiveLabel = label;
		this.positiveTextColor = textColor;
		return this;
	}

	public EditInputDialog setPositiveButton(@StringRes int labelId) {
		return setPositiveButton(ContextUtil.getString(labelId));
	}

	public EditInputDialog setPositiveButton(String label) {
		this.positiveLabel = label;
		return this;
	}

	private OnButtonClickListener listener;

	public EditInputDialog setOnButtonClickListener(OnButtonClickListener listener) {
		this.listener = listener;
		return this;
	}

	@Override public void show() {
		super.show();
	}
}
