/*
 * getEmailReplyList is requested with an int id, and the Display receives the replies as a List of
 * EmailReplyBean.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.EmailReplyBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class EmailReplyContract {
    public interface Presenter extends IBasePresenter<Display> {
        void getEmailReplyList(int id);
    }

    public interface Display extends IBaseDisplay {
        void getEmailReplyList(List<EmailReplyBean> emailReplyBeans);
    }
}
