/*
 * Shows the user's devices in a refreshable list, and lets each one be opened, renamed or deleted.
 * loadData asks the presenter for the list, and the result comes back through deviceList. That
 * method saves the MAC addresses to SPManager, tells other screens the list changed, and swaps the
 * adapter's data. Click handlers index into the shared mData list, so their positions match what
 * the adapter shows. Event-bus codes for connection changes, added devices and list refreshes all
 * end in a reload. Deleting the device that is currently connected also closes the Bluetooth link
 * on a background thread.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.garrozo.connect.BluetoothAPI;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.DeviceListAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.DeviceBean;
import com.rj.xbyang.bean.DeviceInfoBean;
import com.rj.xbyang.ui.contract.DeviceListContract;
import com.rj.xbyang.ui.presenter.DeviceListPresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.EditInputDialog;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表
 */
public class DeviceListActivity extends RefreshActivity<DeviceListPresenter> implements DeviceListContract.Display {

    /**
     * Created in initialize and bound to mRecyclerView; every new list reaches it through
     * setNewData.
     */
    DeviceListAdapter mAdapter;

    /**
     * Same list object handed to the adapter, so a click position is an index into it; deviceList
     * replaces the whole reference each time data arrives.
     */
    List<DeviceInfoBean> mData = new ArrayList<>();

