// Stand-in for com.softgarden.baselibrary (the app's base library): a dialog with a title, a message and
// two buttons; a button whose label is empty is hidden. A click goes to OnButtonClickListener, then closes it.
package com.softgarden.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.utils.ScreenUtil;

public class PromptDialog extends Dialog {

    public interface OnButtonClickListener {
        void onButtonClick(PromptDialog dialog, boolean isPositive);
    }

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvNegative;
    private final TextView tvPositive;
    private OnButtonClickListener listener;

    public PromptDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = DisplayUtil.dip2px(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DisplayUtil.dip2px(context, 8));
        root.setBackground(bg);

        tvTitle = text(context, 17, Color.BLACK);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(pad, pad, pad, 0);
        tvContent = text(context, 15, Color.DKGRAY);
        tvContent.setPadding(pad, pad, pad, pad);
        root.addView(tvTitle);
        root.addView(tvContent);
        root.addView(line(context), new LinearLayout.LayoutParams(-1, 1));

        LinearLayout buttons = new LinearLayout(context);
        tvNegative = text(context, 16, Color.GRAY);
        tvPositive = text(context, 16, Color.BLACK);
        tvNegative.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
        tvPositive.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
        buttons.addView(tvNegative, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(line(context), new LinearLayout.LayoutParams(1, -1));
        buttons.addView(tvPositive, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        tvNegative.setOnClickListener(v -> click(false));
        tvPositive.setOnClickListener(v -> click(true));
        setContentView(root);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (ScreenUtil.getScreenWidth(context) * 0.75);
        window.setAttributes(attributes);
        setTitle(null);
        setContent(null);
    }

    private static TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private static View line(Context context) {
        View v = new View(context);
        v.setBackgroundColor(0xFFE5E5E5);
        return v;
    }

    private void click(boolean positive) {
        if (listener != null) listener.onButtonClick(this, positive);
        dismiss();
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setContent(String content) {
        tvContent.setText(content);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    /** colorRes 0 keeps the default colour. */
    public void setNegativeButton(String label, @ColorRes int colorRes) {
        button(tvNegative, label, colorRes);
    }

    public void setPositiveButton(String label, @ColorRes int colorRes) {
        button(tvPositive, label, colorRes);
    }

    private void button(TextView tv, String label, int colorRes) {
        tv.setText(label);
        tv.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        if (colorRes != 0) tv.setTextColor(ContextUtil.getColor(colorRes));
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}
