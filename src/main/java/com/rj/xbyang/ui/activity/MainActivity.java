/*
 * Runs the app's five-tab main screen and tries to keep a saved Bluetooth printer connected.
 * initialize builds the tabs and pager, fetches the server's device list, checks for a newer app
 * version, applies a "newMsg" start type and binds MyService five seconds later. One reconnect
 * routine runs at startup, on an OPEN_BLUE_DEVICE event and when the adapter turns on: it matches
 * the saved device by name, opens it on a background thread, saves it and posts CONNECT_SUCCESS.
 * CONNECT_SUCCESS registers two broadcast receivers, one for printer status and one for adapter
 * state, and onDestroy undoes the registrations, the device link and the service binding.
 */
package com.rj.xbyang.ui.activity;

import android.app.ActivityManager;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.DeviceBean;
import com.rj.xbyang.bean.DeviceInfoBean;
import com.rj.xbyang.bean.TabLayoutBean;
import com.rj.xbyang.bean.VersionBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.service.MyService;
import com.rj.xbyang.ui.fragment.FindFragment;
import com.rj.xbyang.ui.fragment.FriendFragment;
import com.rj.xbyang.ui.fragment.MainFragment;
import com.rj.xbyang.ui.fragment.MyFragment;
import com.rj.xbyang.ui.fragment.NullFragment;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.PrintTest;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.base.FragmentBasePagerAdapter;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.NoScrollViewPager;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends ToolbarActivity {

    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.ivCreate)
    AppCompatImageView ivCreate;

    /**
     * Tab titles. Index 2 has a blank title, and its icons below are 0. initTabLayout never lets
     * that centre slot stay selected. The three arrays are read by the same index, so they must
     * keep the same length and order as the fragments in initViewPager.
     */
    String[] mTitles = {"首页", "朋友", "", "发现", "我的"};
    int[] selectIds = {R.mipmap.home_select,
            R.mipmap.friend_select,
            0,
            R.mipmap.find_select,
            R.mipmap.me_select
    };
    int[] unSelectIds = {R.mipmap.home_unselect,
            R.mipmap.friend_unselect,
            0,
            R.mipmap.find_unselect,
            R.mipmap.me_unselect
    };
    /**
     * The last real tab the user selected. onTabSelect puts the highlight back here when the
     * centre slot is tapped.
     */
    int mPosition;

    /**
     * NEW_TASK plus CLEAR_TASK clears any existing task, so this activity becomes its root.
     * NEW_TASK also lets a non-activity context start it.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    /**
     * Works like start(Context) but adds a "type" extra. initialize reads it, and "newMsg" opens
     * the screen on tab 1.
     */
    public static void start(Context context, String type) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("type", type);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    /**
     * Returns null instead of a configured builder, so this screen sets up no toolbar.
     */
    @android.support.annotation.Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initialize() {
        isOpen2Back = true;
        // The tabs and pager must exist before the "newMsg" check below moves both of them to
        // index 1.
        initTabLayout();
        initViewPager();
        //获取服务器注册的蓝牙设备
        RetrofitClient.getMService().deviceList(1, 1000).compose(new NetworkTransformer<List<DeviceInfoBean>>(this))
                .subscribe(new RxCallback<List<DeviceInfoBean>>() {
                    @Override
                    public void onSuccess(@io.reactivex.annotations.Nullable List<DeviceInfoBean> deviceInfoBeans) {
                        // Reconnects only when the server lists at least one device and a device
                        // is saved locally. Each listed entry whose name equals the saved name
                        // starts its own thread, so two matching entries give two open attempts.
                        if (deviceInfoBeans.size() > 0) {
                            DeviceBean deviceBean = SPManager.getMacBean();
                            if (deviceBean != null) {
                                for (DeviceInfoBean infoBean : deviceInfoBeans) {
                                    if (infoBean.getName().equals(deviceBean.getName())) {
                                        // openDevice runs off the main thread. Only a return of
                                        // 1000 re-saves the device, sets the connected flag and
                                        // posts CONNECT_SUCCESS, which mEventBus answers with
                                        // openReceiver.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                PrintTest printTest = new PrintTest(getContext());
                                                int con_result = printTest.openDevice(deviceBean.getMac());
                                                if (con_result == 1000) {
                                                    SPManager.setMacBean(deviceBean);
                                                    SPManager.setIsConnect(true);
                                                    EventBusUtils.post(MEventBus.CONNECT_SUCCESS, deviceBean);
                                                }

                                            }
                                        }).start();
                                    }
                                }
                            }
                        }
                    }
                });
        // Both version codes are parsed as integers and compared. For example, local "12" and
        // server "13" give 13 > 12, so the update dialog shows. An equal or lower code, or an
        // empty string on either side, shows nothing.
        RetrofitClient.getMService().checkVersioin().compose(new NetworkTransformer<VersionBean>(this))
                .subscribe(new RxCallback<VersionBean>() {
                    @Override
                    public void onSuccess(@android.support.annotation.Nullable VersionBean versionBean) {
                        String curr = AppUtil.getVersionCode(getContext());
                        String newVersion = versionBean.getVersion();
                        if (!TextUtils.isEmpty(curr) && !TextUtils.isEmpty(newVersion)) {
                            int vCode = Integer.parseInt(curr);
                            int versionInt = Integer.parseInt(newVersion);
                            LogUtils.i("tag", "vCode = " + vCode + "\nversionInt = " + versionInt);
                            if (versionInt > vCode) {
                                showUpdateDia(versionBean.getUrl());
                            }
                        }
                    }
                });
        // type is null after plain start(), which leaves the tab 0 that initViewPager chose. For
        // "newMsg" the tab strip and the pager are both set, because the code keeps them in step
        // by hand.
        String type = getIntent().getStringExtra("type");
        if ("newMsg".equals(type)) {
            mTabLayout.setCurrentTab(1);
            mViewPager.setCurrentItem(1);
        }

        // MyService is bound five seconds after startup, with the timer emitting on the main
        // thread. conn stays null until then, and onDestroy checks for that before unbinding.
        Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxCallback<Long>() {

                    @Override
                    public void onSuccess(@android.support.annotation.Nullable Long aLong) {
                        openService();
                    }
                });
    }

    /**
     * Asks the user whether to download. On confirm it opens the built link with an ACTION_VIEW
     * intent, and the dialog is dismissed either way.
     */
    private void showUpdateDia(String urlStr) {
        DiaLogUtils.showTipDialog(getContext(), "发现新版本", "是否进行下载", "取消", "确定", new PromptDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(PromptDialog dialog, boolean positive) {
                if (positive) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // substring(0, 26) keeps the first 26 characters of the base address, which
                    // drops its closing slash. urlStr is then appended exactly as the server sent
                    // it.
                    Uri content_url = Uri.parse("http://update.example:8090/".substring(0, 26) + urlStr);
                    intent.setData(content_url);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds one tab entity per title from the three parallel arrays, then installs the selection
     * listener.
     */
    private void initTabLayout() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabLayoutBean(mTitles[i], selectIds[i], unSelectIds[i]));
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Index 2 has no page of its own, so the highlight goes back to mPosition and the
                // pager does not move. Any other index is remembered and its page shown.
                if (position == 2) {
                    mTabLayout.setCurrentTab(mPosition);
                } else {
                    mPosition = position;
                    mViewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * The fragment order must match mTitles. NullFragment fills index 2 so that tab indices and
     * page indices stay equal.
     */
    private void initViewPager() {
        FragmentBasePagerAdapter adapter = new FragmentBasePagerAdapter(getSupportFragmentManager(),
                MainFragment.newInstance(),
                FriendFragment.newInstance(),
                NullFragment.newInstance(),
                FindFragment.newInstance(),
                MyFragment.newInstance());

        mViewPager.setAdapter(adapter);
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        // A limit of mTitles.length (5) covers every page, so fragments are kept alive instead of
        // rebuilt when tabs switch.
        mViewPager.setOffscreenPageLimit(mTitles.length);
    }

    /**
     * Handles app events after the base class: image picking, receiver registration on connect,
     * print results and reconnect requests. Other codes are ignored here.
     */
    @Override
    public void mEventBus(EventBusBean item) {
        super.mEventBus(item);
        switch (item.getCode()) {
            // Request code 1 passed here is the one onActivityResult waits for.
            case MEventBus.OPEN_IMAGES:
                //选择图片
                OtherUtils.openImages(getActivity(), 1);
                break;
            // Every reconnect path posts this code. Repeats return early inside openReceiver.
            case MEventBus.CONNECT_SUCCESS:
                openReceiver();
                break;
            // A failed print is treated as a lost link. Listeners get CONNECT_FAILE, the flag is
            // cleared and the device is closed. If a device is still saved, OPEN_BLUE_DEVICE is
            // posted, which this method's next case handles by rerunning the reconnect.
            case MEventBus.TOAST_PRINT_FAILE:
                ToastUtil.s("打印失败,请尝试重新连接");
                EventBusUtils.post(MEventBus.CONNECT_FAILE, null);
                SPManager.setIsConnect(false);
                OtherUtils.closeDevice(getContext());
                if (SPManager.getMacBean() != null) {
                    EventBusUtils.post(MEventBus.OPEN_BLUE_DEVICE, null);
                }
                break;
            case MEventBus.TOAST_PRINT_SUCCESS:
                ToastUtil.s("发送成功，正在打印");
                break;
            // The same reconnect routine as in initialize, with numbered log marks showing how far
            // it got: 1 on a response, 2 with a non-empty list, 3 with a saved device, 4 on a name
            // match, 5 after openDevice returned 1000.
            case MEventBus.OPEN_BLUE_DEVICE:
                LogUtils.i("OPEN_BLUE_DEVICE", "OPEN_BLUE_DEVICE");
                //获取服务器注册的蓝牙设备
                RetrofitClient.getMService().deviceList(1, 1000).compose(new NetworkTransformer<List<DeviceInfoBean>>(this))
                        .subscribe(new RxCallback<List<DeviceInfoBean>>() {
                            @Override
                            public void onSuccess(@io.reactivex.annotations.Nullable List<DeviceInfoBean> deviceInfoBeans) {
                                LogUtils.i("OPEN_BLUE_DEVICE", "1");
                                if (deviceInfoBeans.size() > 0) {
                                    LogUtils.i("OPEN_BLUE_DEVICE", "2");
                                    DeviceBean deviceBean = SPManager.getMacBean();
                                    if (deviceBean != null) {
                                        LogUtils.i("OPEN_BLUE_DEVICE", "3");
                                        for (DeviceInfoBean infoBean : deviceInfoBeans) {
                                            if (infoBean.getName().equals(deviceBean.getName())) {
                                                LogUtils.i("OPEN_BLUE_DEVICE", "4");
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        PrintTest printTest = new PrintTest(getContext());
                                                        LogUtils.i("OPEN_BLUE_DEVICE", "" + deviceBean.getMac());
                                                        int con_result = printTest.openDevice(deviceBean.getMac());
                                                        if (con_result == 1000) {
                                                            LogUtils.i("OPEN_BLUE_DEVICE", "5");
                                                            SPManager.setMacBean(deviceBean);
                                                            SPManager.setIsConnect(true);
                                                            EventBusUtils.post(MEventBus.CONNECT_SUCCESS, deviceBean);
                                                        }

                                                    }
                                                }).start();
                                            }
                                        }
                                    }
                                }
                            }
                        });
                break;
        }
    }

    /**
     * openReceiver sets these so onDestroy unregisters only receivers that were registered.
     * isRegist1 also blocks a second registration.
     */
    boolean isRegist1;
    boolean isRegist2;
    /**
     * Reads the string extra named after each printer broadcast, stores it in the matching field
     * and logs it. Some paper states show a toast, and the charge level is also persisted through
     * SPManager. A link status of "ABNORMAL" clears the connected flag, shows a toast and posts
     * CONNECT_FAILE. Any other value only updates its field.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (PAPER_STATUS.equals(action)) {
                paperStatus = intent.getExtras().getString("paperStatus");
                LogUtils.i("蓝牙状态监听", "paperStatus = " + paperStatus);
                if (paperStatus.equals("ERR_NOPAPER")) {
                    ToastUtil.s("打印机没纸了，请检查！");
                } else if (paperStatus.equals("POS_NORMAL")) {
                    ToastUtil.s("打印机有纸了、可以正常打印");
                } else if (paperStatus.equals("POS_POWERSTARTAGE")) {
                    ToastUtil.s("打印机快没电了，请检查！");
                } else if (paperStatus.equals("ERR_LABELPOSITION")) {
                    ToastUtil.s("标签纸定位错误！");
                }
            } else if (BATTERY_STATUS.equals(action)) {
                batteryStatus = intent.getExtras().getString("batteryStatus");
                LogUtils.i("蓝牙状态监听", "batteryStatus = " + batteryStatus);
            } else if (CHARGE_STATUS.equals(action)) {
                chargeStatus = intent.getExtras().getString("chargeStatus");
                LogUtils.i("蓝牙状态监听", "chargeStatus = " + chargeStatus);
            } else if (ELECTRICITY_STATUS.equals(action)) {
                electricity = intent.getExtras().getString("electricity");
                LogUtils.i("蓝牙状态监听", "electricity = " + electricity);

                SPManager.setDdeviceElectric(electricity);
            } else if (CHARGING_STATUS.equals(action)) {
                charging = intent.getExtras().getString("charging");
                LogUtils.i("蓝牙状态监听", "charging = " + charging);
            } else if (BLUETHOOTH_STATUS.equals(action)) {
                bluethoothStatus = intent.getExtras().getString("bluethoothStatus");
                LogUtils.i("蓝牙状态监听", "bluethoothStatus = " + bluethoothStatus);
                if ("ABNORMAL".equals(bluethoothStatus)) {
                    SPManager.setIsConnect(false);
                    ToastUtil.s("设备连接断开");
                    EventBusUtils.post(MEventBus.CONNECT_FAILE, null);
                }
            }
        }
    };

    /**
     * Custom broadcast actions whose status strings mReceiver reads. openReceiver adds all six to
     * one filter.
     */
    public final static String PAPER_STATUS = "net.snbc.android.PAPER_STATUS";
    public final static String BATTERY_STATUS = "net.snbc.android.BATTERY_STATUS";
    public final static String CHARGE_STATUS = "net.snbc.android.CHARGE_STATUS";
    public final static String CHARGING_STATUS = "net.snbc.android.CHARGING_STATUS";
    public final static String ELECTRICITY_STATUS = "net.snbc.android.ELECTRICITY_STATUS";
    public final static String BLUETHOOTH_STATUS = "net.snbc.android.BLUETHOOTH_STATUS";
    /**
     * The latest values reported by those broadcasts, empty until the first one arrives.
     */
    String paperStatus = "";
    String batteryStatus = "";
    String chargeStatus = "";
    String charging = "";
    String electricity = "";
    String bluethoothStatus = "";

    private void openReceiver() {
        // Each reconnect posts CONNECT_SUCCESS again; the receivers stay registered until onDestroy.
        if (isRegist1) {
            return;
        }
        // This first filter covers the printer status actions for mReceiver. The second filter
        // covers adapter and A2DP changes for mBlueReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(PAPER_STATUS);// 打印机状态
        filter.addAction(BATTERY_STATUS);// 电池状态
        filter.addAction(CHARGE_STATUS);// 充电状态
        filter.addAction(ELECTRICITY_STATUS);// 电量状态
        filter.addAction(CHARGING_STATUS);// 是否正在充电
        filter.addAction(BLUETHOOTH_STATUS);// 设备连接状态
        registerReceiver(mReceiver, filter);
        isRegist1 = true;

        // mBlueReceiver acts only on ACTION_STATE_CHANGED. The other three actions still reach it
        // and fall through its switch without effect.
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter1.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter1.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        filter1.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        registerReceiver(mBlueReceiver, filter1);
        isRegist2 = true;

    }

    @Override
    protected void onDestroy() {
        // Unregisters only what openReceiver registered, because Android throws
        // IllegalArgumentException when an unregistered receiver is removed.
        if (isRegist1) {
            unregisterReceiver(mReceiver);
        }
        if (isRegist2) {
            unregisterReceiver(mBlueReceiver);
        }
        // The printer link is closed with the activity, so the next launch starts disconnected.
        SPManager.setIsConnect(false);
        OtherUtils.closeDevice(getContext());
        // conn is null if the activity ends within the five-second delay. Unbinding happens only
        // when MyService also appears among the running services. Before that, stopConnect is
        // called if onServiceConnected has already supplied the binder.
        if (conn != null) {
            if (isServiceWork(getContext(), MyService.class.getName() + "")) {
                LogUtils.i("unbindService", "unbindService = unbindService");
                if (myBinder != null) {
                    myBinder.stopConnect();
                }
                unbindService(conn);
                conn = null;
            }
        }
        super.onDestroy();
    }

    /**
     * Scans up to 100 running services for an exact class-name match and returns false for an
     * empty list. Callers must pass the fully qualified name, as onDestroy does with getName().
     */
    public boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(100);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            L.i("mName", mName);
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    /**
     * Request code 1 matches the OPEN_IMAGES call. Only the first chosen path is passed on to
     * PrintPhotoActivity, so any further selections are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            L.i("Matisse", "mSelected: " + mSelected);
            PrintPhotoActivity.start(getContext(), mSelected.get(0));
        }
    }

    /**
     * Watches the Bluetooth adapter. Turning on reruns the server-matched reconnect, and turning
     * off clears the connected flag and posts BLUETOOTH_CLOSE. Intermediate states do nothing, and
     * so does a missing EXTRA_STATE, which defaults to 0.
     */
    private final BroadcastReceiver mBlueReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //接收蓝牙广播消息结果
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    //获取现在的蓝牙状态
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:
                            //获取服务器注册的蓝牙设备
                            RetrofitClient.getMService().deviceList(1, 1000).compose(new NetworkTransformer<List<DeviceInfoBean>>(MainActivity.this))
                                    .subscribe(new RxCallback<List<DeviceInfoBean>>() {
                                        @Override
                                        public void onSuccess(@io.reactivex.annotations.Nullable List<DeviceInfoBean> deviceInfoBeans) {
                                            if (deviceInfoBeans.size() > 0) {
                                                DeviceBean deviceBean = SPManager.getMacBean();
                                                if (deviceBean != null) {
                                                    for (DeviceInfoBean infoBean : deviceInfoBeans) {
                                                        if (infoBean.getName().equals(deviceBean.getName())) {
                                                            new Thread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    PrintTest printTest = new PrintTest(getContext());
                                                                    int con_result = printTest.openDevice(deviceBean.getMac());
                                                                    if (con_result == 1000) {
                                                                        SPManager.setMacBean(deviceBean);
                                                                        SPManager.setIsConnect(true);
                                                                        EventBusUtils.post(MEventBus.CONNECT_SUCCESS, deviceBean);
                                                                    }

                                                                }
                                                            }).start();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            SPManager.setIsConnect(false);
                            EventBusUtils.post(MEventBus.BLUETOOTH_CLOSE, null);
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * The create button opens CreatePageWMActivity only when isCanClick() returns true.
     */
    @OnClick({R.id.ivCreate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCreate:
                if (isCanClick()) {
                    CreatePageWMActivity.start(getContext());
                }
                break;
        }
    }

    /**
     * Binds MyService with BIND_AUTO_CREATE, so the service is created if it is not running.
     * myBinder is set only once onServiceConnected fires, and it is not cleared on disconnect.
     */
    private void openService() {
        L.i("openService", "openService");
        Intent intent = new Intent(getActivity(), MyService.class);
        conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                L.i("openService", "onServiceConnected");
                // 绑定成功后
                myBinder = (MyService.MyBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                L.i("openService", "onServiceDisconnected");
            }
        };
        bindService(intent, conn, BIND_AUTO_CREATE);
    }

    /**
     * Both stay null until openService runs and the service connects. onDestroy reads both fields.
     */
    ServiceConnection conn;
    MyService.MyBinder myBinder;
}
