/*
 * Shows one picked image scaled to the screen width, rotates it in 90-degree steps, previews
 * brightness and contrast, and cuts it into 1 to maxCount vertical columns for printing while
 * saving a copy to history. initialize loads the bitmap from the "path" extra asynchronously into
 * resBitmap. initViews1 and rotatePicture derive changeBitmap and itemHeight from it, and the grid
 * overlay, slicing and saving all read those two fields. The column count is kept only as text in
 * etCount and is parsed wherever it is needed.
 */
package com.rj.xbyang.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.DraftBean2;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.ScreenUtil;
import com.softgarden.baselibrary.widget.ClickImageView;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Launched through start with a file path; tapping the image area opens the picker with request
 * code 1, and onActivityResult relaunches this screen with the new path.
 */
public class PrintPhotoActivity extends ToolbarActivity {
    @BindView(R.id.ivImage)
    AppCompatImageView ivImage;
    @BindView(R.id.mTableLayout)
    TableLayout mTableLayout;
    @BindView(R.id.tvImprove)
    TextView tvImprove;
    @BindView(R.id.tvRotate)
    TextView tvRotate;
    @BindView(R.id.ivSub)
    ClickImageView ivSub;
    @BindView(R.id.ivAdd)
    ClickImageView ivAdd;
    @BindView(R.id.etCount)
    AppCompatEditText etCount;
    @BindView(R.id.llImages)
    LinearLayout llImages;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    int count = 1;
    /**
     * Reused across prints: getBitmapList clears it and refills it with the column slices handed
     * to the printer.
     */
    List<Bitmap> imageList = new ArrayList<>();

    /**
     * Upper bound for the column count, enforced by the text watcher and the add button; the lower
     * bound is 1.
     */
    int maxCount = 15;
    String mPath;
    Bitmap mBitmap;
    /**
     * resBitmap is the bitmap as loaded and is not reassigned after loading, so each rotation
     * starts from it; changeBitmap is the rotated, screen-scaled version that is shown, sliced and
     * saved.
     */
    Bitmap resBitmap;
    Bitmap changeBitmap;
    /**
     * Total rotation applied to resBitmap; it grows by 90 per tap and is not wrapped, so four taps
     * give 360, which Matrix renders like 0.
     */
    int degree;
    /**
     * Brightness offset added to each RGB channel, 0 by default; contrastProgress is ten times the
     * channel scale factor, so the default 10 means a factor of 1.0 and leaves colours unchanged.
     */
    int lightnessProgress;
    int contrastProgress = 10;
    /**
     * Height in pixels of changeBitmap, used as the grid cell height and the slice height.
     */
    int itemHeight;

    /**
     * Save folders for saveBitmap: SD_PATH when external storage is mounted, otherwise IN_PATH
     * appended to the app's internal files directory.
     */
    private static final String SD_PATH = "/sdcard/dskqxt/pic/";
    private static final String IN_PATH = "/dskqxt/pic/";

