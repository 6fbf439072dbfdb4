/*
 * Loads the topic tags belonging to one subject group id and hands them to the display as a list
 * of TagBean, the same request SubscribeContract declares.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.TagBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

//话题分类
public class SubscribeSearchContract {
    public interface Display extends IBaseDisplay {
        void tagList(List<TagBean> data);
    }

    public interface Presenter extends IBasePresenter<Display> {
        void tagList(int subjectGroupId);
    }
}
