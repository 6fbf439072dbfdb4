/*
 * Full-width bottom sheet for choosing one of four line options, shown by a check image, and
 * confirming the choice with an OK button. The current choice lives in mShowPosi: showSelect sets
 * it and the OK callback reports it. Row taps reach showSelect through onClick. Call setCurrPosi
 * before the first show(), because initView reads it only once from onCreate. Pressing OK does not
 * dismiss the dialog.
 */
package com.rj.xbyang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rj.xbyang.R;

public class LinesSelectDialog extends Dialog implements View.OnClickListener {

	public LinesSelectDialog(@NonNull Context context) {
		super(context);
	}

	public <T extends View> T $(@IdRes int id) {
		return (T) findViewById(id);
	}

	public LinesSelectDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, R.style.CustomDialog);
	}

	private AppCompatImageView ivYes1;
	private AppCompatImageView ivYes2;
	private AppCompatImageView ivYes3;
	private AppCompatImageView ivYes4;

	private LinearLayout llLineOne;
	private LinearLayout llLineTwo;
	private LinearLayout llLineThree;
	private LinearLayout llLineFour;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_line_select);

		getWindow().setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(attributes);

		initView();
	}

	public void initView() {
		tvOk = $(R.id.tvOk);

		ivYes1 = $(R.id.ivYes1);
		ivYes2 = $(R.id.ivYes2);
		ivYes3 = $(R.id.ivYes3);
		ivYes4 = $(R.id.ivYes4);

		llLineOne = $(R.id.llLineOne);
		llLineTwo = $(R.id.llLineTwo);
		llLineThree = $(R.id.llLineThree);
		llLineFour = $(R.id.llLineFour);

		llLineOne.setOnClickListener(this);
		llLineTwo.setOnClickListener(this);
		llLineThree.setOnClickListener(this);
		llLineFour.setOnClickListener(this);

		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				listener.onButtonClick(LinesSelectDialog.this, mShowPosi);
			}
		});

		// A starting position of 0 (not set) selects line one by simulating a tap, which runs
		// onClick and then showSelect(1).
		if (mCurrPosi == 0) {
			llLineOne.performClick();
		} else {
			showSelect(mCurrPosi);
		}
	}

	/**
	 * Hides all four checks, then shows the one for i and updates mShowPosi. A value outside 1 to
	 * 4 leaves every check hidden and mShowPosi unchanged; for example, showSelect(5) after a tap
	 * on line two still reports 2.
	 */
	public void showSelect(int i) {
		ivYes1.setVisibility(View.INVISIBLE);
		ivYes2.setVisibility(View.INVISIBLE);
		ivYes3.setVisibility(View.INVISIBLE);
		ivYes4.setVisibility(View.INVISIBLE);
		switch (i) {
			case 1:
				mShowPosi = 1;
				ivYes1.setVisibility(View.VISIBLE);
				break;
			case 2:
				mShowPosi = 2;
				ivYes2.setVisibility(View.VISIBLE);
				break;
			case 3:
				mShowPosi = 3;
				ivYes3.setVisibility(View.VISIBLE);
				break;
			case 4:
				mShowPosi = 4;
				ivYes4.setVisibility(View.VISIBLE);
				break;
		}

	}


	@Override public void onClick(View v) {
		ivYes1.setVisibility(View.INVISIBLE);
		ivYes2.setVisibility(View.INVISIBLE);
		ivYes3.setVisibility(View.INVISIBLE);
		ivYes4.setVisibility(View.INVISIBLE);
		// Maps each row id to its position from 1 to 4; showSelect hides the checks again itself
		// before showing one.
		switch (v.getId()) {
			case R.id.llLineFour:
				showSelect(4);
				break;
			case R.id.llLineOne:
				showSelect(1);
				break;
			case R.id.llLineThree:
				showSelect(3);
				break;
			case R.id.llLineTwo:
				showSelect(2);
				break;
		}
	}

	public interface OnButtonClickListener {
		void onButtonClick(LinesSelectDialog dialog, int lineType);
	}

	private OnButtonClickListener listener;
	private TextView tvOk;
	/**
	 * Selected line, 1 to 4. It starts at 1, so OK reports line one if nothing else was chosen.
	 */
	int mShowPosi = 1;
	/**
	 * Requested starting line, where 0 means none was given; initView reads it once.
	 */
	int mCurrPosi;

	public LinesSelectDialog setOnButtonClickListener(OnButtonClickListener listener) {
		this.listener = listener;
		return this;
	}

	public void setCurrPosi(int i) {
		mCurrPosi = i;

	}

	public void show(int modelIndex) {
		show();
	}
}
