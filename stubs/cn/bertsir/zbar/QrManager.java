// Stand-in for QrCodeScan's QrManager (cn.bertsir.zbar): a device stand-in for the camera scan screen.
// There is no camera here: what the camera sees is the picture file named by the system property
// xbyang.camera (set by a run or a test). startScan reads it with ZXing and, when it holds a code,
// reports the text on the main thread as the scan screen would; with no picture or no code it reports
// nothing (the user would go back from the scan screen).
package cn.bertsir.zbar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class QrManager {
    private static final QrManager INSTANCE = new QrManager();

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public QrManager init(QrConfig config) {
        return this;
    }

    public void startScan(Activity activity, OnScanResultCallback callback) {
        String picture = System.getProperty("xbyang.camera");
        Bitmap bitmap = picture == null ? null : BitmapFactory.decodeFile(picture);
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, pixels)))).getText();
            new Handler(Looper.getMainLooper()).post(() -> callback.onScanSuccess(text));
        } catch (NotFoundException e) {
            // no code in sight
        }
    }

    public interface OnScanResultCallback {
        void onScanSuccess(String result);
    }
}
