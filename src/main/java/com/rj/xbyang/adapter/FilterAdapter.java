/*
 * Lists tag names, colouring the one equal to the current tag with the main colour and all others
 * with the title colour.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.TagBean;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;
import com.softgarden.baselibrary.utils.ContextUtil;

public class FilterAdapter extends BaseRVAdapter<TagBean> {

    Context mContext;
    /**
     * Must not be null, because onBindVH calls equals on it.
     */
    String currentTag;

    public FilterAdapter(Context context, String tag) {
        super(R.layout.item_filter_popup);
        this.mContext = context;
        this.currentTag = tag;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, TagBean filterBean, int position) {

        TextView tvName = holder.getView(R.id.tvName);
        // The match is exact and case-sensitive on the name; duplicate names are all highlighted.
        if (currentTag.equals(filterBean.getName())) {
            tvName.setTextColor(ContextUtil.getColor(R.color.mainColor));
        } else {
            tvName.setTextColor(ContextUtil.getColor(R.color.titleColor));
        }
        holder.setText(R.id.tvName, filterBean.getName());
    }

    /**
     * Stores only; rows recolour when they are rebound.
     */
    public void setCurrentTag(String tag){
        this.currentTag=tag;
    }
}
