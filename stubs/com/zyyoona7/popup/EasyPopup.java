// Stand-in for EasyPopup (com.zyyoona7.popup): a chained builder around android.widget.PopupWindow.
// showAtAnchorView(anchor, yGravity, xGravity, x, y) places the content against the anchor:
//   yGravity 0 centre, 1 above, 2 below, 3 top edges aligned, 4 bottom edges aligned;
//   xGravity 0 centre, 1 left of it, 2 right of it, 3 left edges aligned, 4 right edges aligned;
// then moves it by (x, y) pixels.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class EasyPopup {
    private final PopupWindow mPopupWindow = new PopupWindow();
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        mContentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        mPopupWindow.setAnimationStyle(animationStyle);
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mPopupWindow.setFocusable(enable);
        mPopupWindow.setOutsideTouchable(enable);
        mPopupWindow.setBackgroundDrawable(enable ? new ColorDrawable(Color.TRANSPARENT) : null);
        return this;
    }

    public EasyPopup setWidth(int width) {
        mWidth = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        mHeight = height;
        return this;
    }

    public EasyPopup apply() {
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(mWidth);
        mPopupWindow.setHeight(mHeight);
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mPopupWindow.setOnDismissListener(listener);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : (T) mContentView.findViewById(id);
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        int screenW = anchor.getResources().getDisplayMetrics().widthPixels;
        int screenH = anchor.getResources().getDisplayMetrics().heightPixels;
        mContentView.measure(spec(mWidth, screenW), spec(mHeight, screenH));
        int w = mContentView.getMeasuredWidth();
        int h = mContentView.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        int top;
        switch (yGravity) {
            case 1: top = loc[1] - h; break;
            case 2: top = loc[1] + ah; break;
            case 3: top = loc[1]; break;
            case 4: top = loc[1] + ah - h; break;
            default: top = loc[1] + (ah - h) / 2; break;
        }
        int left;
        switch (xGravity) {
            case 1: left = loc[0] - w; break;
            case 2: left = loc[0] + aw; break;
            case 3: left = loc[0]; break;
            case 4: left = loc[0] + aw - w; break;
            default: left = loc[0] + (aw - w) / 2; break;
        }
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, left + x, top + y);
    }

    private static int spec(int size, int screen) {
        if (size >= 0) return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        if (size == ViewGroup.LayoutParams.MATCH_PARENT)
            return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY);
        return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
