// Stand-in for Android-PickerView (com.bigkoo.pickerview): hands the caller's own picker layout over
// once it is inflated, so the caller can bind its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
