/*
 * Shows one device's detail screen. It reads the device id from the launching intent, asks the
 * presenter for the details, and fills the rows when the presenter calls back deviceDetail. When a
 * saved device is marked connected, it also reads the close time from the printer on a background
 * thread and passes it to the handler, so the text is set on the main thread. A broadcast
 * receiver, registered in initialize and unregistered in onDestroy, updates the battery row. Row
 * clicks open setting screens that need the loaded details, delete asks the presenter to remove
 * the device and may close the Bluetooth link, and going back posts a list-refresh event.
 */
package com.rj.xbyang.ui.activity;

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
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrozo.connect.BluetoothAPI;
import com.garrozo.pocketsdk.PocketPrintSDK;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.DeviceBean;
import com.rj.xbyang.bean.DeviceDetailBean;
import com.rj.xbyang.ui.contract.DeviceDetailContract;
import com.rj.xbyang.ui.presenter.DeviceDetailPresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ContextUtil;

/**
 * Implements the contract's display callbacks deviceDetail and deleteDevice, which the presenter
 * calls with the results of the requests made here.
 */
public class DeviceDetailActivity extends ToolbarActivity<DeviceDetailPresenter> implements DeviceDetailContract.Display {

    /**
     * Broadcast action names; of these, only ELECTRICITY_STATUS is added to the receiver's filter
     * in initialize, and only it is handled in onReceive.
     */
    public static final String ELECTRICITY_STATUS = "net.snbc.android.ELECTRICITY_STATUS";    //电量
    public static final String BATTERY_STATUS = "net.snbc.android.BATTERY_STATUS";            //电池状态
    public static final String CHARGE_STATUS = "net.snbc.android.CHARGE_STATUS";            //充电状态
    public static final String CHARGING_STATUS = "net.snbc.android.CHARGING_STATUS";        //充电中
    public static final String PAPER_STATUS = "net.snbc.android.PAPER_STATUS";                //打印纸状态
    public static final String BLUETHOOTH_STATUS = "net.snbc.android.BLUETHOOTH_STATUS";

