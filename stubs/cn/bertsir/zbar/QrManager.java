// Stand-in for QrCodeScan's QrManager (cn.bertsir.zbar): a device stand-in. The real one opens a camera
// scan screen; here there is no camera scanner, so startScan opens nothing and reports no result (the
// callback is never called).
package cn.bertsir.zbar;

import android.app.Activity;

public class QrManager {
    private static final QrManager INSTANCE = new QrManager();

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public QrManager init(QrConfig config) {
        return this;
    }

    public void startScan(Activity activity, OnScanResultCallback callback) {
    }

    public interface OnScanResultCallback {
        void onScanSuccess(String result);
    }
}
