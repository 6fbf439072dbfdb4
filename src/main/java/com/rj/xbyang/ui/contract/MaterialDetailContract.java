/*
 * Declares the calls for a single material: materialDetail fetches one MaterialBean, like, collect
 * and attention each have a cancel call, and groups can be created or listed. Unlike
 * MaterialContract, no call takes a cat, and six of the nine callbacks receive just a String.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.MaterialBean;
import com.rj.xbyang.bean.MaterialGroupBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class MaterialDetailContract {
    public interface Presenter extends IBasePresenter<Display> {
        /**
         * Takes an int named hash, where the other calls here take an id.
         */
        void materialDetail(int hash);

        /**
         * Takes type before id, while MaterialContract's materialCollect takes id, type, cat.
         */
        void materialCollect(int type, int id);

        void materialZan(int id);

        void materialCancelZan(int id);

        void materialCancelCollect(int id);

        void attention(int id);

        void cancelAttention(int id);

        void createGroup(int type, String name);

        void materialGroupList(int type);
    }

    public interface Display extends IBaseDisplay {
        void materialDetail(MaterialBean materialBean);

        void materialCollect(String materialCollect);

        void materialZan(String materialZan);

        void materialCancelZan(String materialCancelZan);

        void materialCancelCollect(String materialCancelCollect);

        void attention(String attention);

        void cancelAttention(String cancelAttention);

        /**
         * Both group callbacks keep a leading int i alongside the result.
         */
        void createGroup(int i, MaterialGroupBean materialGroupBeans);

        void materialGroupList(int i, List<MaterialGroupBean> materialGroupBeans);
    }
}
