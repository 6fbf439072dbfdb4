/*
 * Shows an HTML answer passed in the starting Intent in an X5 WebView and lets the user print it.
 * The toolbar's printer icon opens a print dialog. On confirm, the whole page is snapshotted into
 * a bitmap and scaled by getLongCapture, then printed over a white background. A copy is also
 * saved as a JPEG and recorded in history on a background thread. The tvNext button posts a
 * NEXT_ONE event and closes the screen.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.DraftBean2;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ScreenUtil;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ShowAnswerActivity extends ToolbarActivity {

    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.tvNext)
    TextView tvNext;


    /**
     * The HTML is stored under the key htmlStr, which initialize() reads back.
     */
    public static void start(Context context, String str) {
        Intent starter = new Intent(context, ShowAnswerActivity.class);
        starter.putExtra("htmlStr", str);
        context.startActivity(starter);
    }

    /**
     * Assigned in initWebView(); initialize() uses it only after that call, so the call must come
     * first.
     */
    WebSettings settings;

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder
                .addRightImage(R.mipmap.printer, v -> rightClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    /**
     * Returns a new bitmap with the same size and config as the source. The rectangle is filled
     * with the color first and the source is drawn on top, so transparent pixels end up showing
     * the color, and the source is left unmodified.
     */
    public static Bitmap drawBg4Bitmap(int color, Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap canvasBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        // 新建一个与底图一样大小的可编辑的图片
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint); //draw color area
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return canvasBitmap;
    }

    /**
     * Used when external storage is mounted; otherwise IN_PATH is appended to the app's private
     * files directory.
     */
    private static final String SD_PATH = "/sdcard/dskqxt/pic/";
    private static final String IN_PATH = "/dskqxt/pic/";

    /**
     * 随机生产文件名
     */
    private static String generateFileName() {
        // A random UUID keeps each saved image from overwriting an earlier one.
        return UUID.randomUUID().toString();
    }

    /**
     * 保存bitmap到本地
     */
    public static String saveBitmap(Context context, Bitmap mBitmap) {
        String savePath;
        File filePic;
        FileOutputStream fos = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = SD_PATH;
        } else {
            savePath = context.getFilesDir().getAbsolutePath() + IN_PATH;
        }
        try {
            filePic = new File(savePath + generateFileName() + ".jpg");
            // Creates missing parent directories before the file, because the stream cannot open a
            // file in a directory that does not exist.
            if (!filePic.exists()) {
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            fos = new FileOutputStream(filePic);
            // 100 is the highest JPEG quality setting.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        return filePic.getAbsolutePath();
    }

    private void rightClick() {


        DiaLogUtils.showPrintTextDialog(getActivity(), 0, new DiaLogUtils.OnPrintTextListener() {


            // Runs when the print dialog is confirmed; the dialog is dismissed only after printing
            // has been started.
            @Override
            public void onPrintText(DialogPlus dialog, int num, int type, int widthOffset, int heightOffset) {

                // The snapshot is taken once on the main thread and shared by the print and the
                // saved copy.
                Bitmap bitmap = getLongCapture();
                // The save runs 50 ms later on the main thread, which hands compression and file
                // writing to a new thread. Printing below does not wait for it.
                Observable.timer(50, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxCallback<Long>() {
                            @Override
                            public void onSuccess(@Nullable Long aLong) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DraftBean2 draftBean = new DraftBean2();
                                        // The time is stored in whole seconds.
                                        draftBean.setTime(System.currentTimeMillis() / 1000);
                                        String path = saveBitmap(getContext(), drawBg4Bitmap(ContextUtil.getColor(R.color.white), bitmap));
                                        if (path == null) {
                                            return;
                                        }
                                        draftBean.setBitmapStr(path);
                                        OtherUtils.saveHistory(draftBean);
                                    }
                                }).start();
                            }
                        });
                // num, widthOffset and heightOffset come from the dialog and are passed straight
                // to the printer call. drawBg4Bitmap builds a second white-backed copy, separate
                // from the one being saved.
                OtherUtils.printPicture(getContext(), num, widthOffset, heightOffset, ShowAnswerActivity.drawBg4Bitmap(ContextUtil.getColor(R.color.white), bitmap));
                dialog.dismiss();
            }
        });

    }

    //一次快照
    private Bitmap getLongCapture() {
        float density = getResources().getDisplayMetrics().density;  //获取屏幕密度
        int scale = 3;

        //初始化一个空的 Bitmap，其宽高即为网页内容的宽高。
        Bitmap bitmap = Bitmap.createBitmap(mWebView.getContentWidth(), mWebView.getContentHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        //添加背景色，防止截图为透明底。
        canvas.drawColor(ContextCompat.getColor(this, R.color.viewLine));
        IX5WebViewExtension webViewExtension = mWebView.getX5WebViewExtension();
        if (webViewExtension != null) {
            // Without the X5 extension, the bitmap keeps only the background fill.
            webViewExtension.snapshotWholePage(canvas, false, false);
        }
        LogUtils.i("getLongCapture", "width = " + bitmap.getWidth() + "\nheigt = " + bitmap.getHeight());
        // With scale 3, content height h is compared with screen height S. If h > S, the bitmap is
        // scaled by 3 and cropped to 3S. If h > 2S/3, it keeps its size (factor 3/3). If h > S/3,
        // it is scaled by 3/2, and anything smaller is unchanged. With S = 2000: h = 2500 becomes
        // 7500 cropped to 6000, h = 1500 stays 1500, and h = 800 becomes 1200.
        if ((bitmap.getHeight() * scale) > ScreenUtil.getScreenHeight(getContext()) * scale) {
            bitmap = resizeImage2(bitmap, bitmap.getWidth() * scale, bitmap.getHeight() * scale);
        } else if ((bitmap.getHeight() * scale) > ScreenUtil.getScreenHeight(getContext()) * 2) {
            bitmap = resizeImage(bitmap, bitmap.getWidth() * scale / 3, bitmap.getHeight() * scale / 3);
        } else if ((bitmap.getHeight() * scale) > ScreenUtil.getScreenHeight(getContext())) {
            bitmap = resizeImage(bitmap, bitmap.getWidth() * scale / 2, bitmap.getHeight() * scale / 2);
        }
        return bitmap;
    }

    /**
     * Scales to w by h with a matrix, then keeps only the top three screen heights. When called
     * from getLongCapture, the scaled height exceeds three screen heights, so the crop stays
     * inside the bitmap.
     */
    public Bitmap resizeImage2(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scalewidth = ((float) w / width);
        float scaleheight = ((float) h / height);
        matrix.postScale(scalewidth, scaleheight);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        matrix = new Matrix();
        // 缩放后只保留三倍屏幕高度
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), ScreenUtil.getScreenHeight(getContext()) * 3, null, true);
    }

    /**
     * Scales from the bitmap's own size to w by h, using factors w/width and h/height. For
     * example, a width of 1000 with w = 1500 gives a factor of 1.5.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scalewidth = ((float) w / width);
        float scaleheight = ((float) h / height);
        matrix.postScale(scalewidth, scaleheight);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bmp;
    }

    @Override
    protected void initialize() {
        String html = getIntent().getStringExtra("htmlStr");
        initWebView();
        // The fixed message text is shown at 400% text zoom, while real answers use 150%.
        if ("未找到答案".equals(html)) {
            settings.setTextZoom(400);
        } else {
            settings.setTextZoom(150);
        }
        // The page comes from the string itself as UTF-8 HTML, with no request for the page.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    private void initWebView() {
        settings = mWebView.getSettings();

        // 设置WebView是否支持缩放
        settings.setBuiltInZoomControls(true);
        // A wide viewport combined with overview mode lays the page out at full width and zooms
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 允许WebView使用File协议
        settings.setAllowFileAccess(true);
        // 支持缩放
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // 不缓存；
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        // Lets scripts in the supplied HTML run and use DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_answer;
    }

    @OnClick({R.id.tvNext})
    public void onClick(View v) {

        // Posts NEXT_ONE with a null payload, then closes this screen.
        if (v.getId() == R.id.tvNext) {
            EventBusUtils.post(MEventBus.NEXT_ONE, null);
            finish();
        }

    }
}
