/*
 * Links friend-request actions to their view callbacks. The presenter loads the request list and
 * accepts or deletes one request by its integer id, and the display receives either the list or a
 * string reply.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.NewFriendsListBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

//好友通知
public class NewFriendsContract {
    public interface Display extends IBaseDisplay {
        void newFriendsList(List<NewFriendsListBean> list);
        /**
         * The callback carries an operation int beside the reply, the same kind of value the
         * presenter's agreeAdd request takes.
         */
        void agreeAdd(int operation, String data);
        void deleteAdd(String data);
    }

    public interface Presenter extends IBasePresenter<Display> {
        void newFriendsList();    //好友通知列表
        void agreeAdd(int operation, int addId);   //操作好友请求
        void deleteAdd(int addId);
    }
}
