/*
 * Carries material list calls: a paged search filtered by tag_ids, like, collect and subscribe
 * calls each paired with a cancel call, tag lookup, and group creation and listing. Every Display
 * callback except materialsList takes an int named cat before its result.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.MaterialBean;
import com.rj.xbyang.bean.MaterialGroupBean;
import com.rj.xbyang.bean.TagBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class MaterialContract {
    public interface Presenter extends IBasePresenter<Display> {
        void materialsList(String search_key, String tag_ids, int pager, int offset, int sort);

        void materialCollect(int id, int type, int cat);

        void materialZan(int id, int cat);

        void materialCancelZan(int id, int cat);

        void materialCancelCollect(int id, int cat);

        void subscribe(int id, int cat);

        void cancelSubscribe(int id, int cat);

        /**
         * The first parameter here is named id, while the Display's materialTagList names its
         * first int cat.
         */
        void materialTagList(int id, String search_key);

        void createGroup(int id, int cat, String name);

        void materialGroupList(int id, int cat);
    }

    public interface Display extends IBaseDisplay {
        void materialsList(List<MaterialBean> materialBeans);

        /**
         * Each like, collect and subscribe callback, and each cancel callback, receives cat and a
         * String response, which is all the result data it gets.
         */
        void materialCollect(int cat, String materialCollect);

        void materialZan(int cat, String materialZan);

        void materialCancelZan(int cat, String materialCancelZan);

        void materialCancelCollect(int cat, String materialCancelCollect);

        void subscribe(int cat, String subscribeBean);

        void cancelSubscribe(int cat, String cancelSubscribe);

        void materialTagList(int cat, List<TagBean> tagBeans);

        /**
         * The parameter order here is id, then cat.
         */
        void createGroup(int id, int cat, MaterialGroupBean materialGroupBeans);

        /**
         * The order here is cat, then id, the reverse of createGroup's callback above, so an
         * implementation has to match parameters by position.
         */
        void materialGroupList(int cat, int id, List<MaterialGroupBean> materialGroupBeans);
    }
}
