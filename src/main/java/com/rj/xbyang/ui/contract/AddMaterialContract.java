/*
 * Declares a Presenter/Display pair in which uploadImage answers with an UploadBean, and
 * materialApply, which takes tags, name and filename, answers with a plain String.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.UploadBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class AddMaterialContract {
    public interface Presenter extends IBasePresenter<Display> {
        void uploadImage(String imgPath);

        void materialApply(String tags, String name, String filename);
    }

    public interface Display extends IBaseDisplay {
        void uploadImage(UploadBean uploadBean);

        void materialApply(String response);
    }
}
