/*
 * Binds each search result to a contact row with avatar and nickname. It sets the add button's
 * text and background from whether the person is already a friend.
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

public class ContactListAdapter extends BaseRVAdapter<SearchFriendBean> {

    Context mContext;

    public ContactListAdapter(Context mContext) {
        super(R.layout.item_contact_list);
        this.mContext = mContext;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, SearchFriendBean item, int position) {
        CircleImageView civHead = (CircleImageView) holder.getView(R.id.ivHead);
        TextView tvAdd = (TextView) holder.getView(R.id.tvAdd);
        ImageUtil.loadImage(civHead, item.getAvatar());
        holder.setText(R.id.tvName, item.getNickname());

        // Only is_friend equal to 1 shows the added state. Any other value shows the add state,
        // and both branches set the text and background for recycled rows.
        if (item.getIs_friend() == 1) {
            tvAdd.setText("已添加");
            tvAdd.setBackgroundResource(R.drawable.shape_contact_list_2);
        } else {
            tvAdd.setText("添加");
            tvAdd.setBackgroundResource(R.drawable.shape_contact_list_1);
        }
        // The add button's click is registered on every row, including rows already added.
        holder.addOnClickListener(R.id.tvAdd);
    }
}
