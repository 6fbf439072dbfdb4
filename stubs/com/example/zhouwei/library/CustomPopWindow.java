// Stand-in for CustomPopwindow (com.example.zhouwei.library): a builder around android.widget.PopupWindow
// sized to its content.
package com.example.zhouwei.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mPopupWindow = new PopupWindow(builder.mView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.mFocusable);
        mPopupWindow.setOutsideTouchable(builder.mOutsideTouchable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private View mView;
        private boolean mFocusable;
        private boolean mOutsideTouchable;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            mView = view;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            mOutsideTouchable = touchable;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
