/*
 * Binds each SubjectBean into an item_subject_sort row as an icon loaded through ImageUtil plus
 * its name in tvName. It keeps no state besides the Context passed in and registers no child click
 * targets.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.SubjectBean;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class SubjectSortAdapter extends BaseRVAdapter<SubjectBean>  {

    Context mContext;
    public SubjectSortAdapter(Context mContext) {
        super(R.layout.item_subject_sort);
        this.mContext = mContext;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, SubjectBean bean, int position) {

        ImageUtil.loadImage((AppCompatImageView) holder.getView(R.id.ivImage),
                bean.getIcon());

        holder.setText(R.id.tvName,bean.getName());

    }
}
