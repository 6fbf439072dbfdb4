/*
 * Shows a grid of Integer image values and marks at most one row as selected through the root
 * layout's selected state.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.widget.RelativeLayout;

import com.rj.xbyang.R;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class FaceAdapter extends BaseRVAdapter<Integer> {

    Context mContext;
    /**
     * -1 means nothing is selected, since no adapter position is negative.
     */
    int mPosition = -1;

    public FaceAdapter(Context context) {
        super(R.layout.item_face);
        this.mContext = context;

    }

    @Override
    public void onBindVH(final BaseRVHolder holder, Integer faceEmote, int position) {

        RelativeLayout rlFace = holder.getView(R.id.rlFace);
        AppCompatImageView ivFace = holder.getView(R.id.ivFace);

        ImageUtil.loadImage(ivFace, faceEmote);

        if (mPosition == position) {
            rlFace.setSelected(true);
        } else {
            rlFace.setSelected(false);
        }
    }

    /**
     * Only stores the index; rows show the change once rebound, so callers must notify the
     * adapter.
     */
    public void setSelectposi(int posi) {
        this.mPosition = posi;
    }
    public int getSelectPosi() {
        return mPosition;
    }


}
