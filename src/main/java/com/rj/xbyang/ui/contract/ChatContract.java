/*
 * chatList searches by a key and returns a List of ChatMsgBean; chatDel takes three ints;
 * deleteScrip takes one id and reports back with a String.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.ChatMsgBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class ChatContract {
    public interface Presenter extends IBasePresenter<Display> {
        void chatList(String search_key);

        void chatDel(int id, int type, int type3);

        void deleteScrip(int id);
    }

    public interface Display extends IBaseDisplay {
        void chatList(List<ChatMsgBean> response);

        /**
         * Unlike the other callbacks here, this one receives an int type alongside the String
         * result.
         */
        void chatDel(String chatDel, int type);

        void deleteScrip(String deleteScrip);
    }
}
