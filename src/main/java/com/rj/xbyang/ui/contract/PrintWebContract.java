/*
 * Manages grouped web entries. The presenter loads the grouped list and adds or deletes groups and
 * entries, with deletions addressed by integer id. The display receives typed beans for additions
 * and plain strings for deletions.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.AddGroupBean;
import com.rj.xbyang.bean.AddWebBean;
import com.rj.xbyang.bean.PrintWebBean;
import com.rj.xbyang.bean.WebItemBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class PrintWebContract {
    public interface Display extends IBaseDisplay {
        void webList(List<PrintWebBean> data);
        void addGroup(AddGroupBean data);
        void deleteGroup(String result);
        void addBookMark(WebItemBean data);
        void addWeb(AddWebBean data);
        void deleteWeb(String result);
    }

    public interface Presenter extends IBasePresenter<Display> {
        void webList();
        void addGroup(String groupName);
        void deleteGroup(int groupId);
        /**
         * Unlike addWeb, addBookMark takes no group id, and its callback returns a WebItemBean
         * rather than an AddWebBean.
         */
        void addBookMark(String webAddress, String webName);
        void addWeb(int groupId, String webAddress, String webName);
        void deleteWeb(int webId);
    }
}
