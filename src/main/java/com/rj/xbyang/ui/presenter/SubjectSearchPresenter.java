package com.rj.xbyang.ui.presenter;

import android.os.Handler;

import com.rj.xbyang.bean.AFTResult1Bean;
import com.rj.xbyang.bean.AFTResult2Bean;
import com.rj.xbyang.bean.SubjectBean;
import com.rj.xbyang.bean.SubjectIconBean;
import com.rj.xbyang.bean.UploadBean;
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

/**
 * Uses three backends: RetrofitClient with NetworkTransformer for the app's own endpoints,
 * BDRetrofitClient with BDNetworkTransformer, and BDFYRetrofitClient2 with
 * BDFYNetworkTransformer2. Each client is paired with its own transformer.
 */
public class SubjectSearchPresenter extends BasePresenter<SubjectSearchContract.Display>implements SubjectSearchContract.Presenter {
    @Override
    public void searchSubject(String appId, String sign, String lang, File image) {
        // no real search: after a delay, report a fixed "no answer found" result
        mView.showProgressDialog();
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread. The runnable runs there after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog is hidden before the result is delivered, so the view never receives
                // the result while the dialog is still showing.
                mView.hideProgressDialog();
                // Only answer_html_content is set; every other field of both beans keeps its
                // default.
                AFTResult1Bean aftResult1Bean = new AFTResult1Bean();
                AFTResult2Bean aftResult2Bean = new AFTResult2Bean();
                aftResult2Bean.setAnswer_html_content("未找到答案");
                aftResult1Bean.setSearch_result(aftResult2Bean);
                mView.searchSubject(aftResult1Bean);
            }
        }, 3000);

    }

    @Override
    public void getToken(String clientId, String clientSecret, String grantType) {
        // Goes to BDRetrofitClient and its own transformer, not the app's main service.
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
        // Only the file is uploaded. id and remark are held in this closure and reach the view
        // together with the upload result.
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
        // Translation request on a third client; q, from, to, appid, salt and sign are passed
        // through as given, with no signing done here.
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
