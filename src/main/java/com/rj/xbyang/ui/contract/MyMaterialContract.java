/*
 * Declares the view and presenter interfaces for a material screen. The presenter takes paged
 * requests for tag lists and material lists, and the display receives each result as a list
 * through its same-named callback.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.MaterialBean;
import com.rj.xbyang.bean.MaterialTagsBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class MyMaterialContract {
    public interface Display extends IBaseDisplay {
        void materialTagsList(List<MaterialTagsBean> list);
        void materialsList(List<MaterialBean> list);
    }

    public interface Presenter extends IBasePresenter<MyMaterialContract.Display> {
        void materialTagsList(String token,String searchName,int userScope,int page, int pageSize);
        void materialsList(String token,String userId,int tagId, int page, int pageSize);
    }
}
