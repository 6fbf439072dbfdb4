/*
 * Starts a ZBar QR scan once every permission in Constants.qr_permissions is held, and passes the
 * decoded text to an OnQRCodeScanListener. If any permission is missing, a call only requests the
 * permissions and returns without scanning. The caller must therefore call scan again after the
 * user grants them.
 */
package com.rj.xbyang.utils;

import android.app.Activity;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.rj.xbyang.R;
import com.rj.xbyang.app.Constants;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

public class QRCodeUtils {

    public static void scan(Activity activity, OnQRCodeScanListener listener) {
        if (!MRxPermissionsUtil.isHasAll(activity, Constants.qr_permissions)) {
            // The grant or denial result is ignored; nothing retries the scan from here.
            MRxPermissionsUtil.requestMore(activity, Constants.qr_permissions).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                }
            });
        } else {
            // Styles the scanner screen: the app's main color for the frame corners and scan line,
            // a white title bar with a back icon, a torch button and a sound on detection. The
            // album picker and the caption below the frame are turned off.
            QrConfig qrConfig = new QrConfig.Builder()
                    .setDesText("")//扫描框底部文字
                    .setShowDes(false)//是否显示扫描框底部文字
                    .setShowLight(true)//显示手电筒按钮
                    .setShowTitle(true)//显示Title
                    .setShowAlbum(false)//显示从相册选择按钮
                    .setCornerColor(ContextUtil.getColor(R.color.mainColor))//设置扫描框颜色
                    .setLineColor(ContextUtil.getColor(R.color.mainColor))//设置扫描线颜色
                    .setLineSpeed(3000)//设置扫描线速度
                    .setPlaySound(true)//ZBar识别出二维码时，播放一次提示音
                    .setTitleText("扫码添加")//设置Title文字
                    .setBackIcon(R.mipmap.back)
                    .setTitleBackgroudColor(ContextUtil.getColor(R.color.white))//设置Title背景颜色
                    .setTitleTextColor(ContextUtil.getColor(R.color.titleColor))//设置Title文字颜色
                    .create();
            QrManager.getInstance().init(qrConfig).startScan(activity, new QrManager.OnScanResultCallback() {
                @Override
                public void onScanSuccess(String result) {
                    // Only successful scans reach the listener, since this callback overrides only
                    // onScanSuccess.
                    listener.scanResult(result);
                }
            });
        }
    }

    public interface OnQRCodeScanListener {
        void scanResult(String result);
    }
}
