/*
 * Reads and writes the user's share settings. getShareSetting fetches a ShareSettingBean and
 * setShareSetting sends new values; both go through RetrofitClient with NetworkTransformer bound
 * to mView and report to the view method of the same name.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.ShareSettingBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.ShareSettingContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

public class ShareSettingPresenter extends BasePresenter<ShareSettingContract.Display>implements ShareSettingContract.Presenter {
    @Override
    public void getShareSetting() {
        RetrofitClient.getMService().getShareSetting()
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<ShareSettingBean>() {
                    @Override
                    public void onSuccess(@Nullable ShareSettingBean t) {
                        mView.getShareSetting(t);
                    }
                });
    }

    @Override
    public void setShareSetting(int qq, int wx, String telephone, int email) {
        // The four values are sent exactly as passed: qq, wx and email as ints, telephone as a
        // String. The view receives the server's string, not the stored values, so within this
        // presenter the saved settings are only seen again through getShareSetting.
        RetrofitClient.getMService().setShareSetting(qq, wx, telephone, email)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String t) {
                        mView.setShareSetting(t);
                    }
                });
    }
}
