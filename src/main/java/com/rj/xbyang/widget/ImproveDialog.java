/*
 * Bottom-anchored dialog with two seek bars for lightness and contrast. It reports changes as they
 * happen and a final pair of values when closed. Starting positions are set through setters before
 * the first show() and applied in onCreate. Each movement of either bar calls onProgressChange
 * with a type code. Either of the two image buttons calls onItemClick with both current values and
 * then dismisses the dialog.
 */
package com.rj.xbyang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.StyleRes;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.rj.xbyang.R;
import com.softgarden.baselibrary.utils.ScreenUtil;

public class ImproveDialog extends Dialog implements View.OnClickListener {
	SeekBar sbLightness;
	SeekBar sbContrast;
	AppCompatImageView ivNo;
	AppCompatImageView ivYes;

	public <T extends View> T $(@IdRes int id) {
		return (T) findViewById(id);
	}

	public ImproveDialog(Context context) {
		super(context, R.style.CustomDialog);
	}

	public ImproveDialog(Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_improve);

		getWindow().setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.75D);
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(attributes);

		initView();
	}

	private void initView() {
		sbLightness = $(R.id.sbLightness);
		sbContrast = $(R.id.sbContrast);
		ivNo = $(R.id.ivNo);
		ivYes = $(R.id.ivYes);
		ivNo.setOnClickListener(this);
		ivYes.setOnClickListener(this);

		// Progress is applied before the change listeners are attached, so these starting values
		// do not fire onProgressChange.
		sbLightness.setProgress(mLightnessProgress);
		sbContrast.setProgress(mContrastProgress);

		sbLightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (listener != null) {
					// Type 0x01 marks the lightness bar and the contrast bar uses 0x02. fromUser
					// is not checked, so changes made in code are reported as well.
					listener.onProgressChange(ImproveDialog.this, 0x01, progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});

		sbContrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (listener != null) {
					listener.onProgressChange(ImproveDialog.this, 0x02, progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
	}

	/**
	 * ivNo and ivYes share this handler, so both report the current values. dismiss runs whether
	 * or not a listener is set.
	 */
	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onItemClick(this, sbLightness.getProgress(), sbContrast.getProgress());
		}
		dismiss();
	}

	public interface OnImproveListener {
		void onItemClick(ImproveDialog dialog, int lightness, int contrast);

		void onProgressChange(ImproveDialog dialog, int type, int progress);
	}

	/**
	 * Both default to 0 when the setters are not called. They are applied as SeekBar progress,
	 * which the SeekBar keeps within its own range.
	 */
	int mLightnessProgress;
	int mContrastProgress;

	public ImproveDialog setLightnessProgress(int progress) {
		this.mLightnessProgress = progress;
		return this;
	}

	public ImproveDialog setContrastProgress(int progress) {
		this.mContrastProgress = progress;
		return this;
	}

	OnImproveListener listener;

	public ImproveDialog setOnImproveListener(OnImproveListener listener) {
		this.listener = listener;
		return this;
	}

	@Override public void show() {
		super.show();
	}
}
