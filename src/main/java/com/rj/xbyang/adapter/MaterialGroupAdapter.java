/*
 * Lists MaterialGroupBean names in item_material_group rows, each with an icon that shows whether
 * the row is selected.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.MaterialGroupBean;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class MaterialGroupAdapter extends BaseRVAdapter<MaterialGroupBean> {

    Context mContext;

    public MaterialGroupAdapter(Context context) {
        super(R.layout.item_material_group);
        mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, MaterialGroupBean bean, int position) {
        holder.setText(R.id.tvGroupName, bean.getName());

        LinearLayout llRootView = holder.getView(R.id.llRootView);
        ImageView ivSelect = holder.getView(R.id.ivSelect);
        // The icon follows the selected flag already on llRootView, which this adapter never sets.
        // The icon only updates when the row is bound again, so the code that toggles the flag
        // must cause a rebind.
        if (llRootView.isSelected()) {
            ImageUtil.loadImage(ivSelect, R.mipmap.group_select);
        } else {
            ImageUtil.loadImage(ivSelect, R.mipmap.group_un_select);
        }
    }
}
