// Stand-in for the Tencent X5 WebView (com.tencent.smtt): the extension that draws the whole page.
package com.tencent.smtt.export.external.extension.interfaces;

import android.graphics.Canvas;

public interface IX5WebViewExtension {
    void snapshotWholePage(Canvas canvas, boolean drawScrollbar, boolean drawFixedLayers);
}
