/*
 * Lets the user pick how long a device waits before switching itself off, from eight radio
 * buttons. initialize reads the current label, device id and MAC from the launching Intent, checks
 * the matching button, then registers a listener that turns each new choice into minutes. Every
 * choice is sent to the presenter; it is also written straight to the printer over Bluetooth, on a
 * worker thread, but only when the stored connected device has the same MAC. When the presenter
 * reports success through changeDevice, the screen shows a toast, posts a detail refresh event and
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

public class DeviceCloseTimeSetActivity extends ToolbarActivity<ChangeDevicePresenter> implements ChangeDeviceContract.Display {
    String mTime;
    int deviceId;
    String macAddress;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.rb_3)
    RadioButton rb_3;
    @BindView(R.id.rb_4)
    RadioButton rb_4;
    @BindView(R.id.rb_5)
    RadioButton rb_5;
    @BindView(R.id.rb_6)
    RadioButton rb_6;
    @BindView(R.id.rb_7)
    RadioButton rb_7;
    @BindView(R.id.rb_8)
    RadioButton rb_8;
    boolean isUserClick = true;

    /**
     * Stores the values under the keys "time", "deviceId" and "macAddress", which initialize reads
     * back.
     */
    public static void start(Context context, String time, int deviceId, String macAddress) {
        Intent intent = new Intent(context, DeviceCloseTimeSetActivity.class);
        intent.putExtra("time",time);
        intent.putExtra("deviceId",deviceId);
        intent.putExtra("macAddress",macAddress);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("自动关机时间设置")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    /**
     * Maps a stored label to its button. Button order does not follow duration, so "1小时" selects
     * rb_8 while "3小时" selects rb_4. An unknown label leaves every button unchecked.
     */
    public void setCheck(String time) {
        switch (time){
            case "5分钟":
                rb_1.setChecked(true);
                break;
            case "10分钟":
                rb_2.setChecked(true);
                break;
            case "30分钟":
                rb_3.setChecked(true);
                break;
            case "3小时":
                rb_4.setChecked(true);
                break;
            case "1小时":
                rb_8.setChecked(true);
                break;
            case "5小时":
                rb_5.setChecked(true);
                break;
            case "10小时":
                rb_6.setChecked(true);
                break;
            case "不自动关闭":
                rb_7.setChecked(true);
                break;
            default:
                break;
        }
        isUserClick = true;
    }

    @Override
    protected void initialize() {
        mTime = getIntent().getStringExtra("time");
        // deviceId falls back to 0 when the extra is absent.
        deviceId = getIntent().getIntExtra("deviceId",0);
        macAddress = getIntent().getStringExtra("macAddress");
        // The preset is applied before the listener exists, so checking the saved value here sends
        // no save request and no Bluetooth write.
        setCheck(mTime);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Minutes per button: rb_5 gives 60*5 = 300 and rb_8 gives 60. rb_7 and any
                // unknown id keep 0.
                int time = 0;
                switch (checkedId){
                    case R.id.rb_1:
                        time = 5;
                        break;
                    case R.id.rb_2:
                        time = 10;
                        break;
                    case R.id.rb_3:
                        time = 30;
                        break;
                    case R.id.rb_4:
                        time = 60*3;
                        break;
                    case R.id.rb_5:
                        time = 60*5;
                        break;
                    case R.id.rb_6:
                        time = 60*10;
                        break;
                    case R.id.rb_7:
                        break;
                    case R.id.rb_8:
                        time = 60;
                        break;
                    default:
                        break;
                }
                // The presenter is called on every change, whether a device is connected or not.
                // The fifth argument carries the minutes as text, or the label "不自动关闭" when the
                // value is 0.
                getPresenter().changeDevice(deviceId + "","","","",time == 0 ? "不自动关闭" : time + "");

                DeviceBean deviceBean = SPManager.getMacBean();
                // Only the stored MAC is stripped of colons before the comparison, so this matches
                // only when the Intent's macAddress was passed without colons. No stored device or
                // no connection skips the Bluetooth write.
                if(deviceBean != null && SPManager.getIsConnect() && handleMac(deviceBean.getMac()).equals(macAddress)){
                    // Copied into a final local because the anonymous Runnable cannot capture
                    // time, which is reassigned above.
                    final int tempTime = time;
                    // The Bluetooth write runs off the UI thread that delivers the check event,
                    // and nothing here waits for its result.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            BluetoothAPI bluetoothAPI = BluetoothAPI.getInstance(getContext());
                            PocketPrintSDK pocketPrintSDK = new PocketPrintSDK(bluetoothAPI);
                            pocketPrintSDK.setCloseTime(tempTime);
                        }
                    }).start();
                }

            }
        });
    }

    /**
     * Joins the pieces split at ":", so "AA:BB:CC" becomes "AABBCC". A null or empty input returns
     * "".
     */
    public String handleMac(String mac) {
        String mString = "";
        if(!TextUtils.isEmpty(mac)){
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
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_close_time_set;
    }
}
