/*
 * Shows LJBean items in a RecyclerView list: each row inflates item_lj and puts the bean's orig
 * text in tvText1 and its trans text in tvText2.
 */
package com.rj.xbyang.adapter;

import android.content.Context;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.LJBean;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class LJAdapter extends BaseRVAdapter<LJBean> {

    Context mContext;

    /**
     * Every row inflates the layout id passed up to BaseRVAdapter.
     */
    public LJAdapter(Context context) {
        super(R.layout.item_lj);
        mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, LJBean bean, int position) {
        holder.setText(R.id.tvText1, bean.getOrig());
        holder.setText(R.id.tvText2, bean.getTrans());
    }
}
