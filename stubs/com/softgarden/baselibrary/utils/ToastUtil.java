// Stand-in for com.softgarden.baselibrary (the app's base library): shows a short toast.
package com.softgarden.baselibrary.utils;

import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    public static void s(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(ContextUtil.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
