/*
 * Shows a grid of local drawable pictures from PicFourBean.getPicInt and overlays ivSelected only
 * where the bean's select flag is set. The explicit hide branch clears a mark left on a recycled
 * row.
 */
package com.rj.xbyang.adapter;

import android.content.Context;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.PicFourBean;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class PicFourAdapter extends BaseRVAdapter<PicFourBean> {

    Context mContext;
    public PicFourAdapter(Context mContext) {
        super(R.layout.item_pic_four);
        this.mContext = mContext;


    }

    @Override
    public void onBindVH(BaseRVHolder holder, PicFourBean bean, int position) {

        holder.setImageResource(R.id.ivPicture,bean.getPicInt());

        if(bean.isSelect())//选中时显示标记
            holder.setVisible(R.id.ivSelected, true);
        else
            holder.setVisible(R.id.ivSelected, false);

    }
}
