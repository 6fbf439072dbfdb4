/*
 * Sends a new device's details to the server and reports the outcome. Success goes back to the
 * view together with the caller's DeviceBean. Failure is announced on the event bus instead of
 * through the view.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.bean.AddDeviceBean;
import com.rj.xbyang.bean.DeviceBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.AddDeviceContract;
import com.rj.xbyang.utils.EventBusUtils;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

public class AddDevicePresenter extends BasePresenter<AddDeviceContract.Display> implements AddDeviceContract.Presenter {
    @Override
    public void addDevice(DeviceBean bean, String sn, String model, String location, String owner, String remark, int type) {
        // The DeviceBean is not sent to the server. Only the five strings, type and a fixed
        // trailing 1 reach the service.
        RetrofitClient.getMService().addDevice(sn, model, location, owner, remark, type, 1)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<AddDeviceBean>() {
                    @Override
                    public void onSuccess(@Nullable AddDeviceBean addDeviceBean) {

                        // The untouched DeviceBean is paired with the server's reply so the view
                        // knows which device the result belongs to.
                        mView.addDevice(bean, addDeviceBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The payload is null, so subscribers can only go by the event key.
                        EventBusUtils.post(MEventBus.ADD_DEVICE_FAILE, null);
                    }
                });
    }
}
