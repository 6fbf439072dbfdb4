/*
 * Phone counterpart of ChangeEmailContract: sendSMS takes a phone and an int but its callback gets
 * one String, changePhone passes old and new numbers with an sms_captcha for a PhoneChangeBean,
 * and getUserInfo returns a UserInfoBean.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.PhoneChangeBean;
import com.rj.xbyang.bean.UserInfoBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class ChangePhoneContract {
    public interface Presenter extends IBasePresenter<Display> {
        void sendSMS(String phone, int i);

        void changePhone(String old_phone, String new_phone, String sms_captcha);

        void getUserInfo();
    }

    public interface Display extends IBaseDisplay {
        void sendSMS(String email);

        void changePhone(PhoneChangeBean response);

        void getUserInfo(UserInfoBean response);
    }
}
