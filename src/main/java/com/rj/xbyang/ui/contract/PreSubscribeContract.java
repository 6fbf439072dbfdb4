/*
 * Covers posting a topic under a tag id with text content. It also covers uploading an image,
 * whose UploadBean result reaches the display apart from the post's string reply.
 */
package com.rj.xbyang.ui.contract;

import com.rj.xbyang.bean.UploadBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class PreSubscribeContract {
    public interface Display extends IBaseDisplay {
        void sendSubscribe(String data);

        void uploadImage(UploadBean data);
    }

    public interface Presenter extends IBasePresenter<Display> {
        void sendSubscribe(int tagId, String content);

        void uploadImage(String image);
    }
}
