/*
 * Shows a plain list of strings, each one set as the text of a single image_item_table row.
 */
package com.rj.xbyang.adapter;

import android.content.Context;

import com.rj.xbyang.R;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class TableAdapter extends BaseRVAdapter<String> {

    Context mContext;

    public TableAdapter(Context context) {
        super(R.layout.image_item_table);
        this.mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder helper, String item, int position) {
        helper.setText(R.id.tvContent, item);
    }
}
