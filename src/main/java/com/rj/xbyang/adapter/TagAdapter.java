/*
 * Lists tags by binding each tag's name into an item_tag row, with no click targets or selection
 * state.
 */
package com.rj.xbyang.adapter;

import android.content.Context;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.TagBean;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class TagAdapter extends BaseRVAdapter<TagBean> {

    Context mContext;

    public TagAdapter(Context context) {
        super(R.layout.item_tag);
        this.mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder helper, TagBean item, int position) {

        helper.setText(R.id.tvName, item.getName());
    }
}
