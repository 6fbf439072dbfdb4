/*
 * Offers two parallel report flows. Each flow loads its own list of report type strings and sends
 * a report by target id, target type and content. The numbered methods keep the second flow's
 * results on separate callbacks.
 */
package com.rj.xbyang.ui.contract;

import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class ReportContract {
    public interface Display extends IBaseDisplay {
        void reportTypeList(List<String> data);

        void reportTypeList2(List<String> data);

        void report(String data);

        void report2(String data);
    }

    public interface Presenter extends IBasePresenter<Display> {
        void reportTypeList();

        void reportTypeList2();

        void report(int targetId, String targetType, String content);

        void report2(int targetId, String targetType, String content);
    }
}
