/*
 * Binds MaterialBean items into item_material2 rows with the same avatar, follow button, image
 * preview and count logic as the card-based material list. Here each preview slot is itself a
 * RoundedImageView, so visibility and image loading act on the same view. Every bind hides the
 * four slots and tvMore before revealing the ones the image count needs, so recycled rows carry
 * nothing over. The avatar is a click target as well as the follow, like and collect views.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rj.xbyang.R;
import com.rj.xbyang.bean.MaterialBean;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MaterialAdapter2 extends BaseRVAdapter<MaterialBean> {

    Context mContext;

    public MaterialAdapter2(Context context) {
        super(R.layout.item_material2);
        mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, MaterialBean bean, int position) {
        List<String> images = bean.getImages();

        ImageUtil.loadImage((CircleImageView) holder.getView(R.id.civHead), bean.getAvatar());
        holder.setText(R.id.tvIntro, bean.getNickname());
        holder.setText(R.id.tvTag, bean.getTag());

        // The bean's user_id is compared with the logged-in user from SPManager, and the follow
        // button is hidden on the user's own posts. getUserInfo() therefore has to return a user
        // while this list is bound.
        if (bean.getUser_id() == SPManager.getUserInfo().getUser_id()) {
            holder.setVisible(R.id.tvSubscribe, false);
        } else {
            holder.setVisible(R.id.tvSubscribe, true);
        }

        // The label is set on both paths, "取消关注" (unfollow) when is_attention is 1 and "关注"
        // (follow) otherwise, so a reused row never shows the previous bean's state.
        if (bean.getIs_attention() == 1) {
            holder.setText(R.id.tvSubscribe, "取消关注");
        } else {
            holder.setText(R.id.tvSubscribe, "关注");
        }

        RoundedImageView mRoundView1 = holder.getView(R.id.mRoundView1);
        RoundedImageView mRoundView2 = holder.getView(R.id.mRoundView2);
        RoundedImageView mRoundView3 = holder.getView(R.id.mRoundView3);
        RoundedImageView mRoundView4 = holder.getView(R.id.mRoundView4);
        TextView tvMore = holder.getView(R.id.tvMore);

        // Hidden with INVISIBLE, so the empty slots still take their place in the layout.
        mRoundView1.setVisibility(View.INVISIBLE);
        mRoundView2.setVisibility(View.INVISIBLE);
        mRoundView3.setVisibility(View.INVISIBLE);
        mRoundView4.setVisibility(View.INVISIBLE);
        tvMore.setVisibility(View.INVISIBLE);
        // An empty list leaves every slot hidden; the final branch reads indices 0 to 3.
        if (images.size() == 1) {
            mRoundView1.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(mRoundView1, bean.getImages().get(0));
        } else if (images.size() == 2) {
            mRoundView1.setVisibility(View.VISIBLE);
            mRoundView2.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(mRoundView1, bean.getImages().get(0));
            ImageUtil.loadImage(mRoundView2, bean.getImages().get(1));
        } else if (images.size() == 3) {
            mRoundView1.setVisibility(View.VISIBLE);
            mRoundView2.setVisibility(View.VISIBLE);
            mRoundView3.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(mRoundView1, bean.getImages().get(0));
            ImageUtil.loadImage(mRoundView2, bean.getImages().get(1));
            ImageUtil.loadImage(mRoundView3, bean.getImages().get(2));
        } else if (images.size() == 4) {
            mRoundView1.setVisibility(View.VISIBLE);
            mRoundView2.setVisibility(View.VISIBLE);
            mRoundView3.setVisibility(View.VISIBLE);
            mRoundView4.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(mRoundView1, bean.getImages().get(0));
            ImageUtil.loadImage(mRoundView2, bean.getImages().get(1));
            ImageUtil.loadImage(mRoundView3, bean.getImages().get(2));
            ImageUtil.loadImage(mRoundView4, bean.getImages().get(3));
        } else if (images.size() > 4) {
            mRoundView1.setVisibility(View.VISIBLE);
            mRoundView2.setVisibility(View.VISIBLE);
            mRoundView3.setVisibility(View.VISIBLE);
            mRoundView4.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(mRoundView1, bean.getImages().get(0));
            ImageUtil.loadImage(mRoundView2, bean.getImages().get(1));
            ImageUtil.loadImage(mRoundView3, bean.getImages().get(2));
            ImageUtil.loadImage(mRoundView4, bean.getImages().get(3));
        }

        // A negative print_num is replaced by "0"; any other value is shown as its decimal text,
        // so 8 reads 8.
        holder.setText(R.id.tvPrintNum, bean.getPrint_num() < 0 ? "0" : "" + bean.getPrint_num());

        TextView tvZan = holder.getView(R.id.tvZan);
        TextView tvCollect = holder.getView(R.id.tvCollect);

        // The zan and un_zan mipmaps mark whether the user liked the item (is_like == 1); only the
        // left drawable is set.
        if (bean.getIs_like() == 1) {
            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zan, 0, 0, 0);
        } else {
            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.un_zan, 0, 0, 0);
        }
        // Likes use the same negative-to-"0" clamp as the print count.
        holder.setText(R.id.tvZan, bean.getLikes_num() < 0 ? "0" : "" + bean.getLikes_num());

        if (bean.getIs_collect() == 1) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.collect, 0, 0, 0);
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.un_collect, 0, 0, 0);
        }
        // The collect count has no clamp, so a negative value would be shown as it is.
        holder.setText(R.id.tvCollect, bean.getCollects_num() + "");

        // These child clicks are registered on each bind, and the avatar joins the three action
        // views as a click target in this layout.
        holder.addOnClickListener(R.id.tvSubscribe);
        holder.addOnClickListener(R.id.tvZan);
        holder.addOnClickListener(R.id.tvCollect);
        holder.addOnClickListener(R.id.civHead);
    }
}
