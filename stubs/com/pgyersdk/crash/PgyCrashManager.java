// Stand-in for the Pgyer crash reporter (com.pgyersdk.crash): no crash reporting service here.
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {
    public static void register(Context context) {
    }

    public static void unregister() {
    }
}
