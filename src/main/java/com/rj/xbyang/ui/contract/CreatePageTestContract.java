/*
 * One pair: the Presenter's uploadFile takes a file path, and the Display's uploadFile receives an
 * UploadBean, the type that the uploadImage callbacks in other contracts also receive.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.UploadBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class CreatePageTestContract {
    public interface Presenter extends IBasePresenter<Display> {
        void uploadFile(String imgPath);
    }

    public interface Display extends IBaseDisplay {
        void uploadFile(UploadBean uploadBean);
    }
}
