// Stand-in for TakePhoto (org.devio.takephoto): fires the system camera (ACTION_IMAGE_CAPTURE into the
// given file, through the app's FileProvider) or the system picker (ACTION_PICK), and in
// onActivityResult turns the picture into files: turned upright by its EXIF orientation, cut to the
// crop size, and compressed as the Luban options ask. There is no album or crop screen of its own.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 1003;
    private static final int REQUEST_PICK = 1005;
    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        outPutUri = savedInstanceState.getParcelable("outPutUri");
        cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
        compressConfig = (CompressConfig) savedInstanceState.getSerializable("compressConfig");
        takePhotoOptions = (TakePhotoOptions) savedInstanceState.getSerializable("takePhotoOptions");
        limit = savedInstanceState.getInt("limit", 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
        outState.putSerializable("cropOptions", cropOptions);
        outState.putSerializable("compressConfig", compressConfig);
        outState.putSerializable("takePhotoOptions", takePhotoOptions);
        outState.putInt("limit", limit);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capture(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        capture(outPutUri, options);
    }

    private void capture(Uri uri, CropOptions options) {
        outPutUri = uri;
        cropOptions = options;
        Uri target = uri;
        if (Build.VERSION.SDK_INT >= 24 && "file".equals(uri.getScheme())) {
            target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(uri.getPath()));
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickMultiple(int limit) {
        pick(limit, null);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        pick(limit, options);
    }

    private void pick(int limit, CropOptions options) {
        this.limit = limit;
        cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        start(intent, REQUEST_PICK);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, "没有可用的相机或相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            ArrayList<String> paths = new ArrayList<>();
            if (requestCode == REQUEST_CAPTURE) {
                paths.add(toFile(outPutUri));
                if (takePhotoOptions != null && takePhotoOptions.isCorrectImage()) correctImage(paths.get(0));
            } else {
                ClipData clip = data == null ? null : data.getClipData();
                if (clip != null) {
                    // The real library enforces limit inside its own album screen, but the system
                    // picker used here may return more, so items past limit are dropped.
                    for (int i = 0; i < clip.getItemCount() && paths.size() < limit; i++) paths.add(toFile(clip.getItemAt(i).getUri()));
                } else if (data != null && data.getData() != null) {
                    paths.add(toFile(data.getData()));
                }
            }
            if (paths.isEmpty()) {
                listener.takeFail(null, "没有获取到图片");
                return;
            }
            ArrayList<TImage> images = new ArrayList<>();
            for (String path : paths) {
                String original = cropOptions == null ? path : crop(path);
                String compressed = compressConfig == null ? null : compress(original);
                if (compressed != null && requestCode == REQUEST_CAPTURE && !compressConfig.isReserveRaw()) new File(path).delete();
                images.add(new TImage(original, compressed));
            }
            listener.takeSuccess(new TResult(images));
        } catch (IOException e) {
            listener.takeFail(null, e.getMessage());
        }
    }

    /** A file path for the picture: file Uris as they are, content Uris copied into the cache. */
    private String toFile(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = newFile();
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("无法读取图片 " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file.getPath();
    }

    private File newFile() {
        return new File(activity.getCacheDir(), "takephoto_" + System.nanoTime() + ".jpg");
    }

    private static Bitmap decode(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) throw new IOException("无法读取图片 " + path);
        return bitmap;
    }

    private static void write(byte[] bytes, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    private static byte[] jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        return bytes.toByteArray();
    }

    private static void correctImage(String path) throws IOException {
        int degrees;
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
            case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
            case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
            default: return;
        }
        Bitmap bitmap = decode(path);
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        write(jpeg(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), 100), new File(path));
    }

    /** Cuts the middle of the picture to the crop's aspect and scales it to outputX by outputY. */
    private String crop(String path) throws IOException {
        Bitmap bitmap = decode(path);
        int width = cropOptions.getOutputX() > 0 ? cropOptions.getOutputX() : bitmap.getWidth();
        int height = cropOptions.getOutputY() > 0 ? cropOptions.getOutputY() : bitmap.getHeight();
        float ratio = Math.min((float) bitmap.getWidth() / width, (float) bitmap.getHeight() / height);
        int cutWidth = Math.max(1, (int) (width * ratio));
        int cutHeight = Math.max(1, (int) (height * ratio));
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cutWidth) / 2, (bitmap.getHeight() - cutHeight) / 2, cutWidth, cutHeight);
        File file = newFile();
        write(jpeg(Bitmap.createScaledBitmap(cut, width, height, true), 100), file);
        return file.getPath();
    }

    /** Scales down to the maximum width and height, then lowers the JPEG quality until under maxSize bytes. */
    private String compress(String path) throws IOException {
        LubanOptions options = compressConfig.getLubanOptions();
        Bitmap bitmap = decode(path);
        float scale = 1f;
        if (options.getMaxWidth() > 0) scale = Math.min(scale, (float) options.getMaxWidth() / bitmap.getWidth());
        if (options.getMaxHeight() > 0) scale = Math.min(scale, (float) options.getMaxHeight() / bitmap.getHeight());
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        int quality = 90;
        byte[] bytes = jpeg(bitmap, quality);
        while (options.getMaxSize() > 0 && bytes.length > options.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes = jpeg(bitmap, quality);
        }
        File file = newFile();
        write(bytes, file);
        return file.getPath();
    }
}
