/*
 * Looks up a written character in two forms: a parsed BihuaParser.Bihua result and an animation
 * string. Both requests take an Android Context alongside the word, and each result comes back
 * through its same-named callback.
 */
package com.rj.xbyang.ui.contract;

import android.content.Context;

import com.rj.xbyang.widget.chinese.utils.BihuaParser;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class StudyChineseDetailContract {
    public interface Display extends IBaseDisplay {
        void searchChinese(BihuaParser.Bihua result);

        void searchChineseAnimation(String result);
    }

    public interface Presenter extends IBasePresenter<Display> {
        void searchChinese(Context context, String word);

        void searchChineseAnimation(Context context, String word);
    }
}
