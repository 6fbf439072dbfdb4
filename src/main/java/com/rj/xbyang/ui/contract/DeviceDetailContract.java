/*
 * deleteDevice and deviceDetail both take a single String parameter named type; deleteDevice
 * reports a String to the Display, and deviceDetail reports a DeviceDetailBean.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.DeviceDetailBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class DeviceDetailContract {
    public interface Presenter extends IBasePresenter<Display> {
        void deleteDevice(String type);

        void deviceDetail(String type);
    }

    public interface Display extends IBaseDisplay {
        void deleteDevice(String deleteDevice);

        void deviceDetail(DeviceDetailBean deviceDetail);
    }
}
