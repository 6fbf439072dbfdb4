/*
 * getEmailReplySetting fetches an EmailReplySettingBean for a type, while clearHistory and
 * setEmailReplySetting each take a type plus a second int and report back to the Display with a
 * String.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.EmailReplySettingBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class EmailReplySettingContract {
    public interface Presenter extends IBasePresenter<Display> {
        void getEmailReplySetting(int type);

        void clearHistory(int type, int i);

        void setEmailReplySetting(int type, int i);
    }

    public interface Display extends IBaseDisplay {
        void getEmailReplySetting(EmailReplySettingBean emailReplySettingBean);

        void clearHistory(String clearHistory);

        void setEmailReplySetting(String setEmailReplySetting);
    }
}
