/*
 * sendSMS and sendEmail each take a target and an int, and their Display callbacks carry no
 * arguments; findPassword sends the user, the new password twice and a captcha, and returns a
 * String.
 */
package com.rj.xbyang.ui.contract;

import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class ForgetPwdContract {
    public interface Presenter extends IBasePresenter<Display> {
        void sendSMS(String phone, int i);

        void sendEmail(String email, int i);

        void findPassword(String user, String new_password, String new_password_confirmation,String captcha);
    }

    public interface Display extends IBaseDisplay {
        void sendSMS();

        void sendEmail();

        void findPassword(String findPassword);
    }
}
