/*
 * Text entry panel for the content of a QR code: a watcher on the edit field cuts input to 80
 * characters and shows the current length as a count out of 80, and getQrStr hands the trimmed
 * text to callers.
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

public class QRCodeOneFragment extends ToolbarFragment {
    @BindView(R.id.tvTextCount)
    TextView tvTextCount;
    @BindView(R.id.mEditText)
    AppCompatEditText mEditText;

    public static QRCodeOneFragment newInstance() {
        Bundle args = new Bundle();
        QRCodeOneFragment fragment = new QRCodeOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qrcode_one;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Leading and trailing whitespace are trimmed, so the result can be shorter than the counter
     * shows, e.g. "  ab " counts 5/80 but returns "ab".
     */
    public String getQrStr() {
        return mEditText.getText().toString().trim();
    }


    @Override
    protected void initEventAndData() {

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence string, int i, int i1, int i2) {
                String editable = string.toString();

                // Limit input to 80 characters
                if (editable.length() > 80) {
                    // Pasting 100 characters keeps the first 80; setText runs this watcher again
                    // with those 80, which pass the check, and setSelection puts the cursor at the
                    // end.
                    String newStr = editable.substring(0, 80);
                    mEditText.setText(newStr);
                    editable = newStr;
                    mEditText.setSelection(editable.length());
                }

                // The count is the string's char length, e.g. "abc" shows 3/80.
                if (TextUtils.isEmpty(editable)) {
                    tvTextCount.setText("0/80");
                } else {
                    long counts = editable.length();
                    tvTextCount.setText(counts + "/80");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }
}
