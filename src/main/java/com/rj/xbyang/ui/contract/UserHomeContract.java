/*
 * Drives another user's home page. The presenter loads the page by user id, saves friend settings,
 * sets or cancels attention by owner id, and sends a friend request with a reason. Every action
 * except the load reports back a string.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.FriendHomeBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

//好友个人主页
public class UserHomeContract {
    public interface Display extends IBaseDisplay {
        void userHome(FriendHomeBean data);

        void friendSet(String data);

        void attention(String data);

        void cancelAttention(String data);

        void addFriend(String data);
    }

    public interface Presenter extends IBasePresenter<Display> {
        void userHome(int userId);

        /**
         * noteShow, visitShow and the alias all go in one call, so the three settings are sent
         * together.
         */
        void friendSet(int userId, int noteShow, int visitShow, String alias);

        void attention(int ownerId);

        void cancelAttention(int ownerId);

        void addFriend(int userId, String reason);
    }
}
