/*
 * Binds MaterialBean items into item_material rows. Each row shows the author's avatar, nickname
 * and tag, a follow button, up to four preview images, and print, like and collect counts. Each
 * bind first hides all four image cards and the tvMore label, then reveals only as many as the
 * image count needs, so a recycled row never keeps slots from its previous item. Taps on the
 * follow, like and collect views are not handled here; they are registered as child clicks for
 * whatever listens on the adapter.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.MaterialBean;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MaterialAdapter extends BaseRVAdapter<MaterialBean> {

    Context mContext;

    public MaterialAdapter(Context context) {
        super(R.layout.item_material);
        mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, MaterialBean bean, int position) {
        List<String> images = bean.getImages();

        ImageUtil.loadImage((CircleImageView) holder.getView(R.id.civHead), bean.getAvatar());
        holder.setText(R.id.tvIntro, bean.getNickname());
        holder.setText(R.id.tvTag, bean.getTag());

        // The follow button is hidden on the current user's own posts by comparing the bean's
        // user_id with the one SPManager returns, so SPManager.getUserInfo() must yield a user
        // whenever rows are bound.
        if (bean.getUser_id() == SPManager.getUserInfo().getUser_id()) {
            holder.setVisible(R.id.tvSubscribe, false);
        } else {
            holder.setVisible(R.id.tvSubscribe, true);
        }

        // Both branches set the label ("取消关注", unfollow, when is_attention is 1, otherwise "关注",
        // follow), so a recycled row always matches its current bean; the label is set even when
        // the button is hidden.
        if (bean.getIs_attention() == 1) {
            holder.setText(R.id.tvSubscribe, "取消关注");
        } else {
            holder.setText(R.id.tvSubscribe, "关注");
        }

        ImageView ivImage1 = holder.getView(R.id.ivImage1);
        ImageView ivImage2 = holder.getView(R.id.ivImage2);
        ImageView ivImage3 = holder.getView(R.id.ivImage3);
        ImageView ivImage4 = holder.getView(R.id.ivImage4);
        CardView mCardView1 = holder.getView(R.id.mCardView1);
        CardView mCardView2 = holder.getView(R.id.mCardView2);
        CardView mCardView3 = holder.getView(R.id.mCardView3);
        CardView mCardView4 = holder.getView(R.id.mCardView4);
        TextView tvMore = holder.getView(R.id.tvMore);

        // INVISIBLE rather than GONE keeps the space of the empty slots in the layout.
        mCardView1.setVisibility(View.INVISIBLE);
        mCardView2.setVisibility(View.INVISIBLE);
        mCardView3.setVisibility(View.INVISIBLE);
        mCardView4.setVisibility(View.INVISIBLE);
        tvMore.setVisibility(View.INVISIBLE);
        // An empty list leaves every slot hidden; the final branch reads indices 0 to 3 only above four images.
        if (images.size() == 1) {
            mCardView1.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(ivImage1, bean.getImages().get(0));
        } else if (images.size() == 2) {
            mCardView1.setVisibility(View.VISIBLE);
            mCardView2.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(ivImage1, bean.getImages().get(0));
            ImageUtil.loadImage(ivImage2, bean.getImages().get(1));
        } else if (images.size() == 3) {
            mCardView1.setVisibility(View.VISIBLE);
            mCardView2.setVisibility(View.VISIBLE);
            mCardView3.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(ivImage1, bean.getImages().get(0));
            ImageUtil.loadImage(ivImage2, bean.getImages().get(1));
            ImageUtil.loadImage(ivImage3, bean.getImages().get(2));
        } else if (images.size() == 4) {
            mCardView1.setVisibility(View.VISIBLE);
            mCardView2.setVisibility(View.VISIBLE);
            mCardView3.setVisibility(View.VISIBLE);
            mCardView4.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(ivImage1, bean.getImages().get(0));
            ImageUtil.loadImage(ivImage2, bean.getImages().get(1));
            ImageUtil.loadImage(ivImage3, bean.getImages().get(2));
            ImageUtil.loadImage(ivImage4, bean.getImages().get(3));
        } else if (images.size() > 4) {
            mCardView1.setVisibility(View.VISIBLE);
            mCardView2.setVisibility(View.VISIBLE);
            mCardView3.setVisibility(View.VISIBLE);
            mCardView4.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(ivImage1, bean.getImages().get(0));
            ImageUtil.loadImage(ivImage2, bean.getImages().get(1));
            ImageUtil.loadImage(ivImage3, bean.getImages().get(2));
            ImageUtil.loadImage(ivImage4, bean.getImages().get(3));
        }

        // Negative counts are shown as "0": a print_num of -2 reads 0, while 15 reads 15. The like
        // count below is clamped the same way.
        holder.setText(R.id.tvPrintNum, bean.getPrint_num() < 0 ? "0" : "" + bean.getPrint_num());

        TextView tvZan = holder.getView(R.id.tvZan);
        TextView tvCollect = holder.getView(R.id.tvCollect);

        // The like icon is the zan mipmap when is_like is 1 and un_zan otherwise; it sits on the
        // left, and the zeros clear the other three sides.
        if (bean.getIs_like() == 1) {
            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zan, 0, 0, 0);
        } else {
            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.un_zan, 0, 0, 0);
        }
        holder.setText(R.id.tvZan, bean.getLikes_num() < 0 ? "0" : "" + bean.getLikes_num());

        if (bean.getIs_collect() == 1) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.collect, 0, 0, 0);
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.un_collect, 0, 0, 0);
        }
        // Unlike the print and like counts, the collect count is shown as is, with no clamp for
        // negatives.
        holder.setText(R.id.tvCollect, bean.getCollects_num() + "");

        // These are re-registered on every bind so that the adapter's child-click listener
        // receives taps on the follow, like and collect views.
        holder.addOnClickListener(R.id.tvSubscribe);
        holder.addOnClickListener(R.id.tvZan);
        holder.addOnClickListener(R.id.tvCollect);
    }
}
