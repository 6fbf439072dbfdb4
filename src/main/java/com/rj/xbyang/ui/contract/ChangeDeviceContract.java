/*
 * changeDevice sends five String fields (name, locality, model, brand, creators_share), and the
 * Display receives a single String response.
 */
package com.rj.xbyang.ui.contract;

import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class ChangeDeviceContract {
    public interface Presenter extends IBasePresenter<Display> {
        void changeDevice(String name, String locality, String model, String brand, String creators_share );
    }

    public interface Display extends IBaseDisplay {
        void changeDevice(String response);
    }
}
