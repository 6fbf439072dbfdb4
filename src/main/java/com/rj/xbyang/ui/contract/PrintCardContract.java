/*
 * Requests one page of business cards by page number and page size, and delivers that page to the
 * display as a list of BusinessCardBean.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.BusinessCardBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class PrintCardContract {
    public interface Display extends IBaseDisplay {
        void cardList(List<BusinessCardBean> list);
    }

    public interface Presenter extends IBasePresenter<PrintCardContract.Display> {
        void cardList(int page, int pageSize);
    }
}
