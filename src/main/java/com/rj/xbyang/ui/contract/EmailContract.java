/*
 * emailList returns a List of EmailBean, sharePrinter takes a type and a cat and returns a
 * ShareEmailBean, and deleteEmail takes an int id and returns a String.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.EmailBean;
import com.rj.xbyang.bean.ShareEmailBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class EmailContract {
    public interface Presenter extends IBasePresenter<Display> {
        void emailList();

        void sharePrinter(int type, int cat);

        void deleteEmail(int id);
    }

    public interface Display extends IBaseDisplay {
        void emailList(List<EmailBean> emailBeans);

        void sharePrinter(ShareEmailBean shareEmailBean);

        void deleteEmail(String deleteEmail);
    }
}
