/*
 * Minimal registration contract in which neither the regist request nor the onRegistResult
 * callback carries any parameters.
 */
package com.rj.xbyang.ui.contract;

import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class RegistContract {
    public interface Display extends IBaseDisplay {
        void onRegistResult();
    }

    public interface Presenter extends IBasePresenter<Display> {
        void regist();
    }
}
