/*
 * Lists strings in item_report rows, writing each one unchanged into tvName; there is no other
 * per-row state and no click targets.
 */
package com.rj.xbyang.adapter;

import android.content.Context;

import com.rj.xbyang.R;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class ReportAdapter extends BaseRVAdapter<String> {

    Context mContext;
    public ReportAdapter(Context mContext) {
        super(R.layout.item_report);
        this.mContext = mContext;


    }

    @Override
    public void onBindVH(BaseRVHolder holder, String bean, int position) {

        holder.setText(R.id.tvName,bean);




    }
}
