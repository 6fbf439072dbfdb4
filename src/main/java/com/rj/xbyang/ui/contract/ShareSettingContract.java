/*
 * Reads the current share settings as a ShareSettingBean. It writes them back from sex, stage, a
 * string of user ids and an operation code, and that write is answered by a string.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.ShareSettingBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class ShareSettingContract {
    public interface Display extends IBaseDisplay {
        void getShareSetting(ShareSettingBean data);
        void setShareSetting(String data);
    }

    public interface Presenter extends IBasePresenter<Display> {
        void getShareSetting();
        void setShareSetting(int sex, int stage, String userIds,int operation);
    }
}
