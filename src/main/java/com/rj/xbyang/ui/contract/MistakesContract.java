/*
 * subjectList (type and pageSize) yields SubjectBeans, mistakesList pages by subjectId, pageNo and
 * pageSize into MistakesBeans, and deleteMistakes takes its ids as one String and returns a String
 * result.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.MistakesBean;
import com.rj.xbyang.bean.SubjectBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class MistakesContract {
    public interface Presenter extends IBasePresenter<Display> {
        void subjectList(int type, int pageSize);

        void mistakesList(int subjectId, int pageNo, int pageSize);

        void deleteMistakes(String ids);
    }

    public interface Display extends IBaseDisplay {
        void subjectList(List<SubjectBean> subjectBeans);

        void mistakesList(List<MistakesBean> mistakesBeans);

        void deleteMistakes(String deleteMistakes);
    }
}
