/*
 * Static helpers for an Android app that prints bitmaps on a pocket Bluetooth printer and looks up
 * data for Chinese characters. The image helpers shrink files by subsampling before Base64
 * encoding, draw bitmaps onto a solid background and save them to the gallery. The print helpers
 * build a PocketPrintSDK over the BluetoothAPI instance on a worker thread, select continuous
 * paper, map density and quality codes, print, and report results by posting success or failure
 * events through EventBusUtils. Pinyin lookup turns a character's offset from U+4E00 into a 9-bit
 * index into PinyinData.PINYIN_TABLE using three split code tables. Stroke and animation data come
 * from ORMLite tables keyed by the character's URL-encoded bytes, and profile and draft history
 * edits go through SPManager.
 */
package com.rj.xbyang.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;

import com.garrozo.connect.BluetoothAPI;
import com.garrozo.enumeration.BitmapQuality;
import com.garrozo.enumeration.PaperType;
import com.garrozo.enumeration.PrintDensity;
import com.garrozo.pocketsdk.PocketPrintSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.rj.xbyang.R;
import com.rj.xbyang.app.Constants;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.bean.DraftBean2;
import com.rj.xbyang.bean.UserInfoBean;
import com.rj.xbyang.ui.activity.AddDeviceActivity;
import com.rj.xbyang.widget.Glide4Engine;
import com.rj.xbyang.widget.chinese.bean.Chinese;
import com.rj.xbyang.widget.chinese.bean.ChineseAnimation;
import com.rj.xbyang.widget.chinese.database.ChineseAnimationDatabaseHelper;
import com.rj.xbyang.widget.chinese.database.ChineseDatabaseHelper;
import com.rj.xbyang.widget.chinese.utils.BihuaParser;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.RxPermissionsUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Holds no fields, so any state these helpers use lives in SPManager, the Bluetooth SDK objects
 * and the databases they reach.
 */
