/*
 * historyTagList returns plain Strings; materialTagList takes an int named search_key plus a name,
 * and its Display callback also carries an int search_key beside the TagBean list.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.TagBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class MaterialTagSearchContract {
    public interface Presenter extends IBasePresenter<Display> {
        void historyTagList();

        void materialTagList(int search_key, String name);
    }

    public interface Display extends IBaseDisplay {
        void historyTagList(List<String> strings);

        void materialTagList(int search_key, List<TagBean> tagBeans);
    }
}
