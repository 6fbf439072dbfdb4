/*
 * Lets the user pick one of three paper types for a device and saves the choice on the server
 * through the change-device presenter. The current type label, device id and MAC come in as intent
 * extras and preselect one of three image views. Tapping a row marks it as the only selection and
 * sends the type number 1 to 3. For types 1 and 2 it also sends a paper-type command to the
 * printer, but only if the stored connected device has the same MAC. A successful save posts a
 * detail-refresh event and closes the screen.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrozo.connect.BluetoothAPI;
import com.garrozo.enumeration.PaperType;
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

/**
 * 设备纸张设置
 */
public class DevicePageSetActivity extends ToolbarActivity<ChangeDevicePresenter> implements ChangeDeviceContract.Display {


    @BindView(R.id.llPageOne)
    LinearLayout llPageOne;
    @BindView(R.id.llPageTwo)
    LinearLayout llPageTwo;
    @BindView(R.id.llPageThree)
    LinearLayout llPageThree;
    @BindView(R.id.ivPageOne)
    AppCompatImageView ivPageOne;
    @BindView(R.id.ivPageTwo)
    AppCompatImageView ivPageTwo;
    @BindView(R.id.ivPageThree)
    AppCompatImageView ivPageThree;

    /**
     * All three fields are filled from the intent in initialize. deviceId is 0 when the extra is
     * missing, and macAddress is expected without colons, the form handleMac produces.
     */
    String mType;
    int deviceId;
    String macAddress;

    public static void start(Context context, String type, int deviceId, String macAddress) {
        Intent starter = new Intent(context, DevicePageSetActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("deviceId", deviceId);
        starter.putExtra("macAddress", macAddress);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("纸张选择")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected void initialize() {
        mType = getIntent().getStringExtra("type");
        deviceId = getIntent().getIntExtra("deviceId",0);
        macAddress = getIntent().getStringExtra("macAddress");
        // The incoming label picks which image starts selected; a label that matches none of the
        // three cases leaves all three unselected.
        switch (mType) {
            case "普通纸":
                ivPageOne.setSelected(true);
                break;
            case "特有纸":
                ivPageTwo.setSelected(true);
                break;
            case "示例商城":
                ivPageThree.setSelected(true);
                break;
        }
    }

    @OnClick({R.id.llPageOne, R.id.llPageTwo, R.id.llPageThree})
    public void onClick(View v) {
        // Maps the three row ids to the numbers 1, 2 and 3 used by setSelect.
        switch (v.getId()) {
            case R.id.llPageOne:
                setSelect(1);
                break;
            case R.id.llPageTwo:
                setSelect(2);
                break;
            case R.id.llPageThree:
                setSelect(3);
                break;
        }
    }

    /**
     * Each branch acts only when its row is not already selected, so tapping the current choice
     * sends nothing. Otherwise it clears the other two rows, selects this one and passes the
     * number as the fourth changeDevice argument.
     */
    public void setSelect(int type) {
        switch (type) {
            case 1:
                if (!ivPageOne.isSelected()) {
                    ivPageTwo.setSelected(false);
                    ivPageThree.setSelected(false);
                    ivPageOne.setSelected(true);
                    getPresenter().changeDevice(deviceId + "", "", "", "1", "");
                    //设置打印纸张类型
                    DeviceBean macBean = SPManager.getMacBean();
                    // The printer is told only when a device is stored and marked connected in
                    // SPManager.
                    if (macBean != null && SPManager.getIsConnect()) {
                        // The stored MAC is stripped of colons before comparing it with the
                        // colon-free macAddress extra. A different device's choice is saved on the
                        // server only.
                        if (handleMac(macBean.getMac()).equals(macAddress)) {
                            // The SDK call runs on a new thread, away from the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    BluetoothAPI instance = BluetoothAPI.getInstance(getContext());
                                    PocketPrintSDK pocketPrintSDK = new PocketPrintSDK(instance);
                                    //设置连续纸
                                    pocketPrintSDK.selectPaperType(PaperType.ContinuationPaper);
                                }
                            }).start();
                        }
                    }
                }
                break;
            case 2:
                if (!ivPageTwo.isSelected()) {
                    ivPageOne.setSelected(false);
                    ivPageThree.setSelected(false);
                    ivPageTwo.setSelected(true);
                    getPresenter().changeDevice(deviceId + "", "", "", "2", "");
                    //设置打印纸张类型
                    DeviceBean macBean = SPManager.getMacBean();
                    if (macBean != null && SPManager.getIsConnect()) {
                        if (handleMac(macBean.getMac()).equals(macAddress)) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    BluetoothAPI instance = BluetoothAPI.getInstance(getContext());
                                    PocketPrintSDK pocketPrintSDK = new PocketPrintSDK(instance);
                                    //设置标签纸
                                    pocketPrintSDK.selectPaperType(PaperType.LabelPaper);
                                }
                            }).start();
                        }
                    }
                }
                break;
            case 3:
                // Type 3 is saved on the server only; no paper-type command is sent to the printer
                // for it.
                if (!ivPageThree.isSelected()) {
                    ivPageOne.setSelected(false);
                    ivPageTwo.setSelected(false);
                    ivPageThree.setSelected(true);
                    getPresenter().changeDevice(deviceId + "", "", "", "3", "");
                }
                break;
        }
    }

    //把：从 mac 地址拿掉
    public String handleMac(String mac) {
        // Same colon removal as in the device list, for example "11:22:33" becomes "112233"; null
        // or empty gives "".
        String string = "";
        if (!TextUtils.isEmpty(mac)) {
            String[] split = mac.split(":");
            for (String s : split) {
                string = string + s;
            }
        }
        return string;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_page_set;
    }


    @Override
    public ChangeDevicePresenter createPresenter() {
        return new ChangeDevicePresenter();
    }

    @Override
    public void changeDevice(String result) {
        ToastUtil.s("设备设置成功");
        //修改设备信息成功
        EventBusUtils.post(MEventBus.REFRESH_DEVICE_DETAIL, null);
        finish();
    }
}
