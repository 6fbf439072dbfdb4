/*
 * Shows BDFYBean items in a RecyclerView list: each row inflates item_lx and puts the bean's k
 * value in tvText1 and its v value in tvText2.
 */
package com.rj.xbyang.adapter;

import android.content.Context;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.BDFYBean;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class LXAdapter extends BaseRVAdapter<BDFYBean> {

    Context mContext;

    /**
     * Every row inflates the layout id passed up to BaseRVAdapter.
     */
    public LXAdapter(Context context) {
        super(R.layout.item_lx);
        mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, BDFYBean bean, int position) {
        holder.setText(R.id.tvText1, bean.getK());
        holder.setText(R.id.tvText2, bean.getV());
    }
}
