/*
 * Drives the subject screen: a photo sent for answer search, paged lists of subjects and subject
 * icons, saving and deleting an error subject, uploading an image, and token, text and bdFY
 * requests to the other services. Every method builds one request, composes it with the
 * transformer that matches its client, and subscribes an RxCallback. Where onSuccess forwards the
 * result, it calls the view method of the same name. uploadImage hands its id and remark back
 * together with the upload result.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.AFTResult1Bean;
import com.rj.xbyang.bean.SubjectBean;
import com.rj.xbyang.bean.SubjectIconBean;
import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.network.AFTNetworkTransformer;
import com.rj.xbyang.network.AFTRetrofitClient;
import com.rj.xbyang.network.BDFYNetworkTransformer2;
import com.rj.xbyang.network.BDFYRetrofitClient2;
import com.rj.xbyang.network.BDNetworkTransformer;
import com.rj.xbyang.network.BDRetrofitClient;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.SubjectSearchContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uses four backends: RetrofitClient with NetworkTransformer for the app's own endpoints,
 * AFTRetrofitClient with AFTNetworkTransformer for the photo answer search, BDRetrofitClient with
 * BDNetworkTransformer, and BDFYRetrofitClient2 with BDFYNetworkTransformer2. Each client is
 * paired with its own transformer.
 */
public class SubjectSearchPresenter extends BasePresenter<SubjectSearchContract.Display>implements SubjectSearchContract.Presenter {
    /**
     * appId, sign and lang are sent as given; sign is not computed here, so the caller builds it
     * before calling.
     */
    @Override
    public void searchSubject(String appId, String sign, String lang, File image) {
        // The photo answer search: app id, sign, language and the picture go out as a multipart form.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("app_id", appId)
                .addFormDataPart("sign", sign)
                .addFormDataPart("lang", lang)
                .addFormDataPart("image", image.getName(), RequestBody.create(MediaType.parse("image/jpeg"), image))
                .build();
        // The form goes to AFTRetrofitClient rather than the app's own service. The image part is
        // always labelled image/jpeg and named after the file, whatever its real format, and the
        // AFTResult1Bean reply goes straight to view.searchSubject.
        AFTRetrofitClient.getMService().searchSubject(body)
                .compose(new AFTNetworkTransformer<>(mView))
                .subscribe(new RxCallback<AFTResult1Bean>() {
                    @Override
                    public void onSuccess(@Nullable AFTResult1Bean t) {
                        mView.searchSubject(t);
                    }
                });
    }

    @Override
    public void getToken(String clientId, String clientSecret, String grantType) {
        BDRetrofitClient.getMService().getToken(clientId, clientSecret, grantType)
                .compose(new BDNetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String t) {

                    }
                });
    }

    @Override
    public void searchText(String q, String imageType) {
        BDRetrofitClient.getMService().searchText(q, imageType)
                .compose(new BDNetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String t) {

                    }
                });
    }

    @Override
    public void subjectList(int page, int pageSize) {
        // page and pageSize are passed through; each call yields one page of SubjectBean, and the
        // presenter does not join pages.
        RetrofitClient.getMService().subjectList(page, pageSize)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<List<SubjectBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<SubjectBean> t) {
                        mView.subjectList(t);
                    }
                });
    }

    @Override
    public void subjectIconList(int page, int pageSize) {
        // Paged the same way as subjectList, but the icon list is fetched separately and delivered
        // to its own view method.
        RetrofitClient.getMService().subjectIconList(page, pageSize)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<List<SubjectIconBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<SubjectIconBean> t) {
                        mView.subjectIconList(t);
                    }
                });
    }

    @Override
    public void saveErrorSubject(int bazaarId, String icon, String remark) {
        // bazaarId, icon and remark are sent as given; the view gets only the server's string
        // back.
        RetrofitClient.getMService().saveErrorSubject(bazaarId, icon, remark)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String t) {
                        mView.saveErrorSubject(t);
                    }
                });
    }

    @Override
    public void uploadImage(int id, String remark, String file) {
        // Only file goes to the server. id and remark are captured by the callback and handed to
        // view.uploadImage with the UploadBean, so the view's handler has them when the upload
        // returns; for example, uploadImage(7, "note", path) ends in view.uploadImage(7, "note",
        // bean).
        RetrofitClient.getMService().uploadImage(file)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<UploadBean>() {
                    @Override
                    public void onSuccess(@android.support.annotation.Nullable UploadBean t) {
                        mView.uploadImage(id, remark, t);
                    }
                });
    }

    @Override
    public void bdFY(String q, String from, String to, String appid, String salt, String sign) {
        // q, from, to, appid, salt and sign go to BDFYRetrofitClient2 as given; salt and sign are
        // not computed here.
        BDFYRetrofitClient2.getMService().bdFY(q, from, to, appid, salt, sign)
                .compose(new BDFYNetworkTransformer2<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String t) {

                    }
                });
    }

    @Override
    public void deleteSubject(int bazaarId) {
        // The view gets the server's string, not bazaarId, so it has to keep track of which
        // subject it removed.
        RetrofitClient.getMService().deleteSubject(bazaarId)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String t) {
                        mView.deleteSubject(t);
                    }
                });
    }
}
