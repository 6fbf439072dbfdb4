/*
 * A reduced MaterialContract holding only materialsList, with the same search_key, tag_ids, pager,
 * offset and sort parameters and a List of MaterialBean as the result.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.MaterialBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class MaterialListContract {
    public interface Presenter extends IBasePresenter<Display> {
        void materialsList(String search_key, String tag_ids, int pager, int offset, int sort);

    }

    public interface Display extends IBaseDisplay {
        void materialsList(List<MaterialBean> materialBeans);

    }
}
