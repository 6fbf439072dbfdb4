/*
 * Lists saved drafts with a timestamp and an image, plus a selection marker. setShowCB toggles the
 * marker's visibility for the whole list, and each marker's selected state mirrors its bean's
 * isSelect flag. The stored time is treated as seconds and turned into a millisecond string by
 * appending 000 before formatting. Image and marker taps go to the host as child clicks; a changed
 * selection shows only after the bean is updated and the row is bound again.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.DraftBean2;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.TimeUtils;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

/**
 * 草稿箱
 */

public class PagerDraftAdapter extends BaseRVAdapter<DraftBean2> {

    Context mContext;
    boolean isShowCB;

    public PagerDraftAdapter(Context mContext) {
        super(R.layout.item_paget_draft);
        this.mContext = mContext;

    }

    @Override
    public void onBindVH(BaseRVHolder holder, DraftBean2 bean, int position) {


        View view = holder.getView(R.id.mCheckBox);
        // Visibility and selection are both set on every bind because recycled holders keep the
        // state of the previous row.
        if (isShowCB) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        if (bean.isSelect()) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }

        //显示时间
        holder.setText(R.id.tvTime, TimeUtils.timeStr2Str(bean.getTime() + "000", "yyyy-MM-dd HH:mm:ss"));

        //显示图片
        ImageUtil.loadImageNone((AppCompatImageView) holder.getView(R.id.ivImage), bean.getBitmapStr());

        //设置点击事件
        holder.addOnClickListener(R.id.ivImage);

        holder.addOnClickListener(R.id.mCheckBox);
    }


    /**
     * Every row is redrawn because the flag applies to all of them.
     */
    public void setShowCB(boolean showCB) {
        isShowCB = showCB;
        notifyDataSetChanged();
    }

    public interface OnMyCheckListener {
        /**
         * @param isChecked true,选中
         * @param position
         */
        public void onMyCheck(boolean isChecked, int position);
    }
}
