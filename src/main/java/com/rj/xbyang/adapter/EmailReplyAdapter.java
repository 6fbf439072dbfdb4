/*
 * Binds reply records into rows whose padding, hint, right image and reply icon depend on the
 * anonymity flag, then shows the creation time.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.widget.LinearLayout;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.EmailReplyBean;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.TimeUtils;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;
import com.softgarden.baselibrary.utils.DisplayUtil;

public class EmailReplyAdapter extends BaseRVAdapter<EmailReplyBean> {

    Context mContext;

    public EmailReplyAdapter(Context context) {
        super(R.layout.item_email_reply);
        this.mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, EmailReplyBean emailReplyBean, int position) {

        LinearLayout llLayout = holder.getView(R.id.llLayout);
        AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        // Only the value 1 counts as hidden source: top padding drops to 0, the hint shows, the
        // right image hides and the second reply image loads. Every other value takes the else
        // branch with 16dp top and bottom padding.
        if (emailReplyBean.getIs_anonymity() == 1) {//隐藏来源
            llLayout.setPadding(0, 0, 0, DisplayUtil.dip2px(mContext, 16));
            holder.setVisible(R.id.tvHint, true);
            holder.setVisible(R.id.ivRightImage, false);
            ImageUtil.loadImage(ivImage, R.mipmap.email_reply_2);

        } else {
            llLayout.setPadding(0, DisplayUtil.dip2px(mContext, 16), 0, DisplayUtil.dip2px(mContext, 16));
            holder.setVisible(R.id.tvHint, false);
            holder.setVisible(R.id.ivRightImage, true);
            ImageUtil.loadImage(ivImage, R.mipmap.email_reply_1);
        }
        // createtime is given in seconds; the appended "000" makes the millisecond string
        // TimeUtils receives.
        holder.setText(R.id.tvTime, TimeUtils.timeStr2Str(emailReplyBean.getCreatetime() + "000", "yyyy-MM-dd HH:mm:ss"));

    }
}
