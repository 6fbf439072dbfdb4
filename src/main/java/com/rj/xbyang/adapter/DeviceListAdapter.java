/*
 * Lists saved devices with rename and delete actions. A row is marked connected only when a device
 * is stored, the stored connect flag is true, and the stored MAC with its colons removed equals
 * the row's MAC.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.DeviceBean;
import com.rj.xbyang.bean.DeviceInfoBean;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class DeviceListAdapter extends BaseRVAdapter<DeviceInfoBean> {

    Context mContext;

    public DeviceListAdapter(Context mContext) {
        super(R.layout.item_device_list);
        this.mContext = mContext;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, DeviceInfoBean item, int position) {
        holder.addOnClickListener(R.id.tvDeviceDel);
        holder.addOnClickListener(R.id.tvDeviceReName);

        // The not-connected label is set first, so a recycled row is reset before the connected
        // check can overwrite it.
        holder.setText(R.id.tvDeviceStatus, "未连接");
        DeviceBean deviceBean = SPManager.getMacBean();
        if (deviceBean != null) {
            if (SPManager.getIsConnect()) {
                String mac = handleMac(deviceBean.getMac());
                if (mac.equals(item.getMac())) {
                    holder.setText(R.id.tvDeviceStatus, "已连接");
                }
            }
        }
        holder.setText(R.id.tvDeviceName, item.getDevice_name());
    }

    /**
     * Removes every colon from the MAC, so "AA:BB:CC" becomes "AABBCC". Null or empty input
     * returns an empty string.
     */
    public  String handleMac(String mac) {
        String str = "";
        if (!TextUtils.isEmpty(mac)) {
            String[] split = mac.split(":");
            for (String s : split) {
                str += s;
            }
        }
        return str;
    }
}
