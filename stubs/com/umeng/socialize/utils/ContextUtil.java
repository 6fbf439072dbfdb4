// Stand-in for UMeng share's ContextUtil (com.umeng.socialize.utils): the application context, taken
// from the running process (nothing here calls the SDK's init that would store it).
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
