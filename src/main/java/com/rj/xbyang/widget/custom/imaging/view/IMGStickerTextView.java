/*
 * A text sticker whose content is a padded TextView, created by onCreateContentView while the
 * base-class constructor runs. setText shows an IMGText's string and colour, and onText, which
 * receives the dialog's result, keeps the colour already set. The style setters only record
 * typeface, size, alignment and flags in public fields. handlerText, after optionally copying
 * these from a HandleTextBean, is where the style is applied to the TextView; setBackInt, by
 * contrast, applies the bubble at once.
 */
package com.rj.xbyang.widget.custom.imaging.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rj.xbyang.widget.custom.imaging.HandleTextBean;
import com.rj.xbyang.widget.custom.imaging.core.IMGText;

/**
 * Text sticker: the text over an optional bubble background, styled by typeface, size (sp),
 * alignment (1 left, 2 centre, 3 right), bold, italic and underline. The setters only store a
 * style; handlerText applies it.
 */
public class IMGStickerTextView extends IMGStickerView {

    private TextView mTextView;
    private IMGText mText;
    private Typeface mTypeFace;

    // No initializers: the content is built inside the super constructor, before field
    // initializers would run.
    public int mBackInt;
    public int mTypeFacePosi;
    public int mTextSize;
    public int mTextAlign;
    public boolean isBold;
    public boolean isItalic;
    public boolean isUnderLine;

    public IMGStickerTextView(Context context) {
        super(context);
    }

    public IMGStickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMGStickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateContentView(Context context) {
        mTextView = new TextView(context);
        // 8dp of padding on every side, converted with the screen density.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        mTextView.setPadding(pad, pad, pad, pad);
        return mTextView;
    }

    public void setText(IMGText text) {
        mText = text;
        // With null, mText becomes null but the TextView keeps showing the previous text and
        // colour.
        if (text != null) {
            mTextView.setText(text.getText());
            mTextView.setTextColor(text.getColor());
        }
    }

    @Override
    public IMGText getText() {
        return mText;
    }

    @Override
    public void onText(IMGText text) {
        // The edited text keeps the sticker's colour; e.g. a red sticker stays red whatever colour
        // the dialog returns. The dialog's colour is used only when no text was set.
        setText(new IMGText(text.getText(), mText == null ? text.getColor() : mText.getColor()));
    }

    /**
     * 0 removes the bubble.
     */
    public void setBackInt(int res) {
        mBackInt = res;
        if (res != 0) {
            mTextView.setBackgroundResource(res);
        } else {
            mTextView.setBackground(null);
        }
    }

    /**
     * 0 is the default typeface, 1 font_0.otf and n > 1 font_(n-1).ttf from the assets.
     */
    public void setmTypeFace(int posi) {
        mTypeFacePosi = posi;
        // E.g. posi 1 loads "font_0.otf" and posi 3 loads "font_2.ttf". The font is loaded from
        // the assets again on every call.
        mTypeFace = posi == 0 ? Typeface.DEFAULT
                : Typeface.createFromAsset(getContext().getAssets(), "font_" + (posi - 1) + (posi == 1 ? ".otf" : ".ttf"));
    }

    public void setmTextSize(int size) {
        mTextSize = size;
    }

    public void setmTextAlign(int align) {
        mTextAlign = align;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public void setItalic(boolean italic) {
        isItalic = italic;
    }

    public void setUnderLine(boolean underLine) {
        isUnderLine = underLine;
    }

    /**
     * Takes the style from the bean when one is given, then applies the stored style.
     */
    public void handlerText(HandleTextBean bean) {
        if (bean != null) {
            // The bean replaces all six style values, mTypeFace directly; mTypeFacePosi is left
            // unchanged.
            mTypeFace = bean.getmTypeFace();
            mTextSize = bean.getmTextSize();
            mTextAlign = bean.getmTextAlign();
            isBold = bean.isBold();
            isItalic = bean.isItalic();
            isUnderLine = bean.isUnderLine();
        }
        // Bold and italic combine, e.g. both true gives BOLD|ITALIC, which is BOLD_ITALIC.
        int style = (isBold ? Typeface.BOLD : 0) | (isItalic ? Typeface.ITALIC : 0);
        mTextView.setTypeface(mTypeFace == null ? Typeface.DEFAULT : mTypeFace, style);
        // The int overload of setTextSize takes sp; a size of 0 or less falls back to 16.
        mTextView.setTextSize(mTextSize > 0 ? mTextSize : 16);
        int flags = mTextView.getPaintFlags();
        // Only the underline bit is set or cleared; the other paint flags are kept.
        mTextView.setPaintFlags(isUnderLine ? flags | Paint.UNDERLINE_TEXT_FLAG : flags & ~Paint.UNDERLINE_TEXT_FLAG);
        // 1 is left and 3 is right, and any other value centres the text; vertically the text is
        // always centred.
        int horizontal = mTextAlign == 1 ? Gravity.LEFT : mTextAlign == 3 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        mTextView.setGravity(horizontal | Gravity.CENTER_VERTICAL);
    }
}
