/*
 * Fetches one protocol by its integer id and passes the resulting WebviewBean to the display
 * through getProtocol.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.WebviewBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class WebviewContract {
    public interface Display extends IBaseDisplay {
        void getProtocol(WebviewBean data);
    }

    public interface Presenter extends IBasePresenter<Display> {
        void getProtocol(int protocolId);
    }
}
