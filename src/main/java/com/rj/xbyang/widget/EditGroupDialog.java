/*
 * Centered dialog that edits a group name and lets the user pick one of two radio options. It then
 * hands the name, the option and a stored material id to a callback. Call the setters for the
 * name, material id and callback before the first show(), because onCreate builds the views and
 * copies the name into the text field only once. On OK it rejects empty text; otherwise it calls
 * the listener without dismissing, and the listener receives the dialog so it can close it.
 */
package com.rj.xbyang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.StyleRes;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rj.xbyang.R;
import com.softgarden.baselibrary.utils.ScreenUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

public class EditGroupDialog extends Dialog implements View.OnClickListener {
	AppCompatEditText etName;
	TextView tvCancel;
	TextView tvOk;

	public <T extends View> T $(@IdRes int id) {
		return (T) findViewById(id);
	}

	public EditGroupDialog(Context context) {
		super(context, R.style.CustomDialog);
	}

	public EditGroupDialog(Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_edit_group);

		getWindow().setGravity(Gravity.CENTER);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		// Width is 80% of the screen width, truncated; for example, a 1080 px screen gives 864 px.
		attributes.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8D);
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(attributes);

		initView();
	}

	/**
	 * Option code sent with the name: 0 for rbOrder, 1 for rbSticky. It stays 0 until a radio
	 * button is checked.
	 */
	int type;
	private void initView() {
		etName = $(R.id.etName);
		tvCancel = $(R.id.tvCancel);
		tvOk = $(R.id.tvOk);

		RadioGroup rgGroup = $(R.id.rgEdit);
		rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				if (checkedId == R.id.rbOrder) {
					type = 0;
				} else if (checkedId == R.id.rbSticky) {
					type = 1;
				}
			}
		});

		tvCancel.setOnClickListener(this);
		tvOk.setOnClickListener(this);

		// groupName is null unless setGroupName was called before the first show(), and then the
		// field starts empty.
		etName.setText(groupName);
	}

	int mMaterialId;
	public void setMaterialId(int id) {
		mMaterialId = id;
	}

	String groupName;
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvCancel:
				dismiss();
				break;
			case R.id.tvOk:
				String content = etName.getText().toString();
				// Empty text shows a toast and skips the listener, so the dialog stays open for
				// another try.
				if (TextUtils.isEmpty(content)) {
					ToastUtil.s("请输入分组名");
				} else if (listener != null) {
					listener.onEditGroup(this, mMaterialId, content, type);
				}
				break;
		}
	}

	public interface OnButtonClickListener {
		void onEditGroup(EditGroupDialog dialog, int materialId, String groupName, int type);
	}

	OnButtonClickListener listener;
	public EditGroupDialog setOnButtonClickListener(OnButtonClickListener listener) {
		this.listener = listener;
		return this;
	}

	@Override public void show() {
		super.show();
	}
}
