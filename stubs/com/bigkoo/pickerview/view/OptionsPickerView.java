// Stand-in for Android-PickerView (com.bigkoo.pickerview): a bottom dialog holding the caller's layout
// (bound through CustomListener) and a NumberPicker wheel for the list given to setPicker. The wheel goes
// into a ViewGroup with id "optionspicker" when the layout has one, else below the layout. returnData()
// reports the wheel's position to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog mDialog;
    private final NumberPicker mWheel;
    private final OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener) {
        mListener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mWheel = new NumberPicker(context);
        mWheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        ViewGroup wheelParent = root;
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(custom);
            // Unlike the library, which takes its wheels from this id and has no fallback, this
            // stub appends the wheel below a layout that lacks it.
            int id = context.getResources().getIdentifier("optionspicker", "id", context.getPackageName());
            View holder = id == 0 ? null : custom.findViewById(id);
            if (holder instanceof ViewGroup) wheelParent = (ViewGroup) holder;
            if (customListener != null) customListener.customLayout(custom);
        }
        wheelParent.addView(mWheel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPicker(List<T> optionsItems) {
        String[] labels = new String[optionsItems.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(optionsItems.get(i));
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(Math.max(0, labels.length - 1));
        mWheel.setDisplayedValues(labels.length == 0 ? null : labels);
        mWheel.setValue(0);
        mWheel.setWrapSelectorWheel(false);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void returnData() {
        // The library passes each wheel's current item and the clicked view; this stub has one
        // wheel, so it always sends 0, 0 and null.
        if (mListener != null) mListener.onOptionsSelect(mWheel.getValue(), 0, 0, null);
    }
}
