/*
 * Presenter requests go out with plain values, and each comes back through the Display method of
 * the same name: uploadImage as an UploadBean, tagList as a List of TagBean, and subscribeApply as
 * a String.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.TagBean;
import com.rj.xbyang.bean.UploadBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class AddSubscribeContract {
    public interface Presenter extends IBasePresenter<Display> {
        void uploadImage(String imgPath);

        void tagList(int type);

        void subscribeApply(String cover, String name, String reason, String tags, String filename);
    }

    public interface Display extends IBaseDisplay {
        void uploadImage(UploadBean uploadBean);

        void tagList(List<TagBean> response);

        void subscribeApply(String response);
    }
}
