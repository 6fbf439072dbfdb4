/*
 * friendSet (an id and two ints) and chatDel (an id and a type) each report back to the Display
 * with a single String.
 */
package com.rj.xbyang.ui.contract;

import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class ChatUserSetContract {
    public interface Presenter extends IBasePresenter<Display> {
        void friendSet(int id, int type, int type2);

        void chatDel(int id, int type);
    }

    public interface Display extends IBaseDisplay {
        void friendSet(String friendSet);

        void chatDel(String chatDel);
    }
}