public class OtherUtils {
    /**
     * Toggles the eye view's selected state and uses the new state to pick the transformation:
     * selected shows the password as plain text, unselected masks it again. The selection is then
     * moved to the end of the text so typing continues after the last character once the
     * transformation has been swapped.
     */
    public static void changeEye(View ivEye, AppCompatEditText etPsw) {
        boolean selected = !ivEye.isSelected();
        ivEye.setSelected(selected);
        if (selected) {
            etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        //设置光标位置
        etPsw.setSelection(etPsw.getText().length());
    }

    /**
     * Opens the Matisse image picker for up to maxSelectable images, with camera capture enabled.
     * If the camera and storage permissions are not all held, it only requests them and ignores
     * the outcome, so the picker does not open on that call and the caller must invoke it again.
     * Picked results come back to the activity's onActivityResult under request code 1.
     */
    public static void openImages(Activity activity, int maxSelectable) {
        if (!MRxPermissionsUtil.isHasAll(activity, RxPermissionsUtil.CAMERA_STORAGE)) {
            MRxPermissionsUtil.requestMore(activity, RxPermissionsUtil.CAMERA_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                        }
                    });
        } else {
            Matisse.from(activity)
                    .choose(MimeType.ofImage(), false)
                    .countable(true)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.rj.xbyang.fileprovider"))
                    .maxSelectable(maxSelectable)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())
                    .forResult(1);
        }
    }

    /**
     * 将bitmap转换成base64 + 压缩处理
     *
     * @param banner_path 图片文件路径
     */
    public static String bitmapToString(String banner_path) {

        // Decodes a subsampled copy instead of the full file; a path BitmapFactory cannot decode
        // yields null, and the method then returns an empty string.
        Bitmap bitmap = getSmallBitmap(banner_path);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument of 40, so any size reduction comes only
        // from the subsampling in getSmallBitmap.
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, baos);
        byte[] bytes = baos.toByteArray();
        L.i("bitmapToString", "压缩后的大小=" + bytes.length);
        // Base64.DEFAULT inserts line breaks into the output, which callers embedding or comparing
        // the string must allow for.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 将bitmap转换成base64 + 压缩处理
     */
    public static String bitmapToString(Bitmap bitmap) {
        // Same encoding as the path overload but on a caller-supplied bitmap with no subsampling;
        // a null bitmap throws NullPointerException here.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, baos);
        byte[] bytes = baos.toByteArray();
        L.i("bitmapToString", "压缩后的大小=" + bytes.length);
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


    //压缩图片为指定宽高
    public static Bitmap getSmallBitmap(String filePath) {
        // Two-pass decode: the first pass with inJustDecodeBounds only fills outWidth and
        // outHeight without allocating pixels, the sample size is derived from them against a
        // 480x800 target, and the second pass decodes the pixels at that reduced size.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        // Returns null when the file is missing or is not a decodable image.
        return BitmapFactory.decodeFile(filePath, options);
    }


    /**
     * Returns the rounded source-to-target ratio on the axis that needs less shrinking, or 1 when
     * the image already fits. With 480x800: a 1080x1920 image gives 1920/800 = 2.4 rounding to 2
     * and 1080/480 = 2.25 rounding to 2, so 2; a 400x1000 image gives 1.25 rounding to 1 and 0.83
     * rounding to 1, so it is decoded at full size although its height exceeds 800.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        // BitmapFactory rounds the sample size down to a power of two when decoding, so a result
        // of 3 subsamples by 2.
        return inSampleSize;
    }

    /**
     * Returns the system navigation_bar_height dimension in pixels when hasNavBar reports a bar; 0
     * when there is no bar or the platform defines no such dimension.
     */
    public static int getNavigationBarHeight(Context context) {
        if (hasNavBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return res.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    /**
     * Reads the framework's config_showNavigationBar flag and lets the qemu.hw.mainkeys property
     * override it: "1" forces no bar, "0" forces a bar, and any other value, including null, keeps
     * the flag. When that framework resource is absent, a device without a permanent menu key is
     * taken to have a bar.
     */
    @TargetApi(value=14)
    public static boolean hasNavBar (Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean hasNav = res.getBoolean(id);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }
    /**
     * Reads qemu.hw.mainkeys through reflection on the hidden android.os.SystemProperties.get,
     * since that class is not public API. Returns null below KitKat or when the reflective call
     * fails, as every Throwable is swallowed.
     */
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }

    /**
     * Updates one field of the stored UserInfoBean chosen by type and writes the whole bean back
     * through SPManager; nothing happens when no user info is stored. Types 1, 2, 3, 5 and 7
     * expect a String and 4 an Integer; a mismatched object throws ClassCastException, and an
     * unknown type saves the bean unchanged.
     */
    public static void changeUserInfo(int type, @Nullable Object obj) {
        UserInfoBean it = SPManager.getUserInfo();
        if (it == null) return;
        switch (type) {
            case 1:
                it.setAvatar((String) obj);
                break;
            case 2:
                it.setNickname((String) obj);
                break;
            case 3:
                it.setDevice((String) obj);
                break;
            case 4:
                it.setSex((Integer) obj);
                break;
            case 5:
                it.setBirthday((String) obj);
                break;
            case 6:
                // The value must hold at least three comma-separated parts: "P,C,D" sets province
                // P, city C and district D, while fewer parts throw ArrayIndexOutOfBoundsException
                // before anything is saved.
                String areaStr = (String) obj;
                LogUtils.i("areaStr","areaStr = "+areaStr);
                String[] split = areaStr.split(",");
                it.setProvince_name(split[0]);
                it.setCity_name(split[1]);
                it.setDistrict_name(split[2]);
                break;
            case 7:
                it.setSignature((String) obj);
                break;
        }
        SPManager.setUserInfo(it);
    }

    /**
     * 获取汉字的拼音
     *
     * @param chinese 汉字字符
     * @return 将汉字转换成拼音，非拼音字符或非汉字保持不变
     */
    public static String toPinyin(char chinese) {
        if (isChinese(chinese)) {
            // 〇 is U+3007, outside the U+4E00..U+9FA5 block the code tables cover, so it is
            // answered directly rather than through getPinyinCode.
            if (chinese == '〇') {
                return "LING";
            }
            // getPinyinCode yields an index from 0 to 511 into PINYIN_TABLE.
            return PinyinData.PINYIN_TABLE[getPinyinCode(chinese)];
        } else {
            return String.valueOf(chinese);
        }
    }

    /**
     * Evaluation order matters: getPinyinCode is only reached for characters inside
     * U+4E00..U+9FA5, and a code of 0 counts as having no pinyin, so such a character is reported
     * as not Chinese and toPinyin returns it unchanged.
     */
    public static boolean isChinese(char c) {
        return c >= 0x4e00 && c <= 0x9fa5 && getPinyinCode(c) > 0 || '〇' == c;
    }

    /**
     * @param hz 汉字在Unicode下的编码
     * @return 拼音码表对应的下标
     */
    private static int getPinyinCode(char hz) {
        // The offset from U+4E00 selects one of three tables of 7000 entries each; for example
        // U+4E00 + 7500 lands in PinyinCode2 at local index 500. Callers only pass characters up
        // to U+9FA5, an offset of 20901, so the third table is read up to local index 6901.
        int i = hz - 0x4e00;
        int code;
        if (0 <= i && i < 7000) {
            code = decodeIndex(PinyinCode1.PINYIN_CODE_PADDING, PinyinCode1.PINYIN_CODE, i);
        } else if (7000 <= i && i < 14000) {
            code = decodeIndex(PinyinCode2.PINYIN_CODE_PADDING, PinyinCode2.PINYIN_CODE, i - 7000);
        } else {
            code = decodeIndex(PinyinCode3.PINYIN_CODE_PADDING, PinyinCode3.PINYIN_CODE, i - 14000);
        }
        return code;
    }


    /**
     * Each data byte holds the low eight bits of the index, and padding packs one extra bit per
     * entry, eight entries per byte. For i = 13, data[13] gives the low bits and mask BIT_MASKS[5]
     * applied to padding[1] decides whether 256 is added, so results range from 0 to 511.
     */
    private static short decodeIndex(byte[] padding, byte[] data, int i) {
        int index = i / 8;
        int off = i % 8;
        // Masking with 0xff undoes Java's sign extension of byte, so a stored byte of -1 becomes
        // 255 instead of a negative index.
        short b = (short) (data[i] & 0xff);
        // the padding bit supplies the ninth bit of the index
        if ((padding[index] & PinyinData.BIT_MASKS[off]) != 0)
            b |= 0x100;
        return b;
    }

    /**
     * Unlike printPicture, this returns silently when no printer is connected. One event is posted
     * per copy: TOAST_PRINT_SUCCESS when printBitmap returns 1000, TOAST_PRINT_FAILE otherwise.
     */
    public static void autoPrintPicture(final Context context, int mic, final int count, final Bitmap tempBitmap) {
        // A null bitmap returns at once; everything else, including the connection check, runs on
        // a new thread, so the caller never waits on the printer.
        if (tempBitmap == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!SPManager.getIsConnect()){
                    return;
                }
                BluetoothAPI bluetoothAPI = BluetoothAPI.getInstance(context);
                PocketPrintSDK mPocketPrintSDK;
                mPocketPrintSDK = new PocketPrintSDK(bluetoothAPI);
                int error = mPocketPrintSDK.selectPaperType(PaperType.ContinuationPaper);
                LogUtils.i("打印机反馈", "error1 = " + error);
                // mic values 0 and 51 select neutral density, 1 undertint and 100 dark; any other
                // value makes no density call.
                switch (mic) {
                    case 0:
                        error = mPocketPrintSDK.setPrintDensity(PrintDensity.Neutral);
                        break;
                    case 1:
                        error = mPocketPrintSDK.setPrintDensity(PrintDensity.Undertint);
                        break;
                    case 51:
                        error = mPocketPrintSDK.setPrintDensity(PrintDensity.Neutral);
                        break;
                    case 100:
                        error = mPocketPrintSDK.setPrintDensity(PrintDensity.Dark);
                        break;
                }
                LogUtils.i("打印机反馈", "error2 = " + error);
                // With a count of 0 nothing is printed and no event is posted.
                for (int i = 0; i < count; i++) {
                    error = mPocketPrintSDK.printBitmap(tempBitmap, BitmapQuality.Normal);
                    if (error == 1000) {
                        //发出了打印的事件
                        EventBusUtils.post(MEventBus.TOAST_PRINT_SUCCESS, null);
                    } else {
                        //没有连上打印机
                        EventBusUtils.post(MEventBus.TOAST_PRINT_FAILE, null);
                    }
                    LogUtils.i("打印机反馈", "error3 = " + error);
                }
                LogUtils.i("printPicture", "printPicture = " + mPocketPrintSDK.getMACAddress());
            }
        }).start();
    }

    /**
     * Single-copy variant with fixed neutral density and normal quality. When SPManager reports no
     * connection it starts AddDeviceActivity from the worker thread and prints nothing.
     */
    public static void printPicture(final Context context, final Bitmap tempBitmap) {
        if (tempBitmap == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!SPManager.getIsConnect()){
                    AddDeviceActivity.start(context);
                    return;
                }
                BluetoothAPI bluetoothAPI = BluetoothAPI.getInstance(context);
                PocketPrintSDK mPocketPrintSDK;
                mPocketPrintSDK = new PocketPrintSDK(bluetoothAPI);
                int error = mPocketPrintSDK.selectPaperType(PaperType.ContinuationPaper);
                LogUtils.i("打印机反馈", "error1 = " + error);
                error = mPocketPrintSDK.setPrintDensity(PrintDensity.Neutral);
                LogUtils.i("打印机反馈", "error2 = " + error);
                // Only this printBitmap result decides the posted event; the paper and density
                // results are logged but not checked.
                error = mPocketPrintSDK.printBitmap(tempBitmap, BitmapQuality.Normal);
                if (error == 1000) {
                    //发出了打印的事件
                    EventBusUtils.post(MEventBus.TOAST_PRINT_SUCCESS, null);
                } else {
                    //没有连上打印机
                    EventBusUtils.post(MEventBus.TOAST_PRINT_FAILE, null);
                }
                LogUtils.i("打印机反馈", "error3 = " + error);
                LogUtils.i("printPicture", "printPicture = " + mPocketPrintSDK.getMACAddress());
            }
        }).start();
    }

    /**
     * Unlike the other print helpers, the connection check runs on the calling thread so a result
     * can be returned: false after opening AddDeviceActivity when not connected, true otherwise,
     * including for a null bitmap where nothing is printed. true only means printing was started,
     * not that it succeeded.
     */
    public static boolean printPicture(final Context context, final int mode, final int mic, final int count, final Bitmap tempBitmap) {
        if (tempBitmap == null) return true;
        if (!SPManager.getIsConnect()){
            AddDeviceActivity.start(context);
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothAPI bluetoothAPI = BluetoothAPI.getInstance(context);
                PocketPrintSDK mPocketPrintSDK;
                mPocketPrintSDK = new PocketPrintSDK(bluetoothAPI);
                int error = mPocketPrintSDK.selectPaperType(PaperType.ContinuationPaper);
                LogUtils.i("打印机反馈", "error1 = " + error);
                switch (mic) {
                    case 0:
                        error = mPocketPrintSDK.setPrintDensity(PrintDensity.Neutral);
                        break;
                    case 1:
                        error = mPocketPrintSDK.setPrintDensity(PrintDensity.Undertint);
                        break;
                    case 51:
                        error = mPocketPrintSDK.setPrintDensity(PrintDensity.Neutral);
                        break;
                    case 100:
                        error = mPocketPrintSDK.setPrintDensity(PrintDensity.Dark);
                        break;
                }
                LogUtils.i("打印机反馈", "error2 = " + error);


                // mode 0 prints with Text quality, 1 and 50 with Normal, 100 with Clearer; any
                // other mode skips printBitmap and error keeps the density result.
                for (int i = 0; i < count; i++) {
                    switch (mode) {
                        case 0:
                            error = mPocketPrintSDK.printBitmap(tempBitmap, BitmapQuality.Text);
                            break;
                        case 1:
                            error = mPocketPrintSDK.printBitmap(tempBitmap, BitmapQuality.Normal);
                            break;
                        case 50:
                            error = mPocketPrintSDK.printBitmap(tempBitmap, BitmapQuality.Normal);
                            break;
                        case 100:
                            error = mPocketPrintSDK.printBitmap(tempBitmap, BitmapQuality.Clearer);
                            break;
                    }
                    LogUtils.i("打印机反馈", "error3 = " + error);
                }
                // One event is posted after all copies and reflects only the last printBitmap
                // result: with count 3, failures on copies 1 and 2 followed by success on copy 3
                // post only success. With count 0 the outcome is judged from the last paper or
                // density result.
                if (error == 1000) {
                    //发出了打印的事件
                    EventBusUtils.post(MEventBus.TOAST_PRINT_SUCCESS, null);
                } else {
                    //没有连上打印机
                    EventBusUtils.post(MEventBus.TOAST_PRINT_FAILE, null);
                }
                LogUtils.i("printPicture", "printPicture = " + mPocketPrintSDK.getMACAddress());
            }
        }).start();
        return true;
    }

    /**
     * Prints every bitmap of the list in order and repeats the whole list count times, so count 2
     * with bitmaps A, B, C prints A, B, C, A, B, C. Returns at once for a null or empty list;
     * otherwise the connection check and all printing run on a worker thread, opening
     * AddDeviceActivity when not connected.
     */
    public static void printPicture2(final Context context, final int mode, final int mic, final int count, final List<Bitmap> arrayList) {
        if (arrayList == null || arrayList.size() == 0) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!SPManager.getIsConnect()){
                    AddDeviceActivity.start(context);
                    return;
                }
                BluetoothAPI bluetoothAPI = BluetoothAPI.getInstance(context);
                PocketPrintSDK mPocketPrintSDK;
                mPocketPrintSDK = new PocketPrintSDK(bluetoothAPI);
                int error = mPocketPrintSDK.selectPaperType(PaperType.ContinuationPaper);

                LogUtils.i("打印机反馈", "mic = " + mic);
                switch (mic) {
                    case 0:
                        error = mPocketPrintSDK.setPrintDensity(PrintDensity.Neutral);
                        break;
                    case 1:
                        error = mPocketPrintSDK.setPrintDensity(PrintDensity.Undertint);
                        break;
                    case 51:
                        error = mPocketPrintSDK.setPrintDensity(PrintDensity.Neutral);
                        break;
                    case 100:
                        error = mPocketPrintSDK.setPrintDensity(PrintDensity.Dark);
                        break;
                }

                for (int i = 0; i < count; i++) {
                    // The list is read from the worker thread on every pass, so the caller must
                    // not change it while printing runs.
                    for (int j = 0; j < arrayList.size(); j++) {
                        LogUtils.i("mode", "mode = " + mode);
                        // Posts one success or failure event per bitmap per copy, six in the A, B,
                        // C example with count 2; a mode outside 0, 1, 50 and 100 prints nothing
                        // yet still posts an event judged from the density result.
                        switch (mode) {
                            case 0:
                                // Each bitmap is first drawn over the white color by drawBg4Bitmap
                                // so transparent pixels come out in that color, and a new
                                // composited bitmap is allocated for every print; the mode mapping
                                // matches the single-bitmap printPicture.
                                error = mPocketPrintSDK.printBitmap(drawBg4Bitmap(ContextUtil.getColor(R.color.white), arrayList.get(j)), BitmapQuality.Text);
                                break;
                            case 1:
                                error = mPocketPrintSDK.printBitmap(drawBg4Bitmap(ContextUtil.getColor(R.color.white), arrayList.get(j)), BitmapQuality.Normal);
                                break;
                            case 50:
                                error = mPocketPrintSDK.printBitmap(drawBg4Bitmap(ContextUtil.getColor(R.color.white), arrayList.get(j)), BitmapQuality.Normal);
                                break;
                            case 100:
                                error = mPocketPrintSDK.printBitmap(drawBg4Bitmap(ContextUtil.getColor(R.color.white), arrayList.get(j)), BitmapQuality.Clearer);
                                break;
                        }
                        //发出事件通知打印完成
                        if (error == 1000) {
                            //发出了打印的事件
                            EventBusUtils.post(MEventBus.TOAST_PRINT_SUCCESS, null);
                        } else {
                            //没有连上打印机
                            EventBusUtils.post(MEventBus.TOAST_PRINT_FAILE, null);
                        }
                        LogUtils.i("打印机反馈", "error3 = " + error);

                        LogUtils.i("printPicture", "printPicture = " + mPocketPrintSDK.getMACAddress());
                    }
                }
            }
        }).start();
    }

    /**
     * Returns a new bitmap of the same size and config filled with color and overlaid with the
     * original, leaving the original untouched. The same paint draws the original, so a
     * translucent color's alpha also fades the drawn image.
     */
    public static Bitmap drawBg4Bitmap(int color, Bitmap orginBitmap) {
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap bitmap = Bitmap.createBitmap(orginBitmap.getWidth(), orginBitmap.getHeight(),
                orginBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, orginBitmap.getWidth(), orginBitmap.getHeight(), paint);
        canvas.drawBitmap(orginBitmap, 0, 0, paint);
        return bitmap;
    }

    /**
     * Closes the connection held by the BluetoothAPI instance and only logs the returned code;
     * callers get no indication of success.
     */
    public static void closeDevice(Context context) {
        int errorCode = BluetoothAPI.getInstance(context).CloseDevice();
        LogUtils.i("closeDevice", "errorCode = " + errorCode);

    }

    /**
     * Writes the bitmap as a quality-100 JPEG named fileName inside filePath; write errors are
     * only printed to the log.
     */
    private void saveImage(final Bitmap bitmap, String filePath, String fileName) {
        File pathFile = new File(filePath);
        if (pathFile.exists())
            pathFile.delete();
        else
            pathFile.mkdirs();
        File file = new File(pathFile, fileName);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the save permissions and, in the callback for a granted permission, writes bmp as a
     * quality-100 JPEG named xby_ plus the current milliseconds under DCIM/xby on external
     * storage, so successive saves do not overwrite each other. The file is then inserted into
     * MediaStore and a media-scan broadcast makes it visible in the gallery.
     */
    public static void saveImageToGallery(final Activity activity, final Bitmap bmp) {
        RxPermissionsUtil.requestMore(activity, Constants.save_permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        L.i("requestMuch", "name = " + permission.name + "\nresult = " + permission.granted);
                        if (permission.granted) {
                            File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/xby");
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            String fileName = "xby_" + System.currentTimeMillis() + ".jpg";
                            File file1 = new File(file, fileName);
                            try {
                                file1.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try (FileOutputStream fos = new FileOutputStream(file1)) {
                                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.flush();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failed write returns here, so no gallery insert, broadcast or
                                // toast follows.
                                return;
                            }
                            // 其次把文件插入到系统图库
                            try {
                                // A failure here is only logged; the broadcast and the toast still
                                // follow.
                                MediaStore.Images.Media.insertImage(activity.getContentResolver(), file1.getAbsolutePath(), fileName, null);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            // 最后通知图库更新
                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file1)));
                            ToastUtil.s("已保存至图库");
                        }
                    }
                });
    }


    /**
     * 从数据库查询汉字对应的笔画顺序的笔画坐标
     */
    @Nullable
    public static BihuaParser.Bihua queryBihuaFromDb(Context context, String characatr) {
        // The key is the character's URL-encoded bytes with '%' removed, so under UTF-8 "中"
        // becomes "%E4%B8%AD" and then "E4B8AD"; it must match how the ENCODE column was filled.
        // URLEncoder.encode(String) uses the platform default charset, which is UTF-8 on Android.
        String encode = URLEncoder.encode(characatr);
        String encodeLastStr = encode.replace("%", ""); //替换掉特殊字符'%'
        List<Chinese> chineases;
        Dao<Chinese, Integer> chineseDao = ChineseDatabaseHelper.getHelper(context).getChineseDao();
        if (chineseDao != null) {
            try {
                // Only the first matching row is used; null is returned when the DAO is missing,
                // nothing matches, or the query or parsing throws.
                chineases = chineseDao.queryForEq("ENCODE", encodeLastStr);
                if (chineases != null && chineases.size() != 0) {
                    Log.d("devlog", chineases.get(0).points);
                    return BihuaParser.convertFromChinese(chineases.get(0));
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Looks up the animation string with the same ENCODE key as queryBihuaFromDb. No match, or any
     * exception including a missing DAO, yields an empty string.
     */
    @Nullable
    public static String queryAnimationFromDb(Context context, String characatr) {
        String result ="";
        try{
            String encode = URLEncoder.encode(characatr);
            String encodeLastStr = encode.replace("%", ""); //替换掉特殊字符'%'
            List<ChineseAnimation> chineseAnimations;
            Dao<ChineseAnimation, Integer> chineseAnimationDao = ChineseAnimationDatabaseHelper.getHelper(context).getChineseAnimationDao();

            chineseAnimations = chineseAnimationDao.queryForEq("ENCODE", encodeLastStr);
            if (chineseAnimations != null && chineseAnimations.size() != 0) {
                Log.d("devlog", chineseAnimations.get(0).animation);
               return chineseAnimations.get(0).animation;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses matches, so the whole string must be a single character in U+4E00..U+9FA5: "中" is true,
     * while "中文" and "a中" are false. Unlike isChinese(char) it neither checks for pinyin nor
     * accepts 〇.
     */
    public static boolean isChinese(String strName) {
        if (TextUtils.isEmpty(strName)) return false;

        //汉字
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        if (p.matcher(strName).matches()) return true;
        return false;
    }

    /**
     * 存储草稿箱前保存历史记录
     * @param draftBean 草稿
     */
    public static void saveHistory(DraftBean2 draftBean) {
        // An image that could not be written leaves no entry. Keeps at most 10 entries. When 10
        // are stored, the oldest at index 0 is dropped before the new one is appended.
        if (draftBean.getBitmapStr() == null) {
            return;
        }
        // The history is stored as one JSON array string in SPManager; an empty string starts a
        // fresh list.
        String history = SPManager.getHistoryDraftList2();
        List<DraftBean2> list = new ArrayList<>();
        if(!TextUtils.isEmpty(history)){
            // The anonymous TypeToken subclass keeps the List<DraftBean2> element type at runtime,
            // so Gson builds DraftBean2 objects instead of generic maps.
            list = new Gson().fromJson(history,new TypeToken<List<DraftBean2>>(){}.getType());
            if (list.size() >= 10){
                list.remove(0);
            }
        }
        // The new draft goes at the end, so index 0 holds the oldest entry; with 10 stored, one
        // removal plus one append keeps the count at 10.
        list.add(draftBean);
        SPManager.setHistoryDraftList2(list);
    }

    /**
     * Accepts only the ASCII letters a-z and A-Z; accented or full-width letters return false.
     */
    public static boolean isAbc(char testChar) {
        return ((testChar >= 'a' && testChar <= 'z') || (testChar >= 'A' && testChar <= 'Z'));
    }
}
