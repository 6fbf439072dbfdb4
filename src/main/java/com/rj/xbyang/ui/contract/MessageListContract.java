/*
 * messageList takes no arguments and no paging values, and the Display receives the result as a
 * List of MessageListBean.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.MessageListBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class MessageListContract {
    public interface Presenter extends IBasePresenter<Display> {
        void messageList();
    }

    public interface Display extends IBaseDisplay {
        void messageList(List<MessageListBean> messageListBeans);
    }
}
