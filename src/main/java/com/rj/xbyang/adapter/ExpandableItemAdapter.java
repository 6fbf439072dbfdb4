/*
 * Drives a two-level help list: first-level entries show a title and an up or down arrow and
 * expand or collapse their children when tapped, while second-level entries show only a title.
 * Item types are mapped to layouts in the constructor, and convert dispatches on the holder's view
 * type and casts the item to the matching bean. An optional listener hears each first-level tap
 * before the expand state changes.
 */
package com.rj.xbyang.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rj.xbyang.R;
import com.rj.xbyang.app.Constants;
import com.rj.xbyang.bean.HelpOneBean;
import com.rj.xbyang.bean.HelpTwoBean;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Every type the data can hold must be registered here; a type without a layout cannot be
     * inflated.
     */
    public ExpandableItemAdapter(List<MultiItemEntity> data, OnMyClickListener listener) {
        super(data);
        addItemType(Constants.TYPE_HELP_ONE, R.layout.item_help_one);
        addItemType(Constants.TYPE_HELP_TWO, R.layout.item_help_two);
        this.mListener = listener;
    }
    /**
     * May be null; taps still expand or collapse without it.
     */
    public OnMyClickListener mListener;
    public interface OnMyClickListener {
        void onMyClick(int posi);
    }


    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {

            case Constants.TYPE_HELP_ONE:
                final HelpOneBean helpOneBean = (HelpOneBean) item;
                holder.setText(R.id.tvContent, helpOneBean.title)
                        .setImageResource(R.id.image, helpOneBean.isExpanded() ? R.mipmap.arrow_up_gray : R.mipmap.arrow_down_gray);

                // A new listener is set on every bind. getAdapterPosition is read at click time
                // because expanding or collapsing earlier entries shifts indices after this row
                // was bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (mListener != null) {
                            mListener.onMyClick(pos);
                        }
                        // The listener has already received the position; the bean's current
                        // isExpanded then decides which way to toggle.
                        if (helpOneBean.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;

            case Constants.TYPE_HELP_TWO:
                HelpTwoBean reminderEntity2 = (HelpTwoBean) item;
                holder.setText(R.id.tvContent, reminderEntity2.title);
                break;


            default:
                break;
        }
    }

    private static final String TAG = "ExpandableItemAdapter";
}
