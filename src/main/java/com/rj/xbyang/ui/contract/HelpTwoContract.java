/*
 * uploadImage yields an UploadBean; feedBack takes an images String and the content text, and the
 * Display receives a String result.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.UploadBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class HelpTwoContract {
    public interface Presenter extends IBasePresenter<Display> {
        void uploadImage(String imgPath);

        void feedBack(String images, String content);
    }

    public interface Display extends IBaseDisplay {
        void uploadImage(UploadBean uploadBean);

        void feedBack(String response);
    }
}
