/*
 * Binds user search results into the shared item_contact_list layout with avatar, nickname and an
 * add button. The button's label and background depend on is_friend: 1 shows 已添加 with the second
 * shape, any other value shows 添加 with the first. Only tvAdd is registered as a child click
 * target, so the host handles adding.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.SearchFriendBean;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 搜索好友列表
 */

public class SearchFriendAdapter extends BaseRVAdapter<SearchFriendBean> {
    Context mContext;

    public SearchFriendAdapter(Context mContext) {
        super(R.layout.item_contact_list);
        this.mContext = mContext;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, SearchFriendBean bean, int position) {


        CircleImageView ivHead = (CircleImageView) holder.getView(R.id.ivHead);
        TextView tvAdd = (TextView) holder.getView(R.id.tvAdd);

        ImageUtil.loadImage(ivHead,bean.getAvatar());
        // The nickname is shown as is, with no phone-number fallback.
        holder.setText(R.id.tvName,bean.getNickname());

        //1已经加
        if(bean.getIs_friend() == 1)
        {

            tvAdd.setText("已添加");
            tvAdd.setBackgroundResource(R.drawable.shape_contact_list_2);
        }else //可加
        {

            tvAdd.setText("添加");
            tvAdd.setBackgroundResource(R.drawable.shape_contact_list_1);
        }

        holder.addOnClickListener(R.id.tvAdd);





    }
}
