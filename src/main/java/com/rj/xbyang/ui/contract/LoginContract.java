/*
 * login (a mobile number, email or user name with a password) and thirdLogin (open_id, nickname,
 * avatar, union_id) both answer the Display with a UserInfoBean.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.UserInfoBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class LoginContract {
    public interface Presenter extends IBasePresenter<Display> {
        void login(String mobile_or_email_or_user_name, String password);

        void thirdLogin(String open_id, String nickname, String avatar, String union_id);
    }

    public interface Display extends IBaseDisplay {
        void login(UserInfoBean response);

        void thirdLogin(UserInfoBean response);
    }
}
