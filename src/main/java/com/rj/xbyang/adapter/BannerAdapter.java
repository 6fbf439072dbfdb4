/*
 * Shows a list of text strings in one shared style. Typeface, bold, italic, underline and rotation
 * are fields shared by the whole adapter, and each row applies them when it is bound. Each setter
 * stores its value and calls notifyDataSetChanged, so all rows are bound again with the new style.
 * Every style is set in both directions on each bind, because recycled views still carry the
 * previous row's styling.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import com.rj.xbyang.R;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class BannerAdapter extends BaseRVAdapter<String> {

    Context mContext;
    /**
     * Null until setTypeface is called, and passed to TextView.setTypeface as it is.
     */
    Typeface typeface;
    boolean isBold;
    boolean isItalic;
    boolean isUnderLine;
    boolean isRotate;

    public BannerAdapter(Context mContext) {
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

        // Only the underline bit is changed; the paint's other flags are kept.
        if (isUnderLine) {
            tvContent.setPaintFlags(tvContent.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            tvContent.setPaintFlags(tvContent.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        // When the flag is off, rotation is set back to 0 so that a recycled view does not stay
        // turned by -90 degrees.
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
