// Stand-in for com.mirkowu.basetoolbar.BaseToolbar: a Toolbar laid out as a status bar strip, a 50dp bar
// (back button on the left, centred title, text and image items on the right) and an optional bottom
// divider. The back button runs the activity's back handling (onBackPressed), which by default finishes it.
package com.mirkowu.basetoolbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirkowu.statusbarutil.StatusBarUtil;

public class BaseToolbar extends Toolbar {

    private LinearLayout mColumn;
    private View mStatusBar;
    private ImageView mBack;
    private TextView mTitle;
    private LinearLayout mRight;
    private View mDivider;
    private int mSubTextColor = Color.DKGRAY;

    public BaseToolbar(Context context) {
        this(context, null);
    }

    public BaseToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColumn = new LinearLayout(context);
        mColumn.setOrientation(LinearLayout.VERTICAL);

        mStatusBar = new View(context);
        mColumn.addView(mStatusBar, new LinearLayout.LayoutParams(-1, StatusBarUtil.getStatusBarHeight(context)));

        FrameLayout bar = new FrameLayout(context);
        mBack = new ImageView(context);
        mBack.setScaleType(ImageView.ScaleType.CENTER);
        mBack.setPadding(dp(12), 0, dp(12), 0);
        mBack.setVisibility(GONE);
        mBack.setOnClickListener(v -> {
            Activity activity = activity();
            if (activity != null) activity.onBackPressed();
        });
        bar.addView(mBack, new FrameLayout.LayoutParams(-2, -1, Gravity.START | Gravity.CENTER_VERTICAL));
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setMaxWidth(getResources().getDisplayMetrics().widthPixels - dp(160));
        bar.addView(mTitle, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        mRight = new LinearLayout(context);
        mRight.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(mRight, new FrameLayout.LayoutParams(-2, -1, Gravity.END | Gravity.CENTER_VERTICAL));
        mColumn.addView(bar, new LinearLayout.LayoutParams(-1, dp(50)));

        mDivider = new View(context);
        mDivider.setVisibility(GONE);
        mColumn.addView(mDivider, new LinearLayout.LayoutParams(-1, 0));
        addView(mColumn, new Toolbar.LayoutParams(-1, -2));
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Always as tall as its own content, whatever height the layout (or an action bar style) asks for. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mColumn.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(width, mColumn.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mColumn.layout(0, 0, r - l, mColumn.getMeasuredHeight());
    }

    public void setBackButton(int resId) {
        mBack.setImageResource(resId);
        mBack.setVisibility(VISIBLE);
    }

    public void setStatusBarColor(int color) {
        mStatusBar.setBackgroundColor(color);
    }

    /** Stops drawing the status bar strip's own colour; the space stays. */
    public void hideStatusBar() {
        mStatusBar.setBackground(null);
    }

    /** Alpha (0-255) of the background only; the title and items stay visible. */
    public void setAlpha(int alpha) {
        Drawable background = getBackground();
        if (background != null) {
            background.mutate().setAlpha(alpha);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitle != null) mTitle.setText(title);
    }

    @Override
    public CharSequence getTitle() {
        return mTitle == null ? "" : mTitle.getText().toString();
    }

    @Override
    public void setTitleTextColor(int color) {
        if (mTitle != null) mTitle.setTextColor(color);
    }

    /** Colour of the text items added after this call. */
    public void setSubTextColor(int color) {
        mSubTextColor = color;
    }

    public void setBottomDivider(int color, int height) {
        mDivider.setBackgroundColor(color);
        mDivider.getLayoutParams().height = height;
        mDivider.setVisibility(height > 0 ? VISIBLE : GONE);
        mDivider.requestLayout();
    }

    public void addRightText(String text, View.OnClickListener listener) {
        addRightText(text, mSubTextColor, 15, listener);
    }

    /** size in sp. */
    public void addRightText(String text, int color, float size, View.OnClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(12), 0, dp(12), 0);
        tv.setOnClickListener(listener);
        mRight.addView(tv, new LinearLayout.LayoutParams(-2, -1));
    }

    public void addRightImage(int resId, View.OnClickListener listener) {
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(resId);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        iv.setPadding(dp(10), 0, dp(10), 0);
        iv.setOnClickListener(listener);
        mRight.addView(iv, new LinearLayout.LayoutParams(-2, -1));
    }

    /** Sets up a BaseToolbar step by step; build() hands it out. */
    public static class Builder {
        private final BaseToolbar mToolbar;

        public Builder(Context context) {
            mToolbar = new BaseToolbar(context);
        }

        public Builder setBackButton(int resId) {
            mToolbar.setBackButton(resId);
            return this;
        }

        public Builder setStatusBarColor(int color) {
            mToolbar.setStatusBarColor(color);
            return this;
        }

        public Builder setBackgroundColor(int color) {
            mToolbar.setBackgroundColor(color);
            return this;
        }

        public Builder setSubTextColor(int color) {
            mToolbar.setSubTextColor(color);
            return this;
        }

        public Builder setTitleTextColor(int color) {
            mToolbar.setTitleTextColor(color);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mToolbar.setTitle(title);
            return this;
        }

        public Builder setBottomDivider(int color, int height) {
            mToolbar.setBottomDivider(color, height);
            return this;
        }

        public Builder addRightText(String text, View.OnClickListener listener) {
            mToolbar.addRightText(text, listener);
            return this;
        }

        public Builder addRightImage(int resId, View.OnClickListener listener) {
            mToolbar.addRightImage(resId, listener);
            return this;
        }

        public BaseToolbar build() {
            return mToolbar;
        }
    }
}
