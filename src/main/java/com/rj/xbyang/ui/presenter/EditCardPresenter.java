/*
 * Creates and edits business cards and uploads an image through the Retrofit service, passing each
 * server result back to the view in mView. addCard and editCard send the same twelve card fields,
 * editCard putting the card id first, and both deliver a BusinessCardBean. uploadImage is a
 * separate request with its own UploadBean result. Nothing is stored between calls, so each result
 * reaches the view only through its matching callback.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.BusinessCardBean;
import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.EditCardContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

public class EditCardPresenter extends BasePresenter<EditCardContract.Display> implements EditCardContract.Presenter {
    /**
     * The arguments go to the service in exactly the order received, so the parameter list must
     * line up with the service signature. Swapping two String fields, such as tel and phone, still
     * compiles but sends each value under the wrong field.
     */
    @Override
    public void addCard(String headImgUrl, String pic, String cardName, String companyName, String position, String tel, String phone, String email, String companyAddress, String companySite, String intro, int isShareImg) {
        RetrofitClient.getMService().addCard(headImgUrl, pic, cardName, companyName, position, tel, phone, email, companyAddress, companySite, intro, isShareImg)
                .compose(new NetworkTransformer<BusinessCardBean>(mView))
                .subscribe(new RxCallback<BusinessCardBean>() {
                    @Override
                    public void onSuccess(@Nullable BusinessCardBean businessCardBean) {
                        mView.addCard(businessCardBean);
                    }
                });
    }

    /**
     * Sends the same field list as addCard, preceded by the card id. The returned BusinessCardBean
     * reaches the view through editCard rather than addCard, so the view can tell a new card from
     * an edited one.
     */
    @Override
    public void editCard(int id, String headImgUrl, String pic, String cardName, String companyName, String position, String tel, String phone, String email, String companyAddress, String companySite, String intro, int isShareImg) {
        RetrofitClient.getMService().editCard(id, headImgUrl, pic, cardName, companyName, position, tel, phone, email, companyAddress, companySite, intro, isShareImg)
                .compose(new NetworkTransformer<BusinessCardBean>(mView))
                .subscribe(new RxCallback<BusinessCardBean>() {
                    @Override
                    public void onSuccess(@Nullable BusinessCardBean businessCardBean) {
                        mView.editCard(businessCardBean);
                    }
                });
    }

    /**
     * Passes imgUrl unchanged to the service's uploadImage request and forwards the resulting
     * UploadBean, which the annotation allows to be null, to the view.
     */
    @Override
    public void uploadImage(String imgUrl) {
        RetrofitClient.getMService().uploadImage(imgUrl)
                .compose(new NetworkTransformer<UploadBean>(mView))
                .subscribe(new RxCallback<UploadBean>() {
                    @Override
                    public void onSuccess(@android.support.annotation.Nullable UploadBean uploadBean) {
                        mView.uploadImage(uploadBean);
                    }
                });
    }
}
