/*
 * Pairs sendEmail, changeEmail and getUserInfo with Display callbacks of the same name;
 * changeEmail takes the old email, the new value and a captcha, and answers with a
 * PhoneChangeBean, the result type the phone contracts also use.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.PhoneChangeBean;
import com.rj.xbyang.bean.UserInfoBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class ChangeEmailContract {
    public interface Presenter extends IBasePresenter<Display> {
        void sendEmail(String email, int i);

        void changeEmail(String old_email, String new_info, String sms_captcha);

        void getUserInfo();
    }

    public interface Display extends IBaseDisplay {
        void sendEmail(String email);

        void changeEmail(PhoneChangeBean response);

        void getUserInfo(UserInfoBean response);
    }
}