    /**
     * Starts the screen with no extras; it gets everything it shows from the presenter.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DeviceListActivity.class);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // The plus icon on the right of the toolbar opens the add-device screen.
        return builder.setTitle("设备列表").addRightImage(R.mipmap.add_device, v -> rightClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    //添加设备页面
    private void rightClick() {
        // Passes 1 as the second argument to the add-device screen.
        AddDeviceActivity.start(getContext(), 1);
    }

    @Override
    protected void initialize() {
        // The refresh layout and recycler view must exist before the adapter is attached. loadData
        // runs last, so the click listeners are already registered when the first result arrives.
        initRefreshLayout();
        initRecyclerView();
        mRecyclerView.addItemDecoration(new GridDividerDecoration(32, ContextUtil.getColor(R.color.white)));
        mAdapter = new DeviceListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped device by its id.
                DeviceInfoBean item = mData.get(position);
                DeviceDetailActivity.start(getContext(), item.getId());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Handles the rename and delete buttons inside a row; the device is read from
                // mData at the same position.
                DeviceInfoBean dib = mData.get(position);
                switch (view.getId()) {
                    case R.id.tvDeviceReName://重命名
                        DiaLogUtils.showInputDialog(getContext(), "重命名", dib.getDevice_name(), "", "", new EditInputDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(EditInputDialog dialog, boolean ok, String info) {
                                if (ok) {
                                    // A name longer than 10 characters returns before dismiss, so
                                    // the dialog stays open for another try; an empty name is not
                                    // rejected here.
                                    if (info.length() > 10) {
                                        ToastUtil.s("请注意名字长度不能超过10位");
                                        return;
                                    }
                                    // Only the name slot of changeDevice is filled; the id becomes
                                    // a string and the other three slots stay empty.
                                    getPresenter().changeDevice(dib.getId() + "", info, "", "", "");
                                }
                                dialog.dismiss();
                            }
                        });
                        break;
                    case R.id.tvDeviceDel://删除
                        DiaLogUtils.showPromptDialog(getContext(), "温馨提示", "确定删除这个设备", "", "", new PromptDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(PromptDialog dialog, boolean ok) {
                                if (ok) {
                                    // The delete request goes out first, and the disconnect check
                                    // below runs at the same time on its own thread.
                                    getPresenter().deleteDevice(dib.getId() + "", position);
                                    //删除的时候，如果是当前连接的设备，需要断开连接
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            DeviceBean macBean = SPManager.getMacBean();
                                            if (macBean != null && SPManager.getIsConnect()) {
                                                // The saved MAC has its colons removed by handleMac
                                                // before it is compared with the list entry's MAC.
                                                if (handleMac(macBean.getMac()).equals(dib.getMac())) {
                                                    BluetoothAPI bluetoothAPI = BluetoothAPI.getInstance(getContext());
                                                    int state = bluetoothAPI.CloseDevice();
                                                    // Connection state is cleared only when CloseDevice
                                                    // returns 1000; any other return value leaves
                                                    // SPManager unchanged.
                                                    if (state == 1000) {
                                                        SPManager.setIsConnect(false);
                                                        SPManager.setMacBean(null);
                                                        // This activity also receives CONNECT_FAILE in
                                                        // onEventBus, which triggers another list reload.
                                                        EventBusUtils.post(MEventBus.CONNECT_FAILE, null);
                                                    }
                                                }
                                            }
                                        }
                                    }).start();
                                }
                                dialog.dismiss();
                            }
                        });
                        break;
                }
            }
        });
        // First load when the screen opens; pull-to-refresh and events reach the same call later.
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    public void loadData() {
        getPresenter().deviceList();
    }

    @Override
    public void onEventBus(EventBusBean eventBus) {
        super.onEventBus(eventBus);
        // Four codes lead to a reload: a refresh request, a connect success, a connect failure and
        // an added device.
        switch (eventBus.getCode()) {
            case MEventBus.REFRESH_DEVICE_LIST:
            case MEventBus.CONNECT_SUCCESS:
            case MEventBus.CONNECT_FAILE:
            case MEventBus.ADD_DEVICE_SUCCESS:
                onRefresh();//重新获取设备列表
                break;
            default:
                break;
        }
    }

    @Override
    public DeviceListPresenter createPresenter() {
        return new DeviceListPresenter();
    }

    @Override
    public void deviceList(List<DeviceInfoBean> data) {
        // An empty list means no device is left to stay connected to, so the Bluetooth link is
        // closed.
        if (data.size() == 0) {
            //断开蓝牙连接
            OtherUtils.closeDevice(getContext());
        }
        //处理设备列表的数据,把设备列表的mac地址保存到SP中
        handleList(data);
        EventBusUtils.post(MEventBus.REFRESH_MAIN_NAME, null);//设备列表有数据更新
        // Empties the old list before pointing mData at the new one, so any other holder of the
        // old reference sees it empty.
        mData.clear();
        mData = data;
        mAdapter.setNewData(mData);
        finishRefresh();
    }

    @Override
    public void deleteDevice(String result, int position) {
        // Reloads through the base class's autoRefresh instead of removing the row at position
        // locally.
        autoRefresh();
    }

    @Override
    public void changeDevice(String result) {
        ToastUtil.s("设备设置成功");
        // Reloads so the new name shows in the list.
        loadData();//重新获取设备列表
    }

    //把：从 mac 地址拿掉
    public String handleMac(String mac) {
        // Joins the parts split at ':', for example "AA:BB:CC" becomes "AABBCC". A null or empty
        // MAC gives an empty string.
        String string = "";
        if (!TextUtils.isEmpty(mac)) {
            String[] split = mac.split(":");
            for (String s : split) {
                string = string + s;
            }
        }
        return string;
    }

    //处理当前列表中的mac地址
    public void handleList(List<DeviceInfoBean> mData) {
        // Builds a comma-separated MAC string: MACs "A1" and "B2" give "A1,B2" after the trailing
        // comma is cut. An empty list stores an empty string.
        String str = "";
        for (DeviceInfoBean bean : mData) {
            str = str + bean.getMac() + ",";
        }
        if (!TextUtils.isEmpty(str)) {
            str = str.substring(0, str.length() - 1);
        }
        LogUtils.i("handleList", "handleList = " + str);
        // Saves the joined string and the full bean list together, so both views in SPManager
        // match this list.
        SPManager.setDeviceList(str);
        SPManager.setDeviceListBean(mData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }
}