    /**
     * The path is read back in initialize under the same "path" key.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, PrintPhotoActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_photo;
    }

    @Override
    protected void initialize() {
        // The bitmap arrives in a callback, so resBitmap, changeBitmap and itemHeight stay unset
        // until it fires.
        mPath = getIntent().getStringExtra("path");
        LogUtils.i("tag", "key = " + mPath);
        ImageUtil.loadToBitmap(getContext(), mPath, new ImageUtil.OnLoadToBitmapListener() {
            @Override
            public void OnLoadToBitmap(@NonNull Bitmap bitmap) {
                LogUtils.i("getBitmap", "bitmap width = " + bitmap.getWidth() + "\nbitmap height = " + bitmap.getHeight());
                resBitmap = bitmap;
                initViews1(resBitmap);
            }
        });
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // An empty field or one below 1 is reset to "1" and values above maxCount are clamped, so the
            // parseInt calls elsewhere get a usable number. The setText here fires this watcher
            // once more, but with a value that needs no change.
            @Override
            public void afterTextChanged(Editable s) {
                String nickName = s.toString();
                if (TextUtils.isEmpty(nickName)) {
                    etCount.setText("1");
                } else {
                    if (Integer.parseInt(nickName) > maxCount) {
                        etCount.setText(maxCount + "");
                    } else if (Integer.parseInt(nickName) < 1) {
                        etCount.setText("1");
                    }
                }
                // Moves the cursor to the end of the text after any reset.
                etCount.setSelection(etCount.getText().toString().trim().length());
            }
        });
    }

    /**
     * Rotates the untouched resBitmap by the running total instead of rotating the previous
     * result, so repeated taps don't compound resampling. Example, 2000x1500 source on a 1080 px
     * screen at density 3: 10 dp is 30 px, realWidth = 1080 - 60 = 1020; after one tap the bitmap
     * is 1500x2000, so realHeight = 2000 * 1020 / 1500 = 1360.
     */
    private void rotatePicture(Bitmap bitmap) {
        degree = degree + 90;
        Bitmap bitmap2 = adjustPhotoRotation(bitmap, degree);
        int w2 = bitmap2.getWidth();
        int h2 = bitmap2.getHeight();
        int realWidth = ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 10) * 2;
        int realHeight = h2 * realWidth / w2;
        itemHeight = realHeight;
        changeBitmap = resizeImage(bitmap2, realWidth, realHeight);
        LogUtils.i("adjustPhotoRotation", "realWidth_2 = " + realWidth + "   realHeight_2 = " + realHeight);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(realWidth, realHeight);
        ivImage.setLayoutParams(lp);
        ivImage.setImageBitmap(changeBitmap);
        // The grid overlay gets the same size as the image so its cells line up with the slices,
        // and it is rebuilt because itemHeight just changed.
        mTableLayout.setLayoutParams(lp);
        changeTable(Integer.parseInt(etCount.getText().toString().trim()));
    }

    /**
     * Initial layout, using the same scaling as rotatePicture but without rotation: a 2000x1500
     * image at 1020 px width gives 1020x765, with integer division truncating. The grid is not
     * built here; it first appears after a count change or a rotation.
     */
    private void initViews1(Bitmap in) {
        int w1 = in.getWidth();
        int h1 = in.getHeight();
        int realWidth = ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 10) * 2;
        int realHeight = h1 * realWidth / w1;
        itemHeight = realHeight;
        changeBitmap = resizeImage(in, realWidth, realHeight);
        LogUtils.i("adjustPhotoRotation", "realWidth = " + realWidth + "   realHeight = " + realHeight);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(realWidth, realHeight);
        ivImage.setLayoutParams(lp);
        ivImage.setImageBitmap(changeBitmap);
        mTableLayout.setLayoutParams(lp);
    }

    /**
     * Rotating about the centre through createBitmap yields a bitmap sized to the rotated bounds,
     * so at 90 or 270 degrees width and height swap; filter=true smooths the resampling.
     */
    public Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {
        Matrix m = new Matrix();
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
        Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        return bm1;
    }

    /**
     * Scales each axis independently, so the aspect ratio is kept only when w and h are in
     * proportion, as both callers compute them.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        int newWidth = w;
        int newHeight = h;
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width,
                height, matrix, true);
        return resizedBitmap;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("拼接大图")
                .addRightImage(R.mipmap.printer, v -> {
                    rightClick();
                }).setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    /**
     * Inside the callback, getBitmapList fills imageList synchronously before printPicture2
     * receives it. Saving the history copy waits on a 50 ms timer and then runs on a separate
     * thread, so the JPEG write does not block the print call. The saved image is changeBitmap
     * without the brightness and contrast filter applied to the printed slices, and its time is
     * stored in seconds.
     */
    private void rightClick() {
        DiaLogUtils.showPrintTextDialog(getActivity(), 1, new DiaLogUtils.OnPrintTextListener() {
            @Override
            public void onPrintText(DialogPlus dialog, int line, int model, int mic, int count) {
                LogUtils.i("onPrintText", "mic = " + mic + " count = " + count + " mode = " + line);
                getBitmapList();
                Observable.timer(50, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxCallback<Long>() {
                            @Override
                            public void onSuccess(@Nullable Long delay) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DraftBean2 bean = new DraftBean2();
                                        bean.setTime(System.currentTimeMillis() / 1000);
                                        bean.setBitmapStr(saveBitmap(getContext(), changeBitmap));
                                        OtherUtils.saveHistory(bean);
                                    }
                                }).start();
                            }
                        });
                OtherUtils.printPicture2(getContext(), line, mic, count, imageList);
                dialog.dismiss();
            }
        });
    }

    private static String generateFileName() {
        return UUID.randomUUID().toString();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 under a random UUID name and returns its absolute
     * path, or null if an IO step throws. Parent folders are created first because
     * FileOutputStream does not create missing directories; the finally block closes the stream
     * even when compress or flush throws.
     */
    public static String saveBitmap(Context mContext, Bitmap bitmap) {
        String filePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filePath = SD_PATH;
        } else {
            filePath = mContext.getFilesDir().getAbsolutePath() + IN_PATH;
        }
        File file = new File(filePath + generateFileName() + ".jpg");
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Removes the MediaStore row whose DATA column equals the path, deletes the file, then
     * broadcasts a media scan for the path so the media index drops it.
     */
    public void deletePic(String filePath) {
        LogUtils.i("filePath", "filePath = " + filePath);
        File file = new File(filePath);
        ContentResolver resolver = getContentResolver();
        resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?", new String[]{filePath});
        file.delete();
        final Intent intent =
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath)));
        getActivity().sendBroadcast(intent);
    }

    /**
     * Builds the print slices: draws changeBitmap through the current brightness and contrast
     * filter into a new bitmap, then cuts that into count vertical strips of equal width from left
     * to right. Integer division drops leftover pixels on the right: 1020 px across 7 columns
     * gives 145 px strips covering 1015 px.
     */
    private List<Bitmap> getBitmapList() {
        imageList.clear();
        int count = Integer.parseInt(etCount.getText().toString().trim());
        int realWidth = (ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 10) * 2) / count;
        int realHeight = itemHeight;
        ColorMatrix matrix = new ColorMatrix();
        // Same matrix as changeLightAndContrast: every channel, alpha included, is multiplied by
        // contrastProgress / 10, and lightnessProgress is added to red, green and blue.
        matrix.set(new float[]{contrastProgress * 1.0f / 10, 0, 0, 0, lightnessProgress,
                0, contrastProgress * 1.0f / 10, 0, 0, lightnessProgress,
                0, 0, contrastProgress * 1.0f / 10, 0, lightnessProgress,
                0, 0, 0, contrastProgress * 1.0f / 10, 0});
        LogUtils.i("onProgressChange", "亮度 = " + lightnessProgress + "对比度 = " + contrastProgress);
        Bitmap bp1 = Bitmap.createBitmap(changeBitmap.getWidth(), changeBitmap.getHeight(), changeBitmap.getConfig());
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        Canvas canvas = new Canvas(bp1);
        //在画布上绘制changeBitmap
        canvas.drawBitmap(changeBitmap, 0, 0, paint);
        for (int i = 0; i < count; i++) {
            // Each strip starts at x = realWidth * i and spans the full itemHeight, which equals
            // bp1's height because both come from changeBitmap.
            Bitmap bitmap = Bitmap.createBitmap(bp1, 0 + realWidth * i, 0, realWidth, realHeight);
            imageList.add(bitmap);
        }
        return imageList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one passed to OtherUtils.openImages from the rlContent click. Only
        // the first selected path is used; the screen relaunches itself with it and finishes, so
        // rotation, count and filter values start over.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            L.i("Matisse", "mSelected: " + mSelected);
            start(getContext(), mSelected.get(0));
            finish();
        }
    }

    public Bitmap handleBitmap() {
        return null;
    }

    /**
     * The count buttons clamp to 1..maxCount themselves and rebuild the grid directly; their
     * setText also triggers the text watcher, which then finds nothing to change.
     */
    @OnClick({R.id.tvImprove, R.id.tvRotate, R.id.ivSub, R.id.ivAdd, R.id.rlContent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAdd:
                int add = Integer.parseInt(etCount.getText().toString().trim());
                if (add < maxCount) {
                    etCount.setText((add + 1) + "");
                    changeTable(add + 1);
                }
                break;
            case R.id.ivSub:
                int sub = Integer.parseInt(etCount.getText().toString().trim());
                if (sub > 1) {
                    etCount.setText((sub - 1) + "");
                    changeTable(sub - 1);
                }
                break;
            case R.id.tvRotate:
                // Passes the original resBitmap; rotatePicture applies the accumulated degree to
                // it.
                rotatePicture(resBitmap);
                break;
            case R.id.tvImprove:
                showBottomDia();
                break;
            case R.id.rlContent:
                OtherUtils.openImages(getActivity(), 1);
                break;
        }
    }

    /**
     * Type 1 from the dialog is brightness and type 2 is contrast. Either change re-filters only
     * the on-screen preview; changeBitmap is left as is, and the stored values are applied again
     * in getBitmapList at print time.
     */
    public void showBottomDia() {
        DiaLogUtils.showImproveDialog(getActivity(), lightnessProgress, contrastProgress, new DiaLogUtils.OnImproveListener() {
            @Override
            public void onItemClick(DialogPlus dialog, int line, int model, int mic) {
                dialog.dismiss();
            }

            @Override
            public void onProgressChange(DialogPlus dialog, int type, int progress) {
                switch (type) {
                    case 1:
                        lightnessProgress = progress;
                        changeLightAndContrast(changeBitmap, ivImage, lightnessProgress, contrastProgress * 1.0f / 10);
                        break;
                    case 2:
                        contrastProgress = progress;
                        changeLightAndContrast(changeBitmap, ivImage, lightnessProgress, contrastProgress * 1.0f / 10);
                        break;
                }
                LogUtils.i("onProgressChange", "亮度 = " + lightnessProgress + "对比度 = " + contrastProgress);
            }
        });
    }

    /**
     * The filter is set on the ivImage field, so the bitmap and imageView arguments do not affect
     * the result; contrast arrives already as the factor, so contrastProgress 15 comes in as 1.5.
     */
    private void changeLightAndContrast(Bitmap bitmap, ImageView imageView, int light, float contrast) {
        ColorMatrix cMatrix = new ColorMatrix();
        //设置对比度和亮度
        cMatrix.set(new float[]{contrast, 0, 0, 0, light,
                0, contrast, 0, 0, light,
                0, 0, contrast, 0, light,
                0, 0, 0, contrast, 0});
        ivImage.setColorFilter(new ColorMatrixColorFilter(cMatrix));
    }

    /**
     * Rebuilds the overlay as a single TableRow of lieInt cells, each itemHeight tall; the last
     * cell gets shape_pp_table_2 and the rest shape_pp_table_1. Removing all views first stops old
     * cells piling up across calls.
     */
    private void changeTable(int lieInt) {
        LogUtils.i("changeTable", "lieInt = " + ivImage.getHeight());
        mTableLayout.removeAllViews();
        for (int i = 0; i < 1; i++) {
            TableRow layout = new TableRow(getContext());//新建一行TableRow,相当于是一个容器
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(params);
            for (int j = 0; j < lieInt; j++) {
                TextView mTextView = new TextView(getContext());
                TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, itemHeight);
                mTextView.setLayoutParams(layoutParams);
                if (j == lieInt - 1) {
                    mTextView.setBackgroundResource(R.drawable.shape_pp_table_2);
                } else {
                    mTextView.setBackgroundResource(R.drawable.shape_pp_table_1);
                }
                layout.addView(mTextView);
            }
            mTableLayout.addView(layout);
        }
        LogUtils.i("changeTable", "changeTable = " + mTableLayout.getHeight());
        mTableLayout.invalidate();
    }
}
