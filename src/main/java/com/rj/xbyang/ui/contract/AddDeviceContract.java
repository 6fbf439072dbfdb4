/*
 * Pairs a Presenter that sends a DeviceBean plus name, locality, model, brand, creators_share and
 * an int type with a Display whose addDevice receives that DeviceBean alongside an AddDeviceBean
 * result.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.AddDeviceBean;
import com.rj.xbyang.bean.DeviceBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class AddDeviceContract {
    public interface Presenter extends IBasePresenter<Display> {
        void addDevice(DeviceBean device_id, String name, String locality, String model, String brand, String creators_share, int type);
    }

    public interface Display extends IBaseDisplay {
        void addDevice(DeviceBean device_id, AddDeviceBean addDeviceBean);
    }
}
