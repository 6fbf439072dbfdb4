/*
 * Loads a filtered, sorted list of materials and passes it to mView.materialsList.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.MaterialBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.MaterialListContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class MaterialListPresenter extends BasePresenter<MaterialListContract.Display> implements MaterialListContract.Presenter {
    @Override
    public void materialsList(String isPublic, String firstTags, int day, int hour, int sort) {
        // isPublic and firstTags are sent as Strings and day, hour and sort as ints, unlike
        // FindPresenter, which turns day and hour into Strings before its request.
        RetrofitClient.getMService().materialsList(isPublic, firstTags, day, hour, sort)
                .compose(new NetworkTransformer<List<MaterialBean>>(mView))
                .subscribe(new RxCallback<List<MaterialBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<MaterialBean> materialBeans) {
                        mView.materialsList(materialBeans);
                    }
                });
    }
}
