/*
 * Looks up a Chinese character in a local database on an RxJava Observable: one method finds its
 * animation address, the other its stroke data as a BihuaParser.Bihua. Each lookup is wrapped in
 * Observable.create, composed with LocalTransformer bound to mView, and consumed by a Consumer
 * that hands the single result to the view. Both emitters emit one value and then complete,
 * putting a placeholder in place of missing data or an exception, so the view gets an answer for
 * each lookup.
 */
package com.rj.xbyang.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.rj.xbyang.network.LocalTransformer;
import com.rj.xbyang.ui.contract.StudyChineseDetailContract;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.widget.chinese.utils.BihuaParser;
import com.softgarden.baselibrary.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

public class StudyChineseDetailPresenter extends BasePresenter<StudyChineseDetailContract.Display>implements StudyChineseDetailContract.Presenter {
    @Override
    public void searchChineseAnimation(Context context, String text) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    String gifAddress = OtherUtils.queryAnimationFromDb(context, text);
                    // RxJava 2 does not accept null in onNext, so a null or empty address is
                    // turned into the empty string; for example, a null return from
                    // queryAnimationFromDb reaches the view as "".
                    e.onNext(TextUtils.isEmpty(gifAddress) ? "" : gifAddress);
                } catch (Exception exception) {
                    // A failed query reaches the view the same way as a missing address, as "", so
                    // the view sees no difference between the two.
                    e.onNext("");
                } finally {
                    // onComplete runs after whichever onNext fired, closing the stream after its
                    // single value.
                    e.onComplete();
                }
            }
        })
                .compose(new LocalTransformer<>(mView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        // An empty string here means the query found no address or threw.
                        mView.searchChineseAnimation(result);
                    }
                });

    }

    @Override
    public void searchChinese(Context context,String text) {
        Observable.create(new ObservableOnSubscribe<BihuaParser.Bihua>() {
            @Override
            public void subscribe(ObservableEmitter<BihuaParser.Bihua> e) throws Exception {
                // Missing data or a thrown exception yields a Bihua with bihuaCount -1, so the
                // view's searchChinese is always called.
                try {
                    BihuaParser.Bihua bihua = null;
                    // A null result cannot be emitted in RxJava 2, which is why the null branch
                    // below builds a placeholder instead.
                    bihua = OtherUtils.queryBihuaFromDb(context, text);
                    if (bihua != null) {
                        e.onNext(bihua);
                    } else {
                        // no stroke data found: emit a placeholder marked with count -1
                        bihua = new BihuaParser.Bihua();
                        bihua.bihuaCount = -1;
                        e.onNext(bihua);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    BihuaParser.Bihua placeholder = new BihuaParser.Bihua();
                    placeholder.bihuaCount = -1;
                    e.onNext(placeholder);
                } finally {
                    e.onComplete();
                }
            }
        })
                .compose(new LocalTransformer<>(mView))
                .subscribe(new Consumer<BihuaParser.Bihua>() {
                    @Override
                    public void accept(BihuaParser.Bihua bihua) throws Exception {
                        // The view can only tell a real result from the placeholder by bihuaCount
                        // being -1.
                        mView.searchChinese(bihua);
                    }
                });


    }
}
