/*
 * Lets the user pick a print density through three radio buttons. initialize reads the current
 * label, device id and MAC from the Intent, checks the matching button, and then listens for
 * changes. A change is written to the printer on a worker thread when the stored connected device
 * has the same MAC. Every change is also sent to the presenter as a numeric level. On success,
 * changeDevice shows a toast, posts refresh events for the device detail and the device list, and
 * closes.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.garrozo.connect.BluetoothAPI;
import com.garrozo.enumeration.PrintDensity;
import com.garrozo.pocketsdk.PocketPrintSDK;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.DeviceBean;
import com.rj.xbyang.ui.contract.ChangeDeviceContract;
import com.rj.xbyang.ui.presenter.ChangeDevicePresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

public class DeviceConcentrationSetActivity extends ToolbarActivity<ChangeDevicePresenter> implements ChangeDeviceContract.Display {
    String mType;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.rb_3)
    RadioButton rb_3;

    int deviceId;
    String macAddress;
    /**
     * Stores the extras under "type", "deviceId" and "macAddress", the keys initialize reads.
     */
    public static void start(Context context, String type, int deviceId, String macAddress) {
        Intent intent = new Intent(context, DeviceConcentrationSetActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("deviceId",deviceId);
        intent.putExtra("macAddress",macAddress);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("打印浓度设置")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected void initialize() {
        mType = getIntent().getStringExtra("type");
        deviceId = getIntent().getIntExtra("deviceId", 0);
        macAddress = getIntent().getStringExtra("macAddress");
        // The button is checked before the listener is set, so showing the saved density triggers
        // no save. "淡" maps to rb_1, "适中" to rb_2 and "浓" to rb_3; anything else checks nothing.
        switch (mType){
            case "适中":
                rb_2.setChecked(true);
                break;
            case "浓":
                rb_3.setChecked(true);
                break;
            case "淡":
                rb_1.setChecked(true);
                break;
            default:
                break;
        }


        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Levels rise from rb_1 = 1 to rb_3 = 3, and an unknown id keeps 0.
                int lightness = 0;
                switch (checkedId) {
                    case R.id.rb_1:
                        lightness = 1;
                        break;
                    case R.id.rb_2:
                        lightness = 2;
                        break;
                    case R.id.rb_3:
                        lightness = 3;
                        break;

                    default:
                        break;
                }

                DeviceBean deviceBean = SPManager.getMacBean();
                // The stored MAC is stripped of colons but the Intent MAC is not, so the write
                // happens only for a colon-free macAddress that matches the connected device.
                if (deviceBean != null && SPManager.getIsConnect() && handleMac(deviceBean.getMac()).equals(macAddress)) {
                    final int tempLightness = lightness;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            BluetoothAPI bluetoothAPI = BluetoothAPI.getInstance(getContext());
                            PocketPrintSDK pocketPrintSDK = new PocketPrintSDK(bluetoothAPI);
                            // Any level other than 1 or 2 falls through to Dark, so a 0 from an
                            // unknown id also writes Dark.
                            pocketPrintSDK.setPrintDensity(tempLightness == 1 ? PrintDensity.Undertint : tempLightness == 2 ? PrintDensity.Neutral : PrintDensity.Dark);
                        }
                    }).start();
                }

                // Sent after the Bluetooth thread is started. The third argument carries the level
                // as text, for example "2" for rb_2, and the other fields are left empty.
                getPresenter().changeDevice(deviceId + "", "", lightness + "", "", "");
            }
        });

    }

    /**
     * Uses the same colon stripping as the match above: "AA:BB" gives "AABB", and null or empty
     * gives "".
     */
    public String handleMac(String mac) {
        String mString = "";
        if (!TextUtils.isEmpty(mac)) {
            String[] arr = mac.split(":");
            for (String s : arr) {
                mString += s;
            }
        }
        return mString;

    }


    @Override
    public ChangeDevicePresenter createPresenter() {
        return new ChangeDevicePresenter();
    }

    @Override
    public void changeDevice(String result) {
        ToastUtil.s("设备设置成功");
        EventBusUtils.post(MEventBus.REFRESH_DEVICE_DETAIL,null);
        EventBusUtils.post(MEventBus.REFRESH_DEVICE_LIST, null);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_concentration_set;
    }
}
