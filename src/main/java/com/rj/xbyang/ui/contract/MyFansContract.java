/*
 * getFansList takes a keyword, a type, pageNo, pageSize and a sort, and returns a List of
 * AttentionBean; attention and cancelAttention take an attentionedId, and each reports an untyped
 * Object to the Display.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.AttentionBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class MyFansContract {
    public interface Presenter extends IBasePresenter<Display> {
        void getFansList(String keyword, int type, int pageNo, int pageSize, int sort);

        void attention(int attentionedId);

        void cancelAttention(int attentionedId);
    }

    public interface Display extends IBaseDisplay {
        void getFansList(List<AttentionBean> fanslistBeans);

        void attention(Object attention);

        void cancelAttention(Object cancelAttention);
    }
}
