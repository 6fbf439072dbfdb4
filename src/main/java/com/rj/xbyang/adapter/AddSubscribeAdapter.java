/*
 * Binds each subscription entry to a row: it loads the logo, shows the name, and sets the status
 * label, the status icon and the send view from the entry's status code. Each known status sets
 * the visibility of both the icon and the send view, so a recycled row does not keep the previous
 * row's state.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.SubScribeBean;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class AddSubscribeAdapter extends BaseRVAdapter<SubScribeBean> {

    Context mContext;

    public AddSubscribeAdapter(Context mContext) {
        super(R.layout.item_add_subscribe);
        this.mContext = mContext;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, SubScribeBean item, int position) {
        AppCompatImageView ivImage = (AppCompatImageView) holder.getView(R.id.ivImage);
        AppCompatImageView ivStatus = (AppCompatImageView) holder.getView(R.id.ivStatus);

        ImageUtil.loadImage(ivImage, item.getLogo());
        holder.setText(R.id.tvTitle, item.getName());
        // 0申请中 1已通过 2未通过
        switch (item.getStatus()) {
            case 0:
                holder.setText(R.id.tvStatus, "审核中");
                holder.setVisible(R.id.ivStatus, true);
                holder.setVisible(R.id.tvSendContent, false);
                ImageUtil.loadImage(ivStatus, R.mipmap.auditing);
                break;
            case 1:
                // Only an approved entry shows the send view and hides the status icon.
                holder.setText(R.id.tvStatus, "已通过");
                holder.setVisible(R.id.ivStatus, false);
                holder.setVisible(R.id.tvSendContent, true);
                break;
            case 2:
                holder.setText(R.id.tvStatus, "已拒绝");
                holder.setVisible(R.id.ivStatus, true);
                holder.setVisible(R.id.tvSendContent, false);
                ImageUtil.loadImage(ivStatus, R.mipmap.un_audit);
                break;
        }
        // The send view's click is registered on every row, even on rows where it is hidden.
        holder.addOnClickListener(R.id.tvSendContent);
    }
}
