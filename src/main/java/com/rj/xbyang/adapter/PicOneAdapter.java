/*
 * Shows local drawable pictures with their names from PicOneBean and overlays ivSelected only on
 * beans whose select flag is set. The else branch hides the mark again, so a recycled row does not
 * keep a stale selection.
 */
package com.rj.xbyang.adapter;

import android.content.Context;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.PicOneBean;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class PicOneAdapter extends BaseRVAdapter<PicOneBean> {

    Context mContext;
    public PicOneAdapter(Context mContext) {
        super(R.layout.item_pic_one);
        this.mContext = mContext;


    }

    @Override
    public void onBindVH(BaseRVHolder holder, PicOneBean bean, int position) {

        holder.setImageResource(R.id.ivPicture,bean.getPicInt());
        holder.setText(R.id.tvLabel,bean.getPicName());
        if(bean.isSelect())//选中时显示标记
            holder.setVisible(R.id.ivSelected, true);
        else
            holder.setVisible(R.id.ivSelected, false);

    }
}
