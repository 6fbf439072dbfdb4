/*
 * editImages takes an int and a filename; its Display callback receives an untyped Object, so
 * callers have to cast it before using it.
 */
package com.rj.xbyang.ui.contract;

import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class EditImagesContract {
    public interface Presenter extends IBasePresenter<Display> {
        void editImages(int i, String filename);
    }

    public interface Display extends IBaseDisplay {
        void editImages(Object editImages);
    }
}
