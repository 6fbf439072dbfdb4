/*
 * subscribeList takes a search key, the paging values pager and offset, a sort, and two type ints,
 * and the Display receives a List of SubScribeBean.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.SubScribeBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class FindContract {
    public interface Presenter extends IBasePresenter<Display> {
        void subscribeList(String search_key, int pager, int offset, int sort, int type,int type2);
    }

    public interface Display extends IBaseDisplay {
        void subscribeList(List<SubScribeBean> subscribeBeanList);
    }
}
