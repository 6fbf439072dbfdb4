/*
 * Loads two paged lists for the user's materials screen: plain materials and materials with tags.
 * The two service calls take identical parameters. The requests are independent and may complete
 * in either order, and each lands in its own view callback.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.MaterialBean;
import com.rj.xbyang.bean.MaterialTagsBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.MyMaterialContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class MyMaterialPresenter extends BasePresenter<MyMaterialContract.Display> implements MyMaterialContract.Presenter {

    /**
     * Makes the same request as MaterialPresenter.materialsList, but the result goes to this
     * screen's own Display contract.
     */
    @Override
    public void materialsList(String keyword, String sort, int page, int pageSize, int type) {
        RetrofitClient.getMService().materialsList(keyword, sort, page, pageSize, type)
                .compose(new NetworkTransformer<List<MaterialBean>>(mView))
                .subscribe(new RxCallback<List<MaterialBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<MaterialBean> list) {
                        mView.materialsList(list);
                    }
                });
    }

    /**
     * The parameter order matches materialsList, so the view can reuse the same keyword, sort and
     * paging values for both lists.
     */
    @Override
    public void materialTagsList(String keyword, String sort, int page, int pageSize, int type) {
        RetrofitClient.getMService().materialTagsList(keyword, sort, page, pageSize, type)
                .compose(new NetworkTransformer<List<MaterialTagsBean>>(mView))
                .subscribe(new RxCallback<List<MaterialTagsBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<MaterialTagsBean> list) {
                        mView.materialTagsList(list);
                    }
                });
    }
}
