/*
 * getCollectionList returns a List of CollectionBean; deleteGroup and editGroup report untyped
 * Objects, and editGroup's callback also receives the groupName String alongside that Object.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.CollectionBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class MyCollectionContract {
    public interface Presenter extends IBasePresenter<Display> {
        void getCollectionList();

        void deleteGroup(int type);

        void editGroup(int type, String groupName, int type2);
    }

    public interface Display extends IBaseDisplay {
        void getCollectionList(List<CollectionBean> collectionBeans);

        void deleteGroup(Object deleteGroup);

        void editGroup(String groupName, Object editGroup);
    }
}
