/*
 * Lists friends with avatar, nickname and checkbox, keeps each row's checked state by adapter
 * position so recycled views show the right box, and reports each toggle to a listener given at
 * construction.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.FriendListBean;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendList2Adapter extends BaseRVAdapter<FriendListBean> {

    Context mContext;
    OnMyCheckedChangeListener listener;
    /**
     * Keys are positions, so states stay tied to indices rather than items; keys never written
     * read as false.
     */
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();

    public FriendList2Adapter(Context context, OnMyCheckedChangeListener mListener) {
        super(R.layout.item_friend_list2);
        this.mContext = context;
        this.listener = mListener;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, FriendListBean friendListBean, final int position) {

        CircleImageView ivHead = holder.getView(R.id.ivHead);
        CheckBox mCheckBox = holder.getView(R.id.mCheckBox);
        // Clearing the old listener first stops setChecked from firing the previous item's
        // listener and storing a state under the wrong position.
        mCheckBox.setOnCheckedChangeListener(null);
        mCheckBox.setChecked(checkedStates.get(position));

        ImageUtil.loadImage(ivHead, friendListBean.getAvatar());

        holder.setText(R.id.tvName, friendListBean.getNickname());


        // The listener must be non-null; the new state is stored before it is called.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                checkedStates.put(position, isChecked);
                listener.onCheckedChanged(isChecked, position);
            }
        });
    }

    public interface OnMyCheckedChangeListener {
        void onCheckedChanged(boolean isChecked, int posi);
    }

}
