/*
 * Binds friend-request rows into the shared item_contact_list layout with avatar, display name,
 * description and an agree button. The button's text and background reflect the request status.
 * Taps on the agree button and on btnDelete are passed on as child clicks, so the hosting screen
 * decides what agreeing and deleting do.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.rj.xbyang.R;
import com.rj.xbyang.bean.NewFriendsListBean;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 新的好友列表
 */

public class NewFriendsListAdapter extends BaseRVAdapter<NewFriendsListBean> {
    Context mContext;

    public NewFriendsListAdapter(Context mContext) {
        super(R.layout.item_contact_list);
        this.mContext = mContext;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, NewFriendsListBean bean, int position) {
        SwipeMenuLayout view = (SwipeMenuLayout) holder.getView(R.id.mRootView);

        CircleImageView ivHead = (CircleImageView) holder.getView(R.id.ivHead);
        TextView tvAdd = (TextView) holder.getView(R.id.tvAdd);

        ImageUtil.loadImage(ivHead,bean.getAvatar());
        //如果昵称为空，显示手机号
        holder.setText(R.id.tvName,TextUtils.isEmpty(bean.getNickname())?bean.getPhone():bean.getNickname());

        //1已经加
        if(bean.getStatus() == 1)
        {

            // Only status 1 selects the 已同意 label and the second shape; any other status value
            // falls through to the agreeable state.
            tvAdd.setText("已同意");
            // Both branches set the text and the background, so a recycled row never keeps the
            // look of its previous bean.
            tvAdd.setBackgroundResource(R.drawable.shape_contact_list_2);
        }else //可加
        {

            tvAdd.setText("同意");
            tvAdd.setBackgroundResource(R.drawable.shape_contact_list_1);
        }

        holder.setText(R.id.tvDesc, bean.getDesc());

        holder.addOnClickListener(R.id.tvAdd);//同意

        // btnDelete sits inside the SwipeMenuLayout root, so it is reachable once the row is
        // swiped open.
        holder.addOnClickListener(R.id.btnDelete);//删除


    }
}
