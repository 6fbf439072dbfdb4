/*
 * Shows a list of text strings whose style is held in fields shared by the whole adapter:
 * typeface, bold, italic, underline and a -90 degree rotation. Each setter stores its value and
 * calls notifyDataSetChanged, so every row is bound again with the new style. On each bind every
 * style is set in both directions, so recycled views drop their old styling. Rotation is on from
 * the start.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import com.rj.xbyang.R;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class BannerAdapter0 extends BaseRVAdapter<String> {

    Context mContext;
    Typeface typeface;
    boolean isBold;
    boolean isItalic;
    boolean isUnderLine;
    /**
     * Starts true, so rows are drawn turned by -90 degrees until setRotate(false) is called.
     */
    boolean isRotate = true;

    public BannerAdapter0(Context mContext) {
        super(R.layout.item_banner);
        this.mContext = mContext;
    }


    @Override
    public void onBindVH(BaseRVHolder holder, String item, int position) {
        TextView tvContent = (TextView) holder.getView(R.id.tvContent);
        holder.setText(R.id.tvContent, item);

        // Both flags give Typeface.BOLD | Typeface.ITALIC. With neither flag set, the typeface is
        // applied with no style argument.
        if (isBold & isItalic) {
            tvContent.setTypeface(typeface, Typeface.BOLD | Typeface.ITALIC);
        } else if (isBold & !isItalic) {
            tvContent.setTypeface(typeface, Typeface.BOLD);
        } else if (!isBold & isItalic) {
            tvContent.setTypeface(typeface, Typeface.ITALIC);
        } else {
            tvContent.setTypeface(typeface);
        }


        // Only the underline flag is toggled. Clearing it removes the underline left on a recycled row.
        if (isUnderLine) {
            tvContent.setPaintFlags(tvContent.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            tvContent.setPaintFlags(tvContent.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        // Rotation is set in both branches so that a recycled view matches the current flag.
        if (isRotate) {
            tvContent.setRotation(-90);
        } else {
            tvContent.setRotation(0);
        }

    }

    public void setRotate(boolean rotate) {
        isRotate = rotate;
        notifyDataSetChanged();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        notifyDataSetChanged();
    }

    public void setBold(boolean bold) {
        isBold = bold;
        notifyDataSetChanged();
    }

    public void setItalic(boolean italic) {
        isItalic = italic;
        notifyDataSetChanged();
    }


    public void setUnderLine(boolean underLine) {
        isUnderLine = underLine;
        notifyDataSetChanged();
    }
}
