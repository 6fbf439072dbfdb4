/*
 * getHelpList takes no arguments and no paging values, and the Display's getHelpList receives the
 * whole result in one call as a List of HelpListBean.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.HelpListBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class HelpOneContract {
    public interface Presenter extends IBasePresenter<Display> {
        void getHelpList();
    }

    public interface Display extends IBaseDisplay {
        void getHelpList(List<HelpListBean> helpListBeans);
    }
}
