/*
 * Fetches, deletes and edits the user's devices through the shared Retrofit service, one request
 * per method, and hands each successful response to the view held in mView. Each request is
 * composed with a NetworkTransformer built from the view, then subscribed with an RxCallback whose
 * onSuccess forwards the result to the view method of the same name. The presenter keeps no state
 * of its own, so the three calls are independent and need no particular order.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.DeviceInfoBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.DeviceListContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class DeviceListPresenter extends BasePresenter<DeviceListContract.Display> implements DeviceListContract.Presenter {
    @Override
    public void deviceList() {
        // Requests the device list with the fixed arguments 1 and 1000; the method takes no
        // parameters, so every call sends the same request. The transformer here gets false as a
        // second argument, unlike the one-argument form used for the delete and edit calls below.
        RetrofitClient.getMService().deviceList(1, 1000)
                .compose(new NetworkTransformer<List<DeviceInfoBean>>(mView,false))
                .subscribe(new RxCallback<List<DeviceInfoBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<DeviceInfoBean> deviceInfoBeans) {
                        mView.deviceList(deviceInfoBeans);
                    }
                });
    }

    /**
     * position is final so the anonymous callback can capture it; it is never sent to the server,
     * only handed back with the reply so the view can tell which row the deletion belonged to.
     */
    @Override
    public void deleteDevice(String deviceId, final int position) {
        RetrofitClient.getMService().deleteDevice(deviceId)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.deleteDevice(s, position);
                    }
                });
    }

    @Override
    public void changeDevice(String deviceId, String printName, String isPublic, String firstTags, String secondTags) {
        RetrofitClient.getMService().changeDevice(deviceId, printName, isPublic, firstTags, secondTags)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        mView.changeDevice(s);
                    }
                });
    }
}
