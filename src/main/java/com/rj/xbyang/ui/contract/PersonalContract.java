/*
 * Declares the profile-editing exchange. The presenter takes a new head value, an image to upload,
 * or the edited user fields. The display gets an UploadBean back for the first two and an int
 * result for the profile edit.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.UploadBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class PersonalContract {
    public interface Display extends IBaseDisplay {
        void changeHead(UploadBean data);
        void uploadImage(UploadBean data);
        void changeUserInfo(int result);
    }

    public interface Presenter extends IBasePresenter<Display> {
        void changeHead(String head);
        void uploadImage(String image);
        void changeUserInfo(int sex, String name, String birthday, String signature, String provinceCode, String cityCode, String areaCode);
    }
}
