/*
 * Presents a font picker. Row 0 uses the system default typeface and later rows load fonts from
 * the app's assets by position, while mPosition marks which row is drawn as selected. The item
 * strings themselves are never displayed; only the position decides what a row shows.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.rj.xbyang.R;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class TextFragmentTwoAdapter extends BaseRVAdapter<String> {

    Context mContext;

    /**
     * Index of the selected row; it starts at 0, the default font.
     */
    int mPosition = 0;

    public TextFragmentTwoAdapter(Context context) {
        super(R.layout.item_font);
        this.mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder helper, String item, int position) {

        TextView contentTv = helper.getView(R.id.tvFontContent);
        if (position == 0) {
            contentTv.setText("默认");
            contentTv.setTypeface(Typeface.DEFAULT);
        } else {
            contentTv.setText("悠悠");
            // Position 1 maps to font_0.otf, position 2 to font_1.ttf and position 3 to
            // font_2.ttf; a missing asset makes createFromAsset throw.
            String path = "font_" + (position - 1) + (position == 1 ? ".otf" : ".ttf");
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), path);
            contentTv.setTypeface(font);
        }
        if (mPosition == position) {
            contentTv.setSelected(true);
        } else {
            contentTv.setSelected(false);
        }
    }

    /**
     * Does not refresh any rows itself, so the caller must notify the adapter for the highlight to
     * move.
     */
    public void setSelectposi(int posiotion) {
        this.mPosition = posiotion;
    }

    public int getSelectPosi() {
        return mPosition;
    }
}
