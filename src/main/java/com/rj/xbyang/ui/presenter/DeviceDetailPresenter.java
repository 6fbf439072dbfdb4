/*
 * Loads a device's details and deletes a device, each keyed by the same String uuid, through two
 * independent server calls. Each reply, possibly null, goes unchanged to the view method of the
 * same name. Neither call overrides onError, so failures are left to RxCallback.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.DeviceDetailBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.DeviceDetailContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

public class DeviceDetailPresenter extends BasePresenter<DeviceDetailContract.Display> implements DeviceDetailContract.Presenter {
    @Override
    public void deviceDetail(String uuid) {
        // The uuid is sent as given. The view receives the parsed DeviceDetailBean.
        RetrofitClient.getMService().deviceDetail(uuid)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<DeviceDetailBean>() {
                    @Override
                    public void onSuccess(@Nullable DeviceDetailBean deviceDetailBean) {
                        mView.deviceDetail(deviceDetailBean);
                    }
                });
    }

    @Override
    public void deleteDevice(String uuid) {
        // Only the server's String reply reaches the view, so the view must keep track of which
        // uuid it deleted.
        RetrofitClient.getMService().deleteDevice(uuid)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.deleteDevice(s);
                    }
                });
    }
}
