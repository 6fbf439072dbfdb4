/*
 * Loads the tag list for the search screen and passes it to the bound view through the onSuccess
 * callback.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.TagBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.MaterialSearchContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class MaterialSearchPresenter extends BasePresenter<MaterialSearchContract.Display> implements MaterialSearchContract.Presenter {
    /**
     * The keyword argument is fixed as an empty string rather than taken from the caller. is_hot
     * is not echoed to the view, unlike the keyword-driven version in MaterialTagSearchPresenter.
     */
    @Override
    public void materialTagList(int is_hot) {
        RetrofitClient.getMService().materialTagList(is_hot, "")
                .compose(new NetworkTransformer<List<TagBean>>(mView))
                .subscribe(new RxCallback<List<TagBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<TagBean> list) {
                        mView.materialTagList(list);
                    }
                });
    }
}
