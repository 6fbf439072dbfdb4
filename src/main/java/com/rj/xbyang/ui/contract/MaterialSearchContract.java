/*
 * materialTagList takes an int cat, and the Display receives the tags as a List of TagBean, with
 * no search key involved.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.TagBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class MaterialSearchContract {
    public interface Presenter extends IBasePresenter<Display> {
        void materialTagList(int cat);
    }

    public interface Display extends IBaseDisplay {
        void materialTagList(List<TagBean> tagBeans);
    }
}
