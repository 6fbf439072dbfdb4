/*
 * Bound service that keeps trying to reconnect automatically to a saved device identified by its
 * MAC address. Binding makes one attempt at once and then one every 10 seconds on the main thread.
 * Each attempt reads the saved device, the connected flag and the device list from SPManager, and
 * if not connected and the saved MAC appears in the list, opens the device on a new thread. A
 * result of 1000 stores the connected state and posts CONNECT_SUCCESS, and onDestroy stops the
 * timer through stopConnect.
 */
package com.rj.xbyang.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.bean.DeviceBean;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.PrintTest;
import com.rj.xbyang.utils.SPManager;
import com.umeng.socialize.utils.ContextUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class MyService extends Service {

    /**
     * Holds the timer subscription from the most recent onBind so stopConnect can dispose it.
     */
    Disposable mDis;
    MyBinder binder = new MyBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        // This first attempt is needed because interval waits a full 10 seconds before its first
        // tick.
        binder.startConnect();
        // Ticks are delivered on the main thread, so startConnect runs there and hands the
        // blocking open to its own thread.
        Observable.interval(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxCallback<Long>() {
                    @Override
                    public void onSuccess(@Nullable Long aLong) {
                        binder.startConnect();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDis = d;
                        super.onSubscribe(d);
                    }
                });
        return binder;
    }

    @Override
    public void onDestroy() {
        // Disposing the timer stops further attempts; an open already running on its thread is not
        // interrupted.
        binder.stopConnect();
        super.onDestroy();
    }

    public class MyBinder extends Binder {
        public void startConnect() {
            /*完成蓝牙自动连接*/
            final DeviceBean macBean = SPManager.getMacBean();
            boolean connect = SPManager.getIsConnect();
            String deviceList = SPManager.getDeviceList();
            LogUtils.i("MySerview", "isConnect = " + connect);
            // An empty device list or a true connected flag ends the attempt, so while the flag
            // stays true each tick does nothing.
            if (!TextUtils.isEmpty(deviceList) && !connect) {
                if (macBean != null) {
                    // A plain substring test against the MAC with colons removed, e.g. "AA:BB:CC"
                    // is looked for as "AABBCC".
                    if (deviceList.contains(handleMac(macBean.getMac()))) {
                        // openDevice runs off the main thread. Only a return code of 1000 marks
                        // the device as connected and posts CONNECT_SUCCESS.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                int code = new PrintTest(ContextUtil.getContext())
                                        .openDevice(macBean.getMac());
                                if (code == 1000) {
                                    SPManager.setMacBean(macBean);
                                    SPManager.setIsConnect(true);
                                    EventBusUtils.post(MEventBus.CONNECT_SUCCESS, macBean);
                                }
                            }
                        }).start();
                    }
                }
            }

        }

        public void stopConnect() {
            if (mDis != null) {
                mDis.dispose();
            }
        }
    }

    /**
     * Joins the parts between colons, so "01:23:45" becomes "012345"; a MAC without colons comes
     * back unchanged, and null or empty gives "".
     */
    public String handleMac(String mac) {
        String deviceMac = "";
        if (!TextUtils.isEmpty(mac)) {
            String[] split = mac.split(":");
            for (String s : split) {
                deviceMac += s;
            }
        }
        return deviceMac;
    }
}