    @BindView(R.id.llReName)
    LinearLayout llReName;
    @BindView(R.id.llClosetime)
    LinearLayout llClosetime;
    @BindView(R.id.llConcentration)
    LinearLayout llConcentration;
    @BindView(R.id.llPageSelect)
    LinearLayout llPageSelect;
    @BindView(R.id.llElectric)
    LinearLayout llElectric;
    @BindView(R.id.llVersion)
    LinearLayout llVersion;
    @BindView(R.id.llDeviceNumber)
    LinearLayout llDeviceNumber;
    @BindView(R.id.llMacNumber)
    LinearLayout llMacNumber;
    @BindView(R.id.tvDeviceDel)
    TextView tvDeviceDel;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.tvCloseTime)
    TextView tvCloseTime;
    @BindView(R.id.tvConcentration)
    TextView tvConcentration;
    @BindView(R.id.tvPageType)
    TextView tvPageType;
    @BindView(R.id.tvElectric)
    TextView tvElectric;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvDeviceNumber)
    TextView tvDeviceNumber;
    @BindView(R.id.tvMacNumber)
    TextView tvMacNumber;

    /**
     * The id travels as the int extra "deviceId", which initialize reads back with 0 as the
     * default when the extra is absent.
     */
    public static void start(Context context, int deviceId) {
        Intent intent = new Intent(context, DeviceDetailActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("设备详情页").setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    /**
     * Passed to the presenter as a String built with deviceId + "", so 42 becomes "42".
     */
    int deviceId;
    /**
     * Set once the receiver is registered, so onDestroy only unregisters after registration;
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    boolean isRegist;

    @Override
    protected void initialize() {
        deviceId = getIntent().getIntExtra("deviceId", 0);

        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        // These Bluetooth actions reach mReceiver too, but onReceive checks the action and does
        // nothing for them.
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(ELECTRICITY_STATUS);        //电量;
        registerReceiver(mReceiver, intentFilter);
        isRegist = true;
        // Asynchronous request; the result arrives later in deviceDetail, which fills the views
        // and sets mDdb.
        getPresenter().deviceDetail(deviceId + "");

    }

    // 去掉MAC地址中的冒号
    public String handleMac(String mac) {

        // Joins the pieces between colons, so "AA:BB:CC" yields "AABBCC"; null or empty input
        // returns "". Deleting compares this result with mDdb.getMac(), so the two match only when
        // the detail MAC has no colons.
        String str = "";
        if (!TextUtils.isEmpty(mac)) {
            String[] split = mac.split(":");
            for (String stri : split) {
                str += stri;
            }
        }
        return str;
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ELECTRICITY_STATUS.equals(intent.getAction())) {
                // The level arrives as a String extra and is shown with "%" appended, so "80"
                // displays as "80%", replacing the stored value initViews put there.
                String electricity = intent.getExtras().getString(
                        "electricity");
                LogUtils.i("设备电量", "electricity = " + electricity);
                tvElectric.setText(  electricity+"%");
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (isRegist) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();

    }

    /**
     * Every listed view calls this one method; the switch on the view id picks the action.
     */
    @OnClick({R.id.tvDeviceDel, R.id.llClosetime, R.id.llConcentration, R.id.llPageSelect, R.id.llElectric, R.id.llDeviceNumber, R.id.llReName, R.id.llVersion, R.id.llMacNumber})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llReName:
                // Passes the name currently shown, so the rename screen starts from the last
                // loaded or refreshed value.
                DeviceRenameActivity.start(getContext(), tvDeviceName.getText().toString().trim(), deviceId);
                break;
            case R.id.llClosetime:
                // mDdb stays null until the first detail result, so before loading this row and
                // the next two do nothing; each needs the device MAC.
                if (mDdb != null)
                    DeviceCloseTimeSetActivity.start(getContext(), tvCloseTime.getText().toString().trim(), deviceId, mDdb.getMac());
                break;
            case R.id.llConcentration:
                if (mDdb != null)
                    DeviceConcentrationSetActivity.start(getContext(), tvConcentration.getText().toString().trim(), deviceId, mDdb.getMac());
                break;
            case R.id.llPageSelect:
                if (mDdb != null)
                    DevicePageSetActivity.start(getContext(), tvPageType.getText().toString().trim(), deviceId, mDdb.getMac());
                break;
            case R.id.tvDeviceDel:
                DiaLogUtils.showPromptDialog(getContext(), "删除该设备？", "", "", "", new PromptDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(PromptDialog dialog, boolean isRight) {
                        // Only the right button deletes; dismiss below runs for either button.
                        if (isRight) {
                            // The presenter's success callback is deleteDevice, which leaves the
                            // screen.
                            getPresenter().deleteDevice(deviceId + "");
                            DeviceBean macBean = SPManager.getMacBean();
                            if (macBean != null) {
                                if (SPManager.getIsConnect() && mDdb != null) {
                                    // The link is closed only when the saved connected device's
                                    // colon-free MAC equals this device's MAC, so deleting another
                                    // device keeps the current connection.
                                    if (handleMac(macBean.getMac()).equals(mDdb.getMac())) {
                                        final BluetoothAPI bluetooth = BluetoothAPI.getInstance(getContext());
                                        // CloseDevice runs on a new thread, keeping the Bluetooth
                                        // call off the main thread.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                int closeDevice = bluetooth.CloseDevice();
                                                // Only a result of 1000 clears the saved connection
                                                // flag and device and posts CONNECT_FAILE; any other
                                                // result leaves the saved state as it was.
                                                if (closeDevice == 1000) {
                                                    SPManager.setIsConnect(false);
                                                    SPManager.setMacBean(null);
                                                    EventBusUtils.post(MEventBus.CONNECT_FAILE, null);
                                                }
                                            }
                                        }).start();
                                    }
                                }
                            }
                        }
                        dialog.dismiss();
                    }
                });
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Posted before closing, so the list screen reloads; deleteDevice also goes through here,
        // so a deletion refreshes the list as well.
        EventBusUtils.post(MEventBus.REFRESH_DEVICE_LIST, null);
        super.onBackPressed();
    }

    @Override
    public void mEventBus(EventBusBean bus) {
        // The base class handles the event first; REFRESH_DEVICE_DETAIL then refetches the
        // details, which runs deviceDetail again with fresh values.
        super.mEventBus(bus);
        if (bus.getCode() == MEventBus.REFRESH_DEVICE_DETAIL) {
            getPresenter().deviceDetail(deviceId + "");
        }
    }

    @Override
    public DeviceDetailPresenter createPresenter() {
        return new DeviceDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    /**
     * Latest details from the presenter, null until the first result; read by the click handlers
     * and by the delete flow.
     */
    DeviceDetailBean mDdb;

    @Override
    public void deviceDetail(DeviceDetailBean ddb) {
        mDdb = ddb;
        // The server values are shown first; the printer read below may then overwrite the close
        // time row.
        initViews(ddb);
        DeviceBean macBean = SPManager.getMacBean();
        // Needs a saved device and the connected flag; unlike the delete flow, it does not compare
        // MACs with this device.
        if (macBean != null) {
            if (SPManager.getIsConnect() && mDdb != null) {
                final BluetoothAPI bluetooth = BluetoothAPI.getInstance(getContext());
                final PocketPrintSDK printsdk = new PocketPrintSDK(bluetooth);
                // getCloseTime runs on a background thread, and the value is handed to the handler
                // as a Message with what 111, because views may only be touched on the main
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        bluetooth.setBroadcast(getContext());
                        int closeTime = printsdk.getCloseTime();
                        LogUtils.i("closeTime", "closeTime = " + closeTime);
                        Message message = Message.obtain();
                        message.what = 111;
                        // The int is autoboxed to Integer here and unboxed by the cast in
                        // handleMessage.
                        message.obj = closeTime;
                        handler.sendMessage(message);
                    }
                }).start();
            }
        }
    }

    /**
     * A Handler built with no Looper argument binds to the creating thread's looper; this field is
     * initialised with the activity on the main thread, so handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 111) {
                int obj = (int) msg.obj;
                // Switches on the string form of the int, using the same labels as initViews: 5,
                // 10 and 30 show minutes, 60 to 600 show hours, and other values show minutes, so
                // 45 displays as "45分钟".
                switch ("" + obj) {
                    case "5":
                    case "10":
                    case "30":
                        tvCloseTime.setText(obj + "分钟");
                        break;
                    case "60":
                        tvCloseTime.setText("1小时");
                        break;
                    case "180":
                        tvCloseTime.setText("3小时");
                        break;
                    case "300":
                        tvCloseTime.setText("5小时");
                        break;
                    case "600":
                        tvCloseTime.setText("10小时");
                        break;
                    case "不自动关闭":
                        tvCloseTime.setText("不自动关闭");
                        break;
                    default:
                        tvCloseTime.setText(obj + "分钟");
                        break;
                }
            }
        }
    };

    @Override
    public void deleteDevice(String str) {
        // Called after a successful delete; it goes through onBackPressed, so the list-refresh
        // event is posted before the screen closes.
        onBackPressed();
    }

    private void initViews(DeviceDetailBean ddb) {
        tvDeviceName.setText(ddb.getDevice_name());
        // A switch on a String throws NullPointerException when the value is null. Unlisted values
        // fall to the minutes label, so "45" shows "45分钟".
        switch (ddb.getClose_time()) {
            case "5":
            case "10":
            case "30":
                tvCloseTime.setText(ddb.getClose_time() + "分钟");
                break;
            case "60":
                tvCloseTime.setText("1小时");
                break;
            case "180":
                tvCloseTime.setText("3小时");
                break;
            case "300":
                tvCloseTime.setText("5小时");
                break;
            case "600":
                tvCloseTime.setText("10小时");
                break;
            case "不自动关闭":
                tvCloseTime.setText("不自动关闭");
                break;
            default:
                tvCloseTime.setText(ddb.getClose_time() + "分钟");
                break;
        }

        // Any value other than 1 or 3 gets the middle label, so 2, 0 or an unexpected number all
        // read as 适中.
        tvConcentration.setText(ddb.getConcentration() == 1 ? "淡" : (ddb.getConcentration() == 3 ? "浓" : "适中"));
        // Values other than 1 and 3 all fall to the last label.
        tvPageType.setText(ddb.getPaper() == 1 ? "普通纸" : (ddb.getPaper() == 3 ? "示例商城" : "特有纸"));
        // Taken from the stored value, not from the details; an ELECTRICITY_STATUS broadcast
        // replaces it later.
        tvElectric.setText(  SPManager.getDdeviceElectric()   + "%");
        tvVersion.setText(ddb.getVersion());
        tvDeviceNumber.setText(ddb.getNumber());
        tvMacNumber.setText(ddb.getMac());
    }
}
