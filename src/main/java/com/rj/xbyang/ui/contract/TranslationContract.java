/*
 * Covers translating text between a source and a target language, and querying words. Each
 * callback carries a lang string beside its result: a plain string for translation or a list of
 * BDFYBean for words.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.BDFYBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class TranslationContract {
    public interface Display extends IBaseDisplay {
        void searchTranslation(String lang, String result);

        void searchWords(String lang, List<BDFYBean> result);
    }

    public interface Presenter extends IBasePresenter<Display> {
        void searchTranslation(String fromLang, String toLang, String text);

        void searchWords(String queryText);
    }
}
