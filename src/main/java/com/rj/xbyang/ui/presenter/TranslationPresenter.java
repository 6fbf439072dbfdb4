package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.bean.BDFYBean;
import com.rj.xbyang.network.BDFYNetworkTransformer;
import com.rj.xbyang.network.BDFYRetrofitClient;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.TranslationContract;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Dictionary lookup (raw XML from the app's backend) and typing suggestions (fanyi.baidu.com sug).
 */
public class TranslationPresenter extends BasePresenter<TranslationContract.Display> implements TranslationContract.Presenter {
    /**
     * Called as (word, "xml", key). The view shows its own progress dialog and hides it when the
     * result arrives; a failure hides it here.
     */
    @Override
    public void searchTranslation(String word, String type, String key) {
        RetrofitClient.getMService().searchTranslationE2C(word, type, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindToLifecycle())
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String xml) {
                        mView.searchTranslation(word, xml);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        super.onError(e);
                    }
                });
    }

    /**
     * Suggestions follow each keystroke, so no progress dialog is shown.
     */
    @Override
    public void searchWords(String keyword) {
        BDFYRetrofitClient.getMService().searchWords(keyword)
                .compose(new BDFYNetworkTransformer<>(mView, false))
                .subscribe(new RxCallback<List<BDFYBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<BDFYBean> list) {
                        mView.searchWords(keyword, list);
                    }
                });
    }
}
