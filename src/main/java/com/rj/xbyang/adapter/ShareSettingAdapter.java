/*
 * Shows a single-choice list of preset words. The row whose id equals selectId gets the select
 * drawable and every other row gets the unselect one. setSelectId only stores the id, so the host
 * has to refresh the list for the mark to move; getSelectId reads the choice back.
 */
package com.rj.xbyang.adapter;

import android.content.Context;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.ShareSettingBean;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 发送说说的扩展展示
 */

public class ShareSettingAdapter extends BaseRVAdapter<ShareSettingBean.WordsListBean> {
    Context mContext;


    /**
     * Defaults to 0, so before any call no row is marked unless some bean has id 0.
     */
    int selectId;



    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    public int getSelectId() {
        return selectId;
    }

    public ShareSettingAdapter(Context mContext) {
        super(R.layout.item_share_setting);
        this.mContext = mContext;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, ShareSettingBean.WordsListBean bean, int position) {
        CircleImageView civImage = (CircleImageView) holder.getView(R.id.civImage);

        if(selectId == bean.getId())
            ImageUtil.loadImage(civImage,R.drawable.select);
        else
            ImageUtil.loadImage(civImage,R.drawable.unselect);

        holder.setText(R.id.tvContent,bean.getWords());


    }
}
