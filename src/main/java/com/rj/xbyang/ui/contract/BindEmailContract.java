/*
 * Pairs three Presenter calls with Display callbacks of the same name: sendEmail takes an email
 * and an int but reports back with only the email, bindEmail returns a PhoneChangeBean, and
 * getUserInfo returns a UserInfoBean.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.PhoneChangeBean;
import com.rj.xbyang.bean.UserInfoBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class BindEmailContract {
    public interface Presenter extends IBasePresenter<Display> {
        void sendEmail(String email, int i);

        void bindEmail(String email, String code);

        void getUserInfo();
    }

    public interface Display extends IBaseDisplay {
        void sendEmail(String email);

        void bindEmail(PhoneChangeBean response);

        void getUserInfo(UserInfoBean response);
    }
}
