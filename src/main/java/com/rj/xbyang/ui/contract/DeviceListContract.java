/*
 * deviceList takes no arguments and yields a List of DeviceInfoBean; deleteDevice and changeDevice
 * both report back to the Display with Strings.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.DeviceInfoBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class DeviceListContract {
    public interface Presenter extends IBasePresenter<Display> {
        void deviceList();

        void deleteDevice(String type, int type2);

        void changeDevice(String equipment_id, String localty, String model_number, String creator, String type);
    }

    public interface Display extends IBaseDisplay {
        void deviceList(List<DeviceInfoBean> deviceLists);

        /**
         * The Presenter's deleteDevice takes its int as type2, while this callback names its int
         * type.
         */
        void deleteDevice(String deleteDevice, int type);

        /**
         * Receives a single String parameter named equipment_id rather than a response object.
         */
        void changeDevice(String equipment_id);
    }
}
