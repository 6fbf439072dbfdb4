/*
 * Serves one topic's detail page. The presenter loads the topic and its paged replies, subscribes
 * or cancels, sets or cancels Zan on the topic, and posts a reply, all keyed by subscribeId. Reply
 * Zan actions are keyed instead by comment id and user id.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.SubscribeContentBean;
import com.rj.xbyang.bean.SubscribeReplyBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

//话题详情
public class SubscribeDetailContract {
    public interface Display extends IBaseDisplay {
        void subscribeDetail(SubscribeContentBean data);

        void subscribe(String data);

        void cancelSubscribe(String data);

        void subscribeZan(String data);

        void subscribeCancelZan(String data);

        void subscribeReply(String data);

        void replyList(List<SubscribeReplyBean> list);

        /**
         * The reply Zan callbacks carry the commentId beside the string reply, so the display can
         * update the matching reply. Topic-level callbacks carry only the string.
         */
        void replyCancelZan(int commentId, String data);

        void replyZan(int commentId, String data);
    }

    public interface Presenter extends IBasePresenter<Display> {
        void subscribeDetail(int subscribeId);

        void subscribe(int subscribeId);

        void cancelSubscribe(int subscribeId);

        void subscribeZan(int subscribeId);

        void subscribeCancelZan(int subscribeId);

        void subscribeReply(int subscribeId, String content);

        void replyList(int subscribeId, int page, int pageSize);

        void replyCancelZan(int commentId, int userId);

        void replyZan(int commentId, int userId);
    }
}
