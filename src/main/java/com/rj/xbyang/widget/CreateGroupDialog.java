/*
 * A centered dialog that asks for a group name. It carries a material id and position given by the
 * caller and hands them back with the name. Cancel closes the dialog itself. OK first checks the
 * trimmed name: an empty one shows a toast and keeps the dialog open, and otherwise the listener
 * gets the values and decides whether to close.
 */
package com.rj.xbyang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.rj.xbyang.R;
import com.softgarden.baselibrary.utils.ScreenUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

/**
 * Asks for the name of a new collection group. OK hands the trimmed name to the listener, which
 * decides whether to close.
 */
public class CreateGroupDialog extends Dialog implements View.OnClickListener {
	AppCompatEditText etName;

	public <T extends View> T $(@IdRes int id) {
		return (T) findViewById(id);
	}

	public CreateGroupDialog(Context context) {
		super(context, R.style.CustomDialog);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_create_group);

		getWindow().setGravity(Gravity.CENTER);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		// The dialog is 80% of the screen width, with the height set by the content.
		attributes.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8D);
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(attributes);

		// etName exists only after onCreate, so clicks can be handled only once the dialog has
		// been shown.
		etName = $(R.id.etName);
		$(R.id.tvCancel).setOnClickListener(this);
		$(R.id.tvOk).setOnClickListener(this);
	}

	/**
	 * The id is not used here; it is only passed back to the listener. It stays 0 if never set.
	 */
	int mMaterialId;

	public void setMaterialId(int materialId) {
		mMaterialId = materialId;
	}

	/**
	 * The position is only stored and returned through onCreateGroup, with a default of 0.
	 */
	int mMaterialPosi;

	public void setMaterialPosi(int materialPosi) {
		mMaterialPosi = materialPosi;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvCancel:
				// Cancel closes the dialog without telling the listener.
				dismiss();
				break;
			case R.id.tvOk:
				String name = etName.getText().toString().trim();
				// The text is trimmed first, so "   " counts as empty and only triggers the toast.
				if (TextUtils.isEmpty(name)) {
					ToastUtil.s("请输入分组名");
				} else if (listener != null) {
					// The dialog stays open after this call, so the listener must dismiss it. With
					// no listener, OK does nothing.
					listener.onCreateGroup(this, mMaterialId, name, mMaterialPosi);
				}
				break;
		}
	}

	public interface OnButtonClickListener {
		void onCreateGroup(CreateGroupDialog dialog, int materialId, String name, int posi);
	}

	private OnButtonClickListener listener;

	public CreateGroupDialog setOnButtonClickListener(OnButtonClickListener listener) {
		this.listener = listener;
		return this;
	}
}
