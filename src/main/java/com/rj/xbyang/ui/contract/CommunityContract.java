/*
 * Same shape as AdvertisingContract: systemMessageList is requested with an int type, and the
 * Display receives the result as a List of MessageBean.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.MessageBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class CommunityContract {
    public interface Presenter extends IBasePresenter<Display> {
        void systemMessageList(int type);
    }

    public interface Display extends IBaseDisplay {
        void systemMessageList(List<MessageBean> messageBeans);
    }
}
