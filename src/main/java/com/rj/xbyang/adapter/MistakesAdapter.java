/*
 * Binds MistakesBean items into item_mistakes rows: the name with an optional remark, a date, an
 * image and a checkbox. The checkbox area is shown for all rows or for none, according to a flag
 * that setShowCB changes. Its checked look comes from each bean's isSelect value. Taps on the
 * checkbox area are passed on as child clicks, so selecting an item is handled outside the
 * adapter.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.MistakesBean;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.TimeUtils;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class MistakesAdapter extends BaseRVAdapter<MistakesBean> {

    Context mContext;
    /**
     * Starts false, so checkboxes stay hidden until setShowCB(true) is called.
     */
    boolean mIsShowCb;

    public MistakesAdapter(Context context) {
        super(R.layout.item_mistakes);
        mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, MistakesBean bean, int position) {
        RelativeLayout rlCheckBox = holder.getView(R.id.rlCheckBox);
        View mCheckBox = holder.getView(R.id.mCheckBox);

        // The flag is read on every bind, which is why setShowCB has to rebind every row.
        if (mIsShowCb) {
            holder.setVisible(R.id.rlCheckBox, true);
        } else {
            holder.setVisible(R.id.rlCheckBox, false);
        }

        // The checkbox's selected state mirrors bean.isSelect(); the adapter never changes it, so
        // toggling an item means updating the bean and rebinding.
        if (bean.isSelect()) {
            mCheckBox.setSelected(true);
        } else {
            mCheckBox.setSelected(false);
        }

        // A remark is added in parentheses only when it is non-empty: name "Unit 3" with remark
        // "hard" shows "Unit 3(hard)", and an empty remark shows just "Unit 3".
        String m_remark = TextUtils.isEmpty(bean.getRemark()) ? "" : "(" + bean.getRemark() + ")";
        holder.setText(R.id.tvNameAndRemark, bean.getName() + m_remark);
        // Adding "000" to createtime multiplies it by 1000 as text before TimeUtils formats it as
        // a date only, with no time of day.
        holder.setText(R.id.tvTime, TimeUtils.timeStr2Str(bean.getCreatetime() + "000", "yyyy-MM-dd"));
        ImageUtil.loadImage((AppCompatImageView) holder.getView(R.id.ivImage), bean.getImage());


        holder.addOnClickListener(R.id.rlCheckBox);
    }

    /**
     * notifyDataSetChanged rebinds every row, so the visible rows and any later ones pick up the
     * new checkbox visibility.
     */
    public void setShowCB(boolean isShow) {
        mIsShowCb = isShow;
        notifyDataSetChanged();
    }
}
