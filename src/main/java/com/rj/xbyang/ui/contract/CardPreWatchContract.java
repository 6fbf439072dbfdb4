/*
 * One call pair: deleteCard is sent with an int type, and its Display counterpart receives the
 * outcome as a String.
 */
package com.rj.xbyang.ui.contract;

import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class CardPreWatchContract {
    public interface Presenter extends IBasePresenter<Display> {
        void deleteCard(int type);
    }

    public interface Display extends IBaseDisplay {
        void deleteCard(String deleteCard);
    }
}
