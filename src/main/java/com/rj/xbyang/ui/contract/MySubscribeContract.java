/*
 * Pairs one paged subscription-list request, filtered by token, user id and a type string, with a
 * Display callback that receives the resulting list of SubScribeBean items.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.SubScribeBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

//订阅
public class MySubscribeContract {
    public interface Display extends IBaseDisplay {
        void getSubscribeList(List<SubScribeBean> list);
    }

    public interface Presenter extends IBasePresenter<Display> {
        void getSubscribeList(String token,String userId, String type,int page, int pageSize);
    }
}
