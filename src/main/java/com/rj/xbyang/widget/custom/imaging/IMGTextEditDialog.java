/*
 * Builds a bottom-anchored text editor in code: a bar with 取消 and 完成 separated by a stretching
 * spacer, and a multi-line EditText below it, full width, with the soft keyboard shown. setText
 * loads the starting text and remembers it. A click on either button closes the dialog; for 完成 a
 * new IMGText is passed to the callback first. Callers create the dialog, call setText, then show
 * it.
 */
package com.rj.xbyang.widget.custom.imaging;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rj.xbyang.widget.custom.imaging.core.IMGText;
import com.softgarden.baselibrary.utils.DisplayUtil;

/**
 * 文本编辑对话框: an EditText with 取消 / 完成 at the bottom of the screen. 完成 hands the typed
 * text, with the colour of the text it was opened with, to the Callback and closes the dialog.
 */
public class IMGTextEditDialog extends Dialog implements View.OnClickListener {

    private EditText mEditText;
    private TextView tvCancel, tvDone;
    private IMGText mDefaultText;
    private Callback mCallback;

    public IMGTextEditDialog(Context context, Callback callback) {
        super(context);
        mCallback = callback;
        // The window feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = DisplayUtil.dip2px(context, 12);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout bar = new LinearLayout(context);
        tvCancel = newButton(context, "取消");
        View space = new View(context);
        tvDone = newButton(context, "完成");
        bar.addView(tvCancel);
        // The spacer has width 0 and weight 1, so it takes the free width and pushes 完成 to the
        // right edge.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(tvDone);
        root.addView(bar);

        mEditText = new EditText(context);
        mEditText.setHint("请输入文字");
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setMinLines(3);
        root.addView(mEditText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // Applied after setContentView: the window fills the screen width and sits at the
            // bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private TextView newButton(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setPadding(0, 0, 0, DisplayUtil.dip2px(context, 8));
        // Both buttons share this listener; onClick tells them apart by identity.
        tv.setOnClickListener(this);
        return tv;
    }

    /**
     * The text the editor opens with; null opens it empty.
     */
    public void setText(IMGText text) {
        mDefaultText = text;
        // A null IMGText, or one with null text, opens an empty editor, and the cursor is placed
        // at the end of the text.
        String s = text == null || text.getText() == null ? "" : text.getText();
        mEditText.setText(s);
        mEditText.setSelection(s.length());
    }

    @Override
    public void onClick(View v) {
        if (v == tvDone && mCallback != null) {
            // The typed text keeps the colour of the starting text, or black when there was none.
            int color = mDefaultText == null ? Color.BLACK : mDefaultText.getColor();
            mCallback.onText(new IMGText(mEditText.getText().toString(), color));
        }
        // Runs for either button, and also for 完成 when there is no callback.
        dismiss();
    }

    public interface Callback {

        void onText(IMGText text);
    }
}
