/*
 * Lists devices by name and MAC address.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.DeviceBean;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class DeviceAdapter extends BaseRVAdapter<DeviceBean> {

    Context mContext;

    public DeviceAdapter(Context mContext) {
        super(R.layout.item_device);
        this.mContext = mContext;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, DeviceBean item, int position) {
        // A null or empty name is replaced by a fixed sample printer label, so the name cell is
        // never blank.
        holder.setText(R.id.tvDeviceName, TextUtils.isEmpty(item.getName()) ? "示例打印机" : item.getName());
        holder.setText(R.id.tvDeviceMac, item.getMac());
    }
}
