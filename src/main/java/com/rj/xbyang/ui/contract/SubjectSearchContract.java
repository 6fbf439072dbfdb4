/*
 * Drives a subject search screen. The presenter pages subject icons, lists subjects by nj and icon
 * id, and submits a File with language, app id and key to searchSubject. It also gets a token,
 * searches and passes text to bdFY, and saves or deletes a wrong-answer subject. Each result
 * reaches the display through a same-named callback.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.AFTResult1Bean;
import com.rj.xbyang.bean.BDTokenBean;
import com.rj.xbyang.bean.SubjectBean;
import com.rj.xbyang.bean.SubjectIconBean;
import com.rj.xbyang.bean.UploadBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.io.File;
import java.util.List;

public class SubjectSearchContract {
    public interface Display extends IBaseDisplay {
        void subjectIconList(List<SubjectIconBean> data);

        void subjectList(List<SubjectBean> data);

        void searchSubject(AFTResult1Bean result);

        void getToken(BDTokenBean result);

        void searchText(String result);

        void bdFY(String result);

        void saveErrorSubject(String result);

        void deleteSubject(String result);

        /**
         * The upload callback carries a type and file name beside the UploadBean, the same pair
         * the upload request takes, so the display can match each result to its upload.
         */
        void uploadImage(int type, String fileName, UploadBean result);
    }

    public interface Presenter extends IBasePresenter<Display> {
        void subjectIconList(int page, int pageSize);

        void subjectList(int nj, int iconId);

        void searchSubject(String lang_type, String appId, String APIKey, File file);

        /**
         * The caller passes in the grant type, API key and secret key, and the resulting
         * BDTokenBean comes back through getToken.
         */
        void getToken(String grantType, String apiKey, String secretKey);

        void searchText(String text, String keyType);

        void bdFY(String appId, String text, String text1, String sign, String salt1, String salt2);

        void saveErrorSubject(int subjectId, String correctAnswer, String error);

        void deleteSubject(int subjectId);

        void uploadImage(int type, String fileName, String filePath);
    }
}
