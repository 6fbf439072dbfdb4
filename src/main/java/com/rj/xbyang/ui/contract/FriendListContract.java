/*
 * friendList takes no arguments, and the Display receives the result as a List of FriendListBean.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.FriendListBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class FriendListContract {
    public interface Presenter extends IBasePresenter<Display> {
        void friendList();
    }

    public interface Display extends IBaseDisplay {
        void friendList(List<FriendListBean> friendListBeanList);
    }
}
