/*
 * Previews fonts by position: row 0 uses the system default typeface and each later row loads a
 * font file from assets. The row whose position equals the stored selection is flagged through its
 * selected state, which the caller updates through the setter.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.rj.xbyang.R;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class FontAdapter extends BaseRVAdapter<String> {

    Context mContext;
    /**
     * Starts at 0, so the default row is selected until changed.
     */
    int mPosition = 0;

    public FontAdapter(Context context) {
        super(R.layout.item_font);
        this.mContext = context;

    }

    @Override
    public void onBindVH(final BaseRVHolder holder, String item, int position) {
        TextView tvFontContent = holder.getView(R.id.tvFontContent);
        if (0 == position) {
            tvFontContent.setText("默认");
            tvFontContent.setTypeface(Typeface.DEFAULT);
        } else {
            // Row n loads font_(n-1).ttf, e.g. row 3 loads font_2.ttf, except row 1, which loads
            // font_0.otf. A missing asset makes createFromAsset throw, and the typeface is loaded
            // again on every bind.
            String fontFileName = "font_" + (position-1) + ".ttf";
            if (position == 1) {
                fontFileName = "font_" + (position-1) + ".otf";
            }
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), fontFileName);
            tvFontContent.setTypeface(typeface);
        }
        if (mPosition == position) {
            tvFontContent.setSelected(true);
        } else {
            tvFontContent.setSelected(false);
        }
    }

    /**
     * Stores only; rows reflect the new selection when rebound.
     */
    public void setSelectposi(int posi) {
        this.mPosition = posi;
    }
    public int getSelectPosi() {
        return mPosition;
    }


}
