/*
 * Submits edited device details to the server and forwards the String reply to the view's
 * changeDevice.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.ChangeDeviceContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

public class ChangeDevicePresenter extends BasePresenter<ChangeDeviceContract.Display> implements ChangeDeviceContract.Presenter {
    @Override
    public void changeDevice(String deviceId, String sn, String model, String area, String content) {
        // All five values are forwarded as Strings in the order received. deviceId, like the rest,
        // is neither parsed nor checked.
        RetrofitClient.getMService().changeDevice(deviceId, sn, model, area, content)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                     mView.changeDevice(s);
                    }
                });
    }
}
