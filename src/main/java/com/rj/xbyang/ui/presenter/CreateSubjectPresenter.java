/*
 * Asks the server to create a subject for a given uuid and subject id, then passes the String
 * reply to the view's createSubject.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.CreateSubjectContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

public class CreateSubjectPresenter extends BasePresenter<CreateSubjectContract.Display> implements CreateSubjectContract.Presenter {
    @Override
    public void createSubject(String uuid, int subjectId) {
        // uuid is a String while subjectId is an int, and both are forwarded unchanged without
        // checks.
        RetrofitClient.getMService().createSubject(uuid, subjectId)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.createSubject(s);
                    }
                });
    }
}
