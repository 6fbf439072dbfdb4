/*
 * createSubject sends a name and an int type, and the Display receives the outcome as a plain
 * String.
 */
package com.rj.xbyang.ui.contract;

import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class CreateSubjectContract {
    public interface Presenter extends IBasePresenter<Display> {
        void createSubject(String name, int type);
    }

    public interface Display extends IBaseDisplay {
        void createSubject(String response);
    }
}
