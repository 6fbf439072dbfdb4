/*
 * Pairs the requests EditCardContract.Presenter accepts with the Display callbacks that take their
 * results. addCard and editCard answer with a BusinessCardBean, and uploadImage answers with an
 * UploadBean.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.BusinessCardBean;
import com.rj.xbyang.bean.UploadBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class EditCardContract {
    public interface Presenter extends IBasePresenter<Display> {
        /**
         * Every card field is a String except module, which is an int.
         */
        void addCard(String name, String phone, String email, String qq, String job, String company, String companyEn, String site, String address, String logo, String qrcode, int module);

        /**
         * Takes the same fields as addCard, with the card's id first.
         */
        void editCard(int id, String name, String phone, String email, String qq, String job, String company, String companyEn, String site, String address, String logo, String qrcode, int module);

        /**
         * Logo and QR code as Base64, comma-joined when both are sent.
         */
        void uploadImage(String images);
    }

    public interface Display extends IBaseDisplay {
        void addCard(BusinessCardBean bean);

        void editCard(BusinessCardBean bean);

        void uploadImage(UploadBean bean);
    }
}
