/*
 * Lets the user find and connect a pocket printer over Bluetooth, either by picking a discovered
 * device or by scanning a QR code, then registers it and closes. Two broadcast receivers feed the
 * screen: one collects discovery results and battery reports into mDatas, the other follows the
 * adapter's on/off state. A tap or scan opens the printer on a worker thread, and the result is
 * posted to handler as message 1 (success) or 2 (failure). Message 1 reads the printer's identity
 * and either calls addDevice directly or goes through the presenter. isConnecting is shared by
 * these paths and keeps discovery from resetting the panels mid-connection.
 */
package com.rj.xbyang.ui.activity;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrozo.connect.BluetoothAPI;
import com.garrozo.pocketsdk.PocketPrintSDK;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.DeviceAdapter;
import com.rj.xbyang.app.Constants;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.AddDeviceBean;
import com.rj.xbyang.bean.DeviceBean;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.AddDeviceContract;
import com.rj.xbyang.ui.presenter.AddDevicePresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.PrintTest;
import com.rj.xbyang.utils.QRCodeUtils;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.ScanDialog;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.RxPermissionsUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.GridDividerDecoration;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AddDeviceActivity extends RefreshActivity<AddDevicePresenter> implements AddDeviceContract.Display {
    @BindView(R.id.ivGif)
    AppCompatImageView ivGif;
    @BindView(R.id.llConnecting)
    LinearLayout llConnecting;
    @BindView(R.id.llConnectSucc)
    LinearLayout llConnectSucc;
    @BindView(R.id.llNoBlue)
    LinearLayout llNoBlue;
    @BindView(R.id.llSearching)
    LinearLayout llSearching;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvSearchDevice)
    TextView tvSearchDevice;
    @BindView(R.id.tvScan)
    TextView tvScan;


    /**
     * Shared by the UI thread (state, discovery) and the worker threads that open the printer; it
     * is built with this activity as its context.
     */
    PrintTest printTest = new PrintTest(this);
    @BindView(R.id.mTextView)
    TextView mTextView;


    /**
     * Created during construction on the main thread, so its messages run there even when sent
     * from the worker threads below.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 follows a successful open: it queries MAC, firmware, factory
                    // serial number and close time from the SDK, then decides how to register the
                    // device.
                    DeviceBean device = (DeviceBean) msg.obj;
                    LogUtils.i("DeviceBean", "设备连接成功 = " + device.getMac());
                    BluetoothAPI bluetoothCtl = BluetoothAPI.getInstance(getContext());
                    PocketPrintSDK printSDK = new PocketPrintSDK(bluetoothCtl);
                    bluetoothCtl.setBroadcast(getContext());

                    String macAddress = "";   //MAC地址
                    String swVersion = "";
                    String factoryNum = "";   //出厂编号
                    int closeTime = 60;
                    macAddress = printSDK.getMACAddress();
                    swVersion = printSDK.getFirmwareVersion();
                    // Firmware text of 25 or more characters is cut to its first 25, and the part
                    // after the first colon is kept, so a reply shaped like "label: value..."
                    // yields "value".
                    if (swVersion.length() >= 25)
                        swVersion = swVersion.substring(0, 25).split(":")[1].trim();
                    factoryNum = printSDK.getSerialNumberofFactory();
                    closeTime = printSDK.getCloseTime();
                    // An empty factory serial number is treated as a failed connection and routed
                    // to message 2.
                    if (TextUtils.isEmpty(factoryNum)) {
                        handler.sendEmptyMessage(2);
                        return;
                    }
                    Log.i("设备信息", "macAddress = " + macAddress + "\nswVersion = " + swVersion + "\nfactoryNum = " + factoryNum + "\ncloseTime = " + closeTime);
                    String deviceList = SPManager.getDeviceList();
                    LogUtils.i("deviceList", deviceList);
                    // Every one of MAC, firmware and serial number must be present before the
                    // device is registered.
                    if (TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(swVersion) || TextUtils.isEmpty(factoryNum)) {
                        handler.sendEmptyMessage(2);
                        break;
                    }
                    // With no saved device list, the presenter is given 100 as the last argument
                    // instead of mEle.
                    if (TextUtils.isEmpty(deviceList)) {
                        getPresenter().addDevice(device, factoryNum, device.getName(), macAddress, swVersion, closeTime + "", 100);
                        break;
                    }

                    // A MAC already in the saved list is not registered again; it is taken as connected.
                    if (deviceList.contains(macAddress)) {
                        addDevice(device, null);
                        break;
                    }
                    // A new MAC on a non-empty list is registered with the most recent value
                    // parsed from ELECTRICITY_STATUS, which is 0 until one arrives.
                    getPresenter().addDevice(device, factoryNum, device.getName(), macAddress, swVersion, closeTime + "", mEle);
                    break;

                // Message 2 rolls back a failed attempt: it resets the panels, reports the failure
                // on the event bus, clears the stored connected flag and closes the printer link.
                case 2:
                    ToastUtil.s("连接失败");
                    setViewVisible(0);
                    EventBusUtils.post(MEventBus.CONNECT_FAILE, null);
                    SPManager.setIsConnect(false);
                    OtherUtils.closeDevice(getContext());

                    // Only when a device was saved earlier is OPEN_BLUE_DEVICE posted.
                    if (SPManager.getMacBean() != null) {
                        EventBusUtils.post(MEventBus.OPEN_BLUE_DEVICE, null);
                    }
                    // Goes through onClick, so the failure restarts discovery via judgeBlue.
                    tvSearchDevice.performClick();
                    isConnecting = false;
                    break;

            }
        }
    };

    /**
     * Opens the screen with type 0, so addDevice will post START_PRINT.
     */
    public static void start(Context c) {
        c.startActivity(new Intent(c, AddDeviceActivity.class));
    }

    /**
     * A type of 1 makes addDevice finish without posting START_PRINT.
     */
    public static void start(Context c, int type) {
        Intent intent = new Intent(c, AddDeviceActivity.class);
        intent.putExtra("type", type);
        c.startActivity(intent);
    }

    DeviceAdapter mAdapter;

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("添加设备")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    /**
     * Custom broadcast carrying an "electricity" string extra, handled in mReceiver.
     */
    public static final String ELECTRICITY_STATUS = "net.snbc.android.ELECTRICITY_STATUS"; //广播 -> 电量

    /**
     * Integer form of the last "electricity" extra; set to 0 when it does not parse.
     */
    int mEle;


    /**
     * True from the start of an open attempt until addDevice or message 2 clears it; while it is
     * set, ACTION_FOUND leaves the panels alone.
     */
    boolean isConnecting;


    @Override
    protected void initialize() {
        // Missing extra gives 0, the same as start(Context).
        mType = getIntent().getIntExtra("type", 0);
        initRefreshLayout();
        // Discovery starts only once every permission in Constants.ble_permissions is held;
        // otherwise getPermission asks for them and starts it later.
        boolean has = RxPermissionsUtil.isHasAll(getActivity(), Constants.ble_permissions);
        if (!has) {
            getPermission();
        } else {
            judgeBlue();
        }
        // Discovery, scan-mode and battery broadcasts go to mReceiver, which acts only on
        // ACTION_FOUND and ELECTRICITY_STATUS.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);  //每搜索到一个设备  发出广播
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);  //蓝牙搜索结束  发送的广播
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);  //蓝牙状态有改变时  发送的广播
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);  //扫描模式改变时  发送的广播
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);  //蓝牙搜索开始  发送的广播
        filter.addAction(ELECTRICITY_STATUS);  //电池电量

        registerReceiver(mReceiver, filter);
        // Flags let onDestroy unregister only receivers that were registered.
        isRegist1 = true;

        // The second filter feeds mBlueReceiver, which tracks only ACTION_STATE_CHANGED.
        filter = new IntentFilter();
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");

        registerReceiver(mBlueReceiver, filter);
        isRegist2 = true;


        mRecyclerView.addItemDecoration(new GridDividerDecoration(32, ContextUtil.getColor(R.color.white)));
        mAdapter = new DeviceAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no devices found, a tap restarts discovery instead of connecting.
                if (mDatas.size() > 0) {
                    final DeviceBean bean = mDatas.get(position);
                    LogUtils.i("DeviceBean", "name = " + bean.getName() + "\nmac = " + bean.getMac());
                    setViewVisible(1);
                    // Opening the printer blocks, so it runs off the main thread; isConnecting is
                    // set there, after the panel already shows "connecting".
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            isConnecting = true;
                            OtherUtils.closeDevice(getContext());
                            // openDevice is preceded by closeDevice so any earlier link is dropped
                            // first; a result of 1000 is taken as success and anything else as
                            // failure.
                            int count = printTest.openDevice(bean.getMac());
                            if (count == 1000) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = bean;
                                // Both outcomes reach the handler after a 1-second delay, carrying
                                // the tapped bean.
                                handler.sendMessageDelayed(msg, 1000);
                            } else {
                                Message msg = Message.obtain();
                                msg.what = 2;
                                msg.obj = bean;
                                handler.sendMessageDelayed(msg, 1000);
                            }
                        }
                    }).start();

                } else {
                    tvSearchDevice.performClick();
                }
            }
        });
    }

    public static final String BLUETHOOTH_STATUS = "net.snbc.android.BLUETHOOTH_STATUS";  //连接状态

    public static final String CHARGING_STATUS = "net.snbc.android.CHARGING_STATUS";      //充电状态

    public static final String BATTERY_STATUS = "net.snbc.android.BATTERY_STATUS";       //电池状态

    public static final String PAPER_STATUS = "net.snbc.android.PAPER_STATUS";     //纸张状态

    public static final String CHARGE_STATUS = "net.snbc.android.CHARGE_STATUS";      //充电状态发送的广播


    int mType;


    /**
     * Turned-off Bluetooth shows the no-Bluetooth panel and dialog; otherwise the list is emptied
     * and a fresh discovery starts, so rescans never keep stale entries.
     */
    public void judgeBlue() {
        if (printTest.getState() == BluetoothAdapter.STATE_OFF) {
            setViewVisible(3);
        } else {
            setViewVisible(4);
            mDatas.clear();
            printTest.startDiscovery();
        }
    }

    boolean isRegist1;
    boolean isRegist2;


    private void getPermission() {
        // Called once per permission result: any denial finishes the activity, and discovery
        // starts on the result after which all permissions are held.
        RxPermissionsUtil.requestMore(getActivity(), Constants.ble_permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                L.i("requestMuch", "name = " + permission.name + "\nresult = " + permission.granted);
                if (!permission.granted) {
                    finish();
                }
                boolean has = RxPermissionsUtil.isHasAll(getActivity(), Constants.ble_permissions);
                if (has) {
                    judgeBlue();
                }
            }
        });

    }


    /**
     * Picks one panel by code: 1 connecting, 2 connected, 3 Bluetooth off, 4 searching; 0 or any
     * other value hides all four. Code 3 also shows the enable prompt.
     */
    public void setViewVisible(int i) {
        llConnecting.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        llConnectSucc.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
        llNoBlue.setVisibility(i == 3 ? View.VISIBLE : View.GONE);
        llSearching.setVisibility(i == 4 ? View.VISIBLE : View.GONE);


        if (i == 3) {
            // The prompt is built once and reshown afterwards; confirming enables the default
            // adapter, whose STATE_ON broadcast then restarts discovery.
            if (tempDia == null) {
                tempDia = DiaLogUtils.showTipDialog(getContext(), "请打开手机蓝牙", "", "下次再说", "打开", new PromptDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(PromptDialog dialog, boolean confirm) {
                        if (confirm) {
                            BluetoothAdapter.getDefaultAdapter().enable();
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                tempDia.show();

            }
        }
    }


    /**
     * Cached prompt dialog from setViewVisible(3).
     */
    PromptDialog tempDia;

    @Override
    protected void onDestroy() {
        // Receivers must be unregistered before destruction or the activity would leak them.
        if (isRegist1) {
            unregisterReceiver(mReceiver);
        }
        if (isRegist2) {
            unregisterReceiver(mBlueReceiver);
        }
        super.onDestroy();
    }

    /**
     * Devices found in the current discovery, one per MAC; handed to mAdapter with setNewData.
     */
    List<DeviceBean> mDatas = new ArrayList<>();

    /**
     * 蓝牙的开关状态信息
     */
    private final BroadcastReceiver mBlueReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing EXTRA_STATE reads as 0, which matches neither case and is ignored.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            // Turning Bluetooth off empties the list and shows the no-Bluetooth
                            // panel.
                            setViewVisible(3);
                            mDatas.clear();
                            break;
                        case BluetoothAdapter.STATE_ON:
                            // Turning it on hides the panels, then judgeBlue switches to searching
                            // and rediscovers.
                            setViewVisible(0);
                            mDatas.clear();
                            judgeBlue();
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * 接收蓝牙的各种广播
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                /** 搜索结束 */
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    break;
                /** 搜索到一个设备 . */
                case BluetoothDevice.ACTION_FOUND:
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    LogUtils.i("搜索到的设备", device.getName() + "------" + device.getAddress());
                    // A found device clears the searching panel unless a connection is in
                    // progress.
                    if (!isConnecting) {
                        setViewVisible(0);
                    }

                    // A MAC already in mDatas ends handling, so repeated reports of one device add
                    // it once.
                    if (mDatas.size() > 0) {
                        for (DeviceBean bean : mDatas) {
                            if (bean.getMac().equals(device.getAddress())) {
                                return;
                            }
                        }
                    }

                    // Only devices whose address begins with "00:15" and whose name begins with
                    // "U1-" are listed; for example "U1-xyz" at "00:15:AA:..." is kept, a device
                    // with no name is not.
                    if (device != null && !TextUtils.isEmpty(device.getName()) && device.getAddress().startsWith("00:15") && device.getName().startsWith("U1-")) {
                        mDatas.add(new DeviceBean(device.getName(), device.getAddress()));

                        mAdapter.setNewData(mDatas);
                    }


                    break;

                case ELECTRICITY_STATUS:
                    // The battery string is parsed as an integer; a non-numeric value falls back
                    // to 0.
                    String str = intent.getExtras().getString("electricity"); //返回电量状态字串
                    LogUtils.i("设备电量", "electricity = " + str);
                    try {
                        mEle = Integer.parseInt(str);
                    } catch (Exception ex) {
                        mEle = 0;
                    }
                    break;
            }
        }
    };


    /**
     * Scan opens the scan dialog and then the QR scanner; Search reruns judgeBlue.
     */
    @OnClick({R.id.tvSearchDevice, R.id.tvScan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvScan:
                DiaLogUtils.showScanDialog(getActivity(), new ScanDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(ScanDialog dialog) {
                        dialog.dismiss();
                        QRCodeUtils.scan(getActivity(), new QRCodeUtils.OnQRCodeScanListener() {
                            @Override
                            public void scanResult(String result) {
                                // A scan result of three characters or fewer cannot hold a MAC and
                                // is rejected before anything changes.
                                if (result.length() <= 3) {
                                    ToastUtil.s("连接失败");
                                    return;
                                }
                                setViewVisible(1);
                                isConnecting = true;

                                // Everything after the first three characters is the bare MAC hex;
                                // e.g. a result "XYZ001122334455" gives "001122334455", which
                                // addSpace turns into "00:11:22:33:44:55", while the whole result
                                // becomes the device name.
                                String substring = result.substring(3, result.length());
                                Message msg = Message.obtain();
                                msg.what = 1;
                                DeviceBean device = new DeviceBean(result, addSpace(substring));
                                msg.obj = device;
                                // The printer is opened off the main thread first, as a tap on a found device does.
                                new Thread(() -> {
                                    // The message what is chosen after the open finishes, 1 on a
                                    // 1000 result and 2 otherwise, then posted after one second as
                                    // in the list path.
                                    msg.what = printTest.openDevice(device.getMac()) == 1000 ? 1 : 2;
                                    handler.sendMessageDelayed(msg, 1000);
                                }).start();
                            }
                        });
                    }
                }).show();
                break;
            case R.id.tvSearchDevice:
                judgeBlue();
                break;
        }
    }

    /**
     * Inserts a colon after every second character and drops the final character; "AABBCC" becomes
     * "AA:BB:CC:" and then "AA:BB:CC". A null input gives "".
     */
    private String addSpace(String str) {
        if (str == null) {
            return "";
        }
        char[] tempChar = str.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tempChar.length; i++) {
            sb.append(tempChar[i]);
            if (i % 2 != 0) {
                sb.append(":");
            }
        }
        String trim = sb.toString().trim();
        String substring = trim.substring(0, trim.length() - 1);
        LogUtils.i("trim", "trim = " + substring);
        return substring;
    }

    @Override
    public AddDevicePresenter createPresenter() {
        return new AddDevicePresenter();
    }

    @Override
    public void addDevice(DeviceBean deviceBean, AddDeviceBean bean) {
        SPManager.setMacBean(deviceBean);
        SPManager.setIsConnect(true);
        EventBusUtils.post(MEventBus.CONNECT_SUCCESS, deviceBean);
        isConnecting = false;
        ToastUtil.s("设备连接成功");
        LogUtils.i("addDevice", "addDevice");
        EventBusUtils.post(MEventBus.ADD_DEVICE_SUCCESS, null);

        // Screens opened with type 1 skip the START_PRINT event.
        if (mType != 1) {
            EventBusUtils.post(MEventBus.START_PRINT, null);
        }
        finish();
    }

    @Override
    public void onEventBus(EventBusBean message) {
        super.onEventBus(message);
    }

    @Override
    public void onRefresh() {
        judgeBlue();
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxCallback<Long>() {
                    @Override
                    public void onSuccess(@Nullable Long aLong) {
                        finishRefresh();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device;
    }
}
