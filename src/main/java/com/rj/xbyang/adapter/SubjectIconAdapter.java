/*
 * Shows each SubjectIconBean as a single image in item_subject_icon, loading getIcon into ivImage
 * through ImageUtil; nothing else in the row depends on the bean.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.SubjectIconBean;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class SubjectIconAdapter  extends BaseRVAdapter<SubjectIconBean> {

    Context mContext;
    public SubjectIconAdapter(Context mContext) {
        super(R.layout.item_subject_icon);
        this.mContext = mContext;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, SubjectIconBean bean, int position) {

        ImageUtil.loadImage((AppCompatImageView) holder.getView(R.id.ivImage),
                bean.getIcon());

    }
}
