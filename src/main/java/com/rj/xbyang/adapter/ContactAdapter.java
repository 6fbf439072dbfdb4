/*
 * Feeds a letter-grouped contact list into a RecyclerView through the Turbo adapter.
 * getDefItemViewType takes each bean's type as the view type, onCreateDefViewHolder inflates the
 * matching layout, and convert fills the holder it gets. getLetterPosition finds the header row
 * for a letter so that a caller can jump to it.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.ContactBean;
import com.rj.xbyang.utils.ImageUtil;

import java.util.List;

import cc.solart.turbo.BaseTurboAdapter;
import cc.solart.turbo.BaseViewHolder;

/**
 * Friends grouped by letter: a ContactBean of type 1 is a letter header (its pys is the letter),
 * any other type is a friend row.
 */
public class ContactAdapter extends BaseTurboAdapter<ContactBean, BaseViewHolder> {

    public ContactAdapter(Context context, List<ContactBean> data) {
        super(context, data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The bean's type is used unchanged, so only 1 gets the header layout; every other value,
        // 0 included, shares the friend layout.
        return getItem(position).type;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new PinnedHolder(inflateItemView(R.layout.item_contact_letter, parent));
        }
        return new CityHolder(inflateItemView(R.layout.item_contact, parent));
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactBean item) {
        // The holder's class, not the item's type, decides how a row is filled.
        if (holder instanceof CityHolder) {
            CityHolder cityHolder = (CityHolder) holder;
            cityHolder.tvName.setText(item.name);
            ImageUtil.loadImage(cityHolder.ivHead, item.head);
        } else {
            ((PinnedHolder) holder).tvLetter.setText(item.pys);
        }
    }

    /**
     * Position of the header row of the letter, or -1 when no row has it.
     */
    public int getLetterPosition(String letter) {
        // Scans from the top, so with duplicate headers the first one wins.
        for (int i = 0; i < getData().size(); i++) {
            ContactBean bean = getData().get(i);
            if (bean.type == 1 && letter.equals(bean.pys)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Header row; tvLetter shows the item's pys.
     */
    static class PinnedHolder extends BaseViewHolder {
        TextView tvLetter;

        public PinnedHolder(View view) {
            super(view);
            tvLetter = findViewById(R.id.tvLetter);
        }
    }

    /**
     * Friend row; the name and avatar views are looked up once, when the holder is built.
     */
    public static class CityHolder extends BaseViewHolder {
        TextView tvName;
        ImageView ivHead;

        public CityHolder(View view) {
            super(view);
            tvName = findViewById(R.id.tvName);
            ivHead = findViewById(R.id.ivHead);
        }
    }
}
