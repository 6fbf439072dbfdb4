/*
 * Renders subscription content cards with header logo, title, tag, cover image, author, print
 * count, like count and reply count. The subscribe button is hidden on the current user's own
 * items, found by comparing against SPManager's stored user info. Its label switches between 订阅
 * and 取消订阅 according to is_subscibe. Taps on the subscribe button, print count, like count and
 * avatar go to the host as child clicks.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.SubscribeContentBean;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 小订阅列表
 */

public class SubscribeAdapter extends BaseRVAdapter<SubscribeContentBean> {

    Context mContext;

    public SubscribeAdapter(Context mContext) {
        super(R.layout.item_subscribe_content);
        this.mContext = mContext;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, SubscribeContentBean bean, int position) {
        CircleImageView civHead = (CircleImageView) holder.getView(R.id.civHead);
        ImageView ivImage = (ImageView) holder.getView(R.id.ivImage);
        TextView tvZan = (TextView) holder.getView(R.id.tvZan);

        ImageUtil.loadImage(civHead, bean.getLogo());

        holder.setText(R.id.tvHead, bean.getTitle());
        holder.setText(R.id.tvTag, bean.getTag());

        // SPManager.getUserInfo must return a user while binding, since its id is read for every
        // row.
        if (SPManager.getUserInfo().getUser_id() == bean.getUser_id())//如果是自己的微社区  ，不显示订阅按钮
            holder.setVisible(R.id.tvSubscribe, false);
        else
            holder.setVisible(R.id.tvSubscribe, true);

        if (bean.getIs_subscibe() == 1) //代表已经订阅
            holder.setText(R.id.tvSubscribe, "取消订阅");
        else
            holder.setText(R.id.tvSubscribe, "订阅");

        ImageUtil.loadImage(ivImage, bean.getImage());
        holder.setText(R.id.tvAuthor, "作者：" + bean.getNickname());
        holder.setText(R.id.tvPrintNum, bean.getPrint_num() + "");

        // The drawable goes on the left of tvZan: the filled zan icon when is_like is 1, un_zan
        // for any other value.
        if (bean.getIs_like() == 1) //代表已经点赞
            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zan, 0, 0, 0);
        else
            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.un_zan, 0, 0, 0);
        // Negative like counts are shown as 0, so -1 becomes "0"; other counts are shown as they
        // are.
        holder.setText(R.id.tvZan, bean.getLikes_num() < 0 ? "0" : bean.getLikes_num() + "");
        holder.setText(R.id.tvReply, bean.getComments_num() + "");

        holder.addOnClickListener(R.id.tvSubscribe);//订阅和取消订阅
        holder.addOnClickListener(R.id.tvPrintNum);//打印

        holder.addOnClickListener(R.id.tvZan);//点赞和取消点赞

        holder.addOnClickListener(R.id.civHead);

    }
}
