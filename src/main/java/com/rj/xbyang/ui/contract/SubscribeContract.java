/*
 * Backs a topic feed. The presenter loads tags for a subject group and pages through topics. It
 * also subscribes, cancels, and sets or cancels Zan on single topics. The display gets lists back,
 * plus one callback for each single-topic action.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.SubscribeContentBean;
import com.rj.xbyang.bean.TagBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class SubscribeContract {
    public interface Display extends IBaseDisplay {
        void tagList(List<TagBean> data);

        void subscribesList(List<SubscribeContentBean> list);

        /**
         * Each callback echoes the tapped position and the id sent, so the display can update the
         * matching topic in the list.
         */
        void subscribe(int position, String id);

        void cancelSubscribe(int position, String id);

        void subscribeZan(int position, String id);

        void subscribeCancelZan(int position, String id);
    }

    public interface Presenter extends IBasePresenter<Display> {
        void tagList(int subjectGroupId);

        /**
         * The list is filtered by subscribe type, date type and tag id and paged by page and
         * pageSize. Note that userId comes last, after the paging arguments, so argument order
         * matters when calling.
         */
        void subscribesList(String subscribeType, String dateType, int subscribeTagId, int page, int pageSize, int userId);
        //话题订阅
        void subscribe(int subscribeId, int userId);

        void cancelSubscribe(int subscribeId, int userId);
        //话题点赞
        void subscribeZan(int subscribeId, int userId);

        void subscribeCancelZan(int subscribeId, int userId);
    }
}
