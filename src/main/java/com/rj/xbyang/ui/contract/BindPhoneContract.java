/*
 * Phone counterpart of BindEmailContract: sendSMS takes a phone and an int, and its Display side
 * takes one String parameter named email; bindPhone reports a PhoneChangeBean and getUserInfo a
 * UserInfoBean.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.PhoneChangeBean;
import com.rj.xbyang.bean.UserInfoBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class BindPhoneContract {
    public interface Presenter extends IBasePresenter<Display> {
        void sendSMS(String phone, int i);

        void bindPhone(String phone, String code);

        void getUserInfo();
    }

    public interface Display extends IBaseDisplay {
        void sendSMS(String email);

        void bindPhone(PhoneChangeBean response);

        void getUserInfo(UserInfoBean response);
    }
}
