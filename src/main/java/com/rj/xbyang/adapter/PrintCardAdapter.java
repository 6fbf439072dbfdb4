/*
 * Declares a BusinessCardBean list adapter on the item_add_subscribe layout; binding sets nothing,
 * so every row shows the layout exactly as inflated.
 */
package com.rj.xbyang.adapter;

import android.content.Context;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.BusinessCardBean;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

/**
 * 打印名片
 */

public class PrintCardAdapter extends BaseRVAdapter<BusinessCardBean> {

    Context mContext;
    public PrintCardAdapter(Context mContext) {
        super(R.layout.item_add_subscribe);
        this.mContext = mContext;
    }

    /**
     * No field of the bean is read, so row content does not vary by position.
     */
    @Override
    public void onBindVH(BaseRVHolder holder, BusinessCardBean bean, int position) {

    }
}
