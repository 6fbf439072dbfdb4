/*
 * Sends one keyword search for users and returns the matches to the display as a list of
 * SearchFriendBean, without paging parameters.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.SearchFriendBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class SearchFriendContract {
    public interface Display extends IBaseDisplay {
        void searchFriend(List<SearchFriendBean> list);
    }

    public interface Presenter extends IBasePresenter<Display> {
        void searchFriend(String keyword);
    }
}
