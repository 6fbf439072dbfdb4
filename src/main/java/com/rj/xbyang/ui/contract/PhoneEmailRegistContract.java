/*
 * Splits registration into code-sending steps and account creation. The sendSMS and sendEmail
 * callbacks carry no data, while regist hands the created user back to the display as a
 * UserInfoBean.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.UserInfoBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class PhoneEmailRegistContract {
    public interface Display extends IBaseDisplay {
        void sendSMS();
        void sendEmail();
        void regist(UserInfoBean data);
    }

    public interface Presenter extends IBasePresenter<Display> {
        void sendSMS(String mobilePhone, int type);

        void sendEmail(String mobilePhone, int type);

        void regist(String mobilePhone, String password, String type, String repeatPassword, String nickname);
    }
}
