/*
 * Collects a short text entry of at most 18 characters and shows a live count such as "7/18"
 * beneath it. getQrStr returns the entered text with surrounding whitespace trimmed.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarFragment;

/**
 * 扫码添加事务---输入文字
 */
public class QRCodeTwoFragment extends ToolbarFragment {
	@BindView(R.id.mEditText)
	AppCompatEditText mEditText;
	@BindView(R.id.tvTextCount)
	TextView          tvTextCount;


	public static QRCodeTwoFragment newInstance() {
		Bundle           args     = new Bundle();
		QRCodeTwoFragment fragment = new QRCodeTwoFragment();
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_qrcode_two;
	}


	@Override
	protected void initEventAndData() {
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Pasting 20 characters cuts the text to its first 18. setText fires this watcher
				// again with 18 characters, which passes the check, and the cursor is moved to the
				// end.
				String text = s.toString();
				if(text.length()>18){
					text = text.substring(0,18);
					mEditText.setText(text);
					mEditText.setSelection(text.length());
				}
				// Empty text shows "0/18", and any other text shows its length after truncation.
				if (TextUtils.isEmpty(text)) {
					tvTextCount.setText("0/18");
				} else {
					tvTextCount.setText(text.length() + "/18");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 获得二维码的字符串。
	 */
	public String getQrStr() {
		// Leading and trailing spaces count toward the 18-character limit while typing but are
		// removed from the returned string.
		return mEditText.getText().toString().trim();
	}

	@Override
	protected void lazyLoad() {

	}
	@Nullable
	@Override
	protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
		return null;
	}

}
